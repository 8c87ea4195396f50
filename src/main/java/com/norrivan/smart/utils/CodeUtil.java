/*
 * Holds shared integer and string constants for Zigbee conditions, gateway types, payload modes,
 * trigger and action keywords and device categories, plus one helper that turns the app's name
 * resource into a number. Integer codes repeat across groups, with several being 0 or 1, so a
 * value only has meaning within the group it is compared against.
 */
package com.norrivan.smart.utils;

import android.content.Context;

import com.norrivan.smart.R;

public class CodeUtil {
    /**
     * Condition kinds: 0 for timer-based and 1 for device-based; CON_TIME and CON_DEVICE below
     * hold the same values.
     */
    public final static int  ZIGBEE_CONDITION_TIMER = 0;
    public final static int  ZIGBEE_CONDITION_DEVICE = 1;

    /**
     * Gateway codes 0 to 2; ALERT, NIGHT_LIGHT and RINGTONE below reuse 0, 1 and 2.
     */
    public final static int ZIGBEE_GATEWAY_TYPE_ALERT = 0;
    public final static int ZIGBEE_GATEWAY_TYPE_LIGHT = 1;
    public final static int ZIGBEE_GATEWAY_TYPE_DOORBELL = 2;

    /**
     * The ALLMET/ANYMET pair reuses 0 and 1 as a separate set, so it overlaps DEFAULT and MANUAL
     * and must not be mixed with them.
     */
    public final static int  ZIGBEE_PAYLOAD_DEFAULT = 0;
    public final static int  ZIGBEE_PAYLOAD_MANUAL = 1;
    public final static int  ZIGBEE_PAYLOAD_AUTO = 2;
    public final static int  ZIGBEE_PAYLOAD_ALLMET = 0;
    public final static int  ZIGBEE_PAYLOAD_ANYMET = 1;

    public final static String NIGHT_LIGHT_ON_OFF = "NIGHT_LIGHT_ON_OFF";
    public final static String NIGHT_LIGHT_ON = "NIGHT_LIGHT_ON";
    public final static String NIGHT_LIGHT_OFF = "NIGHT_LIGHT_OFF";

    public final static String ALERT_ON_OFF = "ALERT_ON_OFF";
    public final static String ALERT_ON = "ALERT_ON";
    public final static String ALERT_OFF = "ALERT_OFF";

    public final static String OPEN_DOOR_WINDOW = "OPEN_DOOR_WINDOW";
    public final static String NO_CLOSED_BEYOND_ONE_MIN  = "NO_CLOSED_BEYOND_ONE_MIN";
    public final static String CLOSE_DOOR_WINDOW  = "CLOSE_DOOR_WINDOW";

    public final static String ABOVE_TEMP = "ABOVE_TEMP";
    public final static String BELOW_TEMP = "BELOW_TEMP";

    public final static String ABOVE_HUMIDITY = "ABOVE_HUMIDITY";
    public final static String BELOW_HUMIDITY = "BELOW_HUMIDITY";

    public final static String LONG_PRESS = "LONG_PRESS"  ;
    public final static String ONE_CLICK = "ONE_CLICK"  ;
    public final static String DOUBLE_CLICK = "DOUBLE_CLICK"  ;

    /**
     * Unlike most keys here, DURATION and BLINK are mixed case, so exact string comparisons must
     * keep that case.
     */
    public final static String DURATION = "Duration"  ;
    public final static String BLINK = "Blink"  ;
    public final static String ALARM = "ALARM"  ;

    public final static String MOTION_DETECTED = "MOTION_DETECTED";

    public final static String NO_MOTION_WITHIN_TWO_MIN = "NO_MOTION_WITHIN_TWO_MIN";
    public final static String NO_MOTION_WITHIN_FIVE_MIN = "NO_MOTION_WITHIN_FIVE_MIN";
    public final static String NO_MOTION_WITHIN_TEN_MIN = "NO_MOTION_WITHIN_TEN_MIN";
    public final static String NO_MOTION_WITHIN_TWENTY_MIN = "NO_MOTION_WITHIN_TWENTY_MIN";
    public final static String NO_MOTION_WITHIN_THIRTY_MIN = "NO_MOTION_WITHIN_THIRTY_MIN";

    /**
     * Case differs among these keys: CLICK, TIMER, VOLUME, HUMIDITY and TEMPERATURE are upper
     * case, the others lower or camel case.
     */
    public final static String ZIGBEE_CLICK  = "CLICK" ;
    public final static String ZIGBEE_TIMER  = "TIMER" ;
    public final static String ZIGBEE_POWER  = "power" ;
    public final static String ZIGBEE_COLORDATA  = "colorData" ;
    public final static String ZIGBEE_COLORTEMPERATURE  = "colorTemperature" ;
    public final static String ZIGBEE_STRIPSPOWER  = "stripsPower" ;
    public final static String ZIGBEE_COLORLIGHT  = "colorLight" ;
    public final static String ZIGBEE_VOLUME  = "VOLUME" ;
    public final static String ZIGBEE_LIGHT = "light";
    public final static String ZIGBEE_HUMIDITY  = "HUMIDITY" ;
    public final static String ZIGBEE_TEMPERATURE  = "TEMPERATURE" ;

    public final static int EXE_AUTO  = 0 ;
    public final static int EXE_DEVICE  = 1 ;
    public final static int EXE_DELAY  = 2 ;

    /**
     * Category codes are not in declaration order and run 0 to 11: DARKER_BRIGHTNESS_FT is 10,
     * ALARM_FT is 11, and ZIGBEE_PLUG further down takes 7.
     */
    public final static int NIGHT_LIGHT = 1;
    public final static int DARKER_BRIGHTNESS_FT = 10;
    public final static int ALARM_FT = 11;
    public final static int RINGTONE = 2;
    public final static int MOTION = 6;
    public final static int CLICK = 3;
    public final static int DOOR_WINDOW = 4;
    public final static int HUMITURE = 5;
    public final static int ALERT = 0;
    public final static int CON_DEVICE = 1;
    public final static int CON_TIME = 0;

    public final static String GATEWAY = "gatewayId";


    public  final static String PLAY_RINGTONE = "PLAY_RINGTONE";

    public  final static String SWITCH_NIGHT_LIGHT_COLOR = "SWITCH_NIGHT_LIGHT_COLOR";
    public  final static String DARKER_BRIGHTNESS = "DARKER_BRIGHTNESS";
    public  final static String NIGHT_LIGHT_DELAY = "nightlight_delayTime";
    public  final static String NIGHT_LIGHT_BRIGHTNESS = "NIGHT_LIGHT_BRIGHTNESS";


    public  final static String FROM_TUYA = "from_tuya";
    public  final static String FROM_WHATIE = "from_whatie";
    public  final static String FROM_CHANGE_ROOM = "from_change_room";
    public final static String ZIGBEE_PLUG_OFF="ZIGBEE_PLUG_OFF";
    public final static String ZIGBEE_PLUG_ON="ZIGBEE_PLUG_ON";
    public final static String ZIGBEE_PLUG_ON_OFF="ZIGBEE_PLUG_ON_OFF";
    public final static int ZIGBEE_PLUG = 7;

    /**
     * These values contain spaces, unlike the other keys.
     */
    public final static String ADD_DEVICE="add device";
    public final static String EDIT_DEVICE="edit device";
    public final static String SCENE_TYPE="scene type";

    /**
     * Compares the app_name string resource with three fixed names and returns 0, 1 or 2 in that
     * order; any other name, including a localized variant of the resource, gives -1.
     */
    public static int getAppNameCode(Context context) {
        switch(context.getString(R.string.app_name) ){
            case "eHome":
                return  0;
            case "Geek+":
                return  1;
            case "Ozwi":
                return  2;
            default:
                return  -1;

        }
    }
}
