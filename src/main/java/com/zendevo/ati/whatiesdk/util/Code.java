/*
 * Holds the SDK's shared constants: key strings for parameters, preferences and JSON, MQTT topic
 * prefixes, integer codes for messages and modes, product type and status strings, and a few
 * connection settings. The static final fields are compile-time constants, copied into the code
 * that uses them. The non-final statics (the two LAN ports, MQTT_URL, CLOUD_URL, MQTT_SSL and
 * MQTT_PORT) are read at each use, so a value assigned at run time takes effect. Several names
 * share one value, so the value alone cannot tell which name produced it.
 */
package com.zendevo.ati.whatiesdk.util;

public class Code {
    /**
     * theme
     */
    private static final int THEME_EHOME = 0;
    /**
     * Resolves to THEME_EHOME, which is 0 and is the only theme value defined here.
     */
    public static final int THEME_NOW = THEME_EHOME;
    public static final int PICTURE_TYPE = 0;

    /**
     * net type 0:android
     */
    public static final int ANDROID_PLATFORM_CODE = 0;
    public static final String TRUE = "true";

    /**
     * help code set
     */
    public static final int CURRENT = 1;
    public static final int RESET = 4;
    /**
     * Private and not final, so only code inside this class can read or reassign this file name.
     */
    private static String FEEDBACK_PIC = "FeedbackCamera.jpg";

    /**
     * params set
     */
    public static final String NET_TOKEN = "token";
    /**
     * HOME_ID, HOME_NAME, USER_NAME and EMAIL hold the same text as SP_HOME_ID, SP_HOME_NAME,
     * SP_USER_NAME and SP_USER_EMAIL below, so equals treats each pair as one key.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String PRODUCT_NAME = "productName";
    public static final String DEVICE_NAME = "deviceName";
    public static final String RETURN_DEVICE_NAME = "returnDeviceName";
    public static final String EMAIL = "email";
    public static final String USER_NAME = "userName";
    public static final String HOME_ID = "homeId";
    public static final String HOME_NAME = "homeName";
    public static final String PASSWORD = "password";
    public static final String SSID = "ssid";
    public static final String INTEGRATION_URL = "integrationUrl";
    /**
     * A message text rather than a key, though it sits in the parameter group.
     */
    public static final String NETWORK_WRONG = "Network error";


    /**
     * UDP
     */
    public static int UDP_SERVER_PORT = 5555;
    /**
     * Not final, like UDP_SERVER_PORT above, so the compiler does not inline it and each reader
     * sees the port current at that moment.
     */
    public static int TCP_INST_PORT = 6666;
    /**
     * Data-point keys are Strings even when they are digits, so "1" here must be matched as text,
     * not as the int 1.
     */
    public static final String OUTLETS_DPS_INDICATOR = "2";
    public static final String OUTLETS_DPS_POWER = "1";
    public static final String LIGHT_DPS_L = "l";
    public static final String LIGHT_DPS_RGB = "rgb";
    public static final String LIGHT_DPS_K = "k";
    public static final String LIGHT_DPS_T = "t";
    public static final String LIGHT_DPS_RGB1 = "rgb1";
    public static final String LIGHT_DPS_RGB2 = "rgb2";
    public static final String LIGHT_DPS_RGB3 = "rgb3";
    public static final String LIGHT_DPS_RGB4 = "rgb4";
    public static final String LIGHT_DPS_STATUS = "status";
    /**
     * The text differs from the constant name, for example STRIP_CONTROL_MODE is "stripsMode", so
     * callers must use the constant rather than a spelling built from its name.
     */
    public static final String LIGHT_MODE = "lightMode";
    public static final String STRIP_CONTROL_MODE = "stripsMode";
    public static final String STRIP_CONTROL_STATUS = "stripsStatus";
    public static final String STRIP_POWER = "stripsPower";


    /**
     * SP_MD5_PASSWORD's key is "md5Password", different text from PASSWORD's "password", and
     * registerId, userId, userThumb, topic and connectInform have no twin in the parameter group.
     */
    public static final String SP_MD5_PASSWORD = "md5Password";
    public static final String SP_REGISTER_ID = "registerId";
    public static final String SP_HOME_NAME = "homeName";
    public static final String SP_HOME_ID = "homeId";
    public static final String SP_USER_NAME = "userName";
    public static final String SP_USER_ID = "userId";
    public static final String SP_USER_EMAIL = "email";
    public static final String SP_USER_THUMB = "userThumb";

    public static final String SP_TOPIC = "topic";
    public static final String SP_IS_INSERT_MQTT_INFORM = "connectInform";
    /**
     * MQTT
     */
    public static String MQTT_URL =  "mqtt.example";
    // scheme://host:port that every REST call goes to instead of the host of its URL; null: none.
    // Like the broker's host, port and SSL flag and the LAN ports, a setting that the app sets at
    // start (from its BuildConfig) and a test may move.
    public static String CLOUD_URL = null;
    /**
     * Final, unlike MQTT_URL, so this text is inlined into calling code at compile time, and
     * changing it means rebuilding those callers.
     */
    public static final String MQTT_USERNAME = "d9lab";
    public static final String MQTT_PWD = "MQTT_PASSWORD_PLACEHOLDER";
    //mqtt pub topic
    public static final String MQTT_PUB_TOPIC = "d9lab/app/out/";

    //mqtt sub topic
    public static final String MQTT_SUB_TOPIC = "d9lab/app/in/";

    //device in and out topic middle word
    public static final String MQTT_DEVICE_IN_TOPIC = "d9lab/device/in/";
    /**
     * Each topic prefix ends in a slash, so text concatenated to it forms a further topic level
     * without an added separator.
     */
    public static final String MQTT_DEVICE_OUT_TOPIC = "d9lab/device/out/";

    //zigbee in && out topic
    public static final String MQTT_ZIGBEE_IN_TOPIC = "d9lab/zigbee/device/in/";
    /**
     * The zigbee prefixes put a "zigbee/" level before device or app, so none of them starts with
     * the plain device or app prefixes, nor the other way round.
     */
    public static final String MQTT_ZIGBEE_OUT_TOPIC = "d9lab/zigbee/device/out/";
    public static final String MQTT_ZIGBEE_APP_IN_TOPIC = "d9lab/zigbee/app/in/";

    //mqtt ssl
    public static Boolean MQTT_SSL = true;

    //mqtt port
    public static int MQTT_PORT = 1883;

    //message receive
    public static final String MESSAGE_RECEIVED_ACTION = "message_receive_action";
    public static final String KEY_EXTRAS = "extras";


    /**
     * mqtt request code
     */
    public static final int MQTT_TIMER_SUCCESS = 2;
    /**
     * Evaluates to 2 - 2 = 0.
     */
    public static final int MQTT_TIMER_CANCEL_SUCCESS = MQTT_TIMER_SUCCESS - 2;
    /**
     * Copies the timer codes: count-down success is 2 and its cancel is 0, so these codes alone
     * cannot tell a timer result from a count-down one.
     */
    public static final int MQTT_COUNT_DOWN_SUCCESS = MQTT_TIMER_SUCCESS;
    public static final int MQTT_COUNT_DOWN_CANCEL_SUCCESS = MQTT_TIMER_CANCEL_SUCCESS;

    /**
     * request result code
     */
    public static final int UNBIND = 3;
    /**
     * Result codes run from 3 to 26 with gaps (4, 7, 17 and 20 are absent) and are declared out of
     * numeric order. None repeats within the group, and the gateway codes further down start at
     * 51, so the two groups never overlap.
     */
    public static final int UNBIND_CONFIRM = 8;
    public static final int INFO_UPGRADE = 5;
    public static final int READY_UPGRADE = 6;
    public static final int ACTIVE_CONFIRM = 9;
    public static final int INFO_APP = 10;
    public static final int OUT_LINE = 11;
    public static final int COUNT_DOWN = 12;
    public static final int COUNT_DOWN_FEEDBACK = 13;
    public static final int TIMER = 14;
    public static final int TIMER_FEEDBACK = 15;
    public static final int ALREADY_BIND = 16;

    public static final int LIGHT_CONTROL = 18;
    public static final int FLOW_MODE_CONTROL = 19;

    public static final int STRIP_CONTROL = 21;
    public static final int STRIP_FEEDBACK = 22;

    public static final int STRIP_POWER_FEEDBACK = 23;
    public static final int DOOR_WINDOW_FEEDBACK = 24;

    public static final int SENSOR_LIGHT_FEEDBACK = 25;
    public static final int ELECTRIC_DOOR_FEEDBACK = 26;

    /**
     * timer
     */
    public static final int TIMER_CLOCK = 1;

    /**
     * relation
     */
    public static final int SHARING_DEVICE = 1;
    /**
     * SHARED_DEVICE is 0 and SHARING_DEVICE is 1, so the side of a share is a two-valued int.
     */
    public static final int SHARED_DEVICE = 0;

    /**
     * size set
     */
    public static final int SIZE = 10;

    /**
     * device type
     */
    public static final String PRODUCT_TYPE_SWITCH = "Switch";
    /**
     * Product types are exact, case-sensitive strings. "DoorWindow" is a prefix of
     * "DoorWindow(WiFi)", so a startsWith or contains test for the former also matches the latter,
     * while equals keeps them apart.
     */
    public static final String PRODUCT_TYPE_PLUG = "Plug";
    public static final String PRODUCT_TYPE_ZIGBEE_PLUG = "ZigBeePlug";
    public static final String PRODUCT_TYPE_MONOLIGHT = "MonochromeLight";
    public static final String PRODUCT_TYPE_RGBLIGHT = "RgbLight";
    public static final String PRODUCT_TYPE_SENSORLIGHT = "SensorLight";
    public static final String PRODUCT_TYPE_GATEWAY = "Gateway";
    public static final String PRODUCT_TYPE_CAMERA = "Camera";
    public static final String PRODUCT_TYPE_WIRELESS_CLICK = "WirelessClick";
    public static final String PRODUCT_TYPE_DOORBELL = "Doorbell";
    public static final String PRODUCT_TYPE_DOOR_WINDOW = "DoorWindow";
    public static final String PRODUCT_TYPE_DOOR_WINDOW_WIFI = "DoorWindow(WiFi)";
    public static final String PRODUCT_TYPE_STRIP = "PowerStrips";
    public static final String PRODUCT_TYPE_HUMITURE = "Humiture";
    public static final String PRODUCT_TYPE_MOTION_SENSOR = "MotionSensor";

    public static final String PRODUCT_TYPE_ELECTRIC_DOOR = "ElectricDoor";


    /**
     * light code set
     */
    public static final int LIGHT_MODE_L = 1;
    /**
     * Light modes run from 1 to 5 with no 0, so a zero or unassigned int field matches none of
     * them.
     */
    public static final int LIGHT_MODE_RGBL = 2;
    public static final int LIGHT_MODE_KL = 3;
    public static final int LIGHT_MODE_POWER = 4;
    public static final int LIGHT_MODE_FLOW = 5;


    /**
     * function map set
     */
    public static final String FUNCTION_MAP_LIGHT = "light";
    /**
     * Function-map names mix case: light, power, colorLight and similar are lower camel case,
     * while METER, VOLUME, CLICK, DOOR, HUMIDITY and TEMPERATURE are upper case;
     * FUNCTION_MAP_METER equals PLUG_METER.
     */
    public static final String FUNCTION_MAP_METER = "METER";
    public static final String FUNCTION_MAP_POWER = "power";

    public static final String FUNCTION_MAP_COLOR_LIGHT = "colorLight";
    public static final String FUNCTION_MAP_COLOR_TEMPERATURE = "colorTemperature";
    public static final String FUNCTION_MAP_COLOR_DATA = "colorData";
    public static final String FUNCTION_MAP_VOLUME = "VOLUME";
    public static final String FUNCTION_MAP_CLICK = "CLICK";
    public static final String FUNCTION_MAP_DOOR = "DOOR";
    public static final String FUNCTION_MAP_HUMIDITY = "HUMIDITY";
    public static final String FUNCTION_MAP_TEMPERATURE = "TEMPERATURE";

    // local function map
    public static final String FUNCTION_MAP_LOCAL_POWER = "local_power";
    /**
     * Local names add a "local_" prefix to the data-point key, so l becomes local_l and rgb1
     * becomes local_rgb1.
     */
    public static final String FUNCTION_MAP_LOCAL_LIGHTMODE = "local_lightMode";
    public static final String FUNCTION_MAP_LOCAL_L = "local_l";
    public static final String FUNCTION_MAP_LOCAL_K = "local_k";
    public static final String FUNCTION_MAP_LOCAL_T = "local_t";
    public static final String FUNCTION_MAP_LOCAL_RGB = "local_rgb";
    public static final String FUNCTION_MAP_LOCAL_RGB1 = "local_rgb1";
    public static final String FUNCTION_MAP_LOCAL_RGB2 = "local_rgb2";
    public static final String FUNCTION_MAP_LOCAL_RGB3 = "local_rgb3";
    public static final String FUNCTION_MAP_LOCAL_RGB4 = "local_rgb4";
    public static final String FUNCTION_MAP_LOCAL_LIGHT_SENSOR_TIME = "local_light_sensor_time";
    /**
     * Unlike its neighbours, this value has no prefix: it is "power", the same text as
     * FUNCTION_MAP_POWER.
     */
    public static final String FUNCTION_MAP_LOCAL_LIGHT_SENSOR_STATUS = "power";
    public static final String FUNCTION_MAP_LOCAL_LIGHT_STATUS = "local_light_status";
    /**
     * The value is "local_strip_status", not built from STRIP_POWER's "stripsPower".
     */
    public static final String FUNCTION_MAP_LOCAL_STRIP_POWER = "local_strip_status";



    /**
     * power week month
     */
    public static final int POWER_DAY = 0;
    /**
     * The order is day 0, POWER_WEEK 1, month 2.
     */
    public static final int POWER_WEEK = 1;
    public static final int POWER_MONTH = 2;

    //Plug meter
    public static final String PLUG_METER = "METER";
    /**
     * Plug power codes are 1 and 2; 0 is not assigned.
     */
    public static final int PLUG_POWER_RECEIVE = 1;
    public static final int PLUG_POWER_SEND = 2;


    /**
     * Gateway codes span 51 to 69 without repeats, with 53 and 54 absent; RESET (61) and UPDATE
     * (63) are declared ahead of smaller values.
     */
    public static final int GATEWAY_PAIRING = 51;
    public static final int GATEWAY_REPORT = 52;
    public static final int GATEWAY_STATUS_CHANGE = 55;
    public static final int GATEWAY_CONTROL = 56;
    public static final int GATEWAY_SMART_SCENE = 57;
    public static final int GATEWAY_RINGTONE = 58;
    public static final int GATEWAY_RESET = 61;
    public static final int GATEWAY_UNBIND = 59;
    public static final int GATEWAY_UNBIND_CONFIRM = 60;

    // smart scene switch type
    public static final int GATEWAY_SCENE_TYPE_ALERT = 0;
    /**
     * Scene switch types are 0 and 2; 1 is not defined in this group.
     */
    public static final int GATEWAY_SCENE_TYPE_DOORBELL = 2;

    //gateway
    public static final int GATEWAY_UPDATE = 63;
    public static final int GATEWAY_UPDATE_FROM_APP = 62;
    public static final int GATEWAY_UPDATE_PROGRESS = 64;
    public static final int GATEWAY_UPDATE_FINISH = 65;
    public static final int GATEWAY_INFO_APP = 66;

    //device status
    public static final String DEVICE_STATUS_NORMAL = "Online";
    /**
     * Status values are exact text; the normal state is spelled "Online", the counterpart of
     * DEVICE_STATUS_OFFLINE's "Offline".
     */
    public static final String DEVICE_STATUS_UPDATING = "FirmwareUpgrading";
    public static final String DEVICE_STATUS_UNBIND = "Unbind";
    public static final String DEVICE_STATUS_OFFLINE = "Offline";

    //scene type
    public static final int SCENE_TYPE_TIMING = 0;
    public static final int SCENE_TYPE_MANUAL = 1;

    //gateway alarm & ringtone & count down
    public static final String ALARM = "timer";
    /**
     * ALARM and DEFAULT_TIMER_TAG are both "timer", so the tag alone cannot tell them apart, while
     * CLOCK is "clock".
     */
    public static final String CLOCK = "clock";
    public static final String DEFAULT_TIMER_TAG = "timer";

    //device json
    public static final String DEV_ID = "devId";
    /**
     * DEV_ID is "devId", a different key from DEVICE_ID's "deviceId" above.
     */
    public static final String DEVICE = "device";
    public static final String ROOM_NAME = "roomName";
    public static final String ROOM_ID = "roomId";
    public static final String ROOM = "room";
    public static final int ROOM_TYPE = 1;

    /**
     * Continues the gateway codes after GATEWAY_INFO_APP (66) with 67, followed by 68 and 69
     * below.
     */
    public static final int GATEWAY_ACTIVE_CONFIRM = 67;

    public static final int GATEWAY_OFFLINE = 68;

    public static final int GATEWAY_ONLINE_TEST = 69;

}
