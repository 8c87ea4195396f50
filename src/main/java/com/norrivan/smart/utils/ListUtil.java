/*
 * Builds the fixed option lists used when choosing ZigBee conditions and actions. Each device kind
 * gets a list of SetCheck entries, which pair an upper-case key with a label read from string
 * resources. Most kinds also get a second list of ZigBeeDpsVO values built from integer constants.
 * Where both lists exist for a kind, they have the same length and are filled in the same order,
 * so position i in one lines up with position i in the other. Every method allocates a fresh
 * ArrayList on each call and keeps no state, so callers may edit or tick entries freely.
 */
package com.norrivan.smart.utils;

import android.content.Context;

import com.norrivan.smart.R;
import com.norrivan.smart.zigbeeBean.SetCheck;
import com.norrivan.smart.zigbeeBean.ZigBeeDpsVO;

import java.util.ArrayList;
import java.util.List;

/**
 * zigbee的实体list数据获取类
 */

public class ListUtil {

    /**
     * 网关自身的触发条件
     */
    public static List<SetCheck> getGateWayConditionList(Context mContext) {
        // Each condition entry takes a fixed key, a label that follows the device locale through
        // mContext, and a flag that starts false in every entry of this class.
        List<SetCheck> list = new ArrayList<>();
        list.add(new SetCheck("DARKER_BRIGHTNESS", mContext.getResources().getString(R.string.zb_fn_DARKER_BRIGHTNESS), false));
        list.add(new SetCheck("ALARM", mContext.getResources().getString(R.string.zb_fn_ALARM), false));
        return list;
    }
    public static List<ZigBeeDpsVO> getGateWayConditionDpsList() {
        // Two entries, one per condition of getGateWayConditionList in the same order; both use
        // 0x00 and 0.0, so only the first argument (10 or 11) tells them apart.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(10, 0x00,0.0));
        list.add(new ZigBeeDpsVO(11, 0x00,0.0));
        return list;
    }
    /**
     * 网关自身的执行条件
     */
    public static List<SetCheck> getGateWayExcutionList(Context mContext) {
        // These entries use the two-argument SetCheck constructor, so they carry only a label and
        // the false flag, with no key string; no ZigBeeDpsVO list is built for them.
        List<SetCheck> list = new ArrayList<>();
        list.add(new SetCheck(mContext.getResources().getString(R.string.zigbee_control_alarm), false));
        list.add(new SetCheck(mContext.getResources().getString(R.string.zigbee_control_nightlight), false));
        list.add(new SetCheck(mContext.getResources().getString(R.string.zb_fn_PLAY_RINGTONE), false));
        return list;
    }

    /**
     * 门窗传感器设备的触发条件
     */
    public static List<SetCheck> getWindowSensorList(Context mContext) {
        // Three keys whose order must stay in step with getWindowSensorDpsList.
        List<SetCheck> list = new ArrayList<>();
        list.add(new SetCheck("OPEN_DOOR_WINDOW", mContext.getResources().getString(R.string.zb_fn_OPEN_DOOR_WINDOW), false));
        list.add(new SetCheck("CLOSE_DOOR_WINDOW", mContext.getResources().getString(R.string.zb_fn_CLOSE_DOOR_WINDOW), false));
        list.add(new SetCheck("NO_CLOSED_BEYOND_ONE_MIN", mContext.getResources().getString(R.string.zb_fn_NO_CLOSED_BEYOND_ONE_MIN), false));
        return list;
    }
    public static List<ZigBeeDpsVO> getWindowSensorDpsList() {
        // All three share first argument 4 and differ only in the second (0x00, 255, 1), each
        // paired by position with a key of getWindowSensorList.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(4, 0x00,0.0));
        list.add(new ZigBeeDpsVO(4, 255,0.0));
        list.add(new ZigBeeDpsVO(4, 1,0.0));
        return list;
    }

    /**
     * 人体传感器设备的触发条件
     */
    public static List<SetCheck> getMotionSensorList(Context mContext) {
        // Six keys in a fixed order; getMotionSensorDpsList has six entries in the same order.
        List<SetCheck> list = new ArrayList<>();
        list.add(new SetCheck("MOTION_DETECTED", mContext.getResources().getString(R.string.zb_fn_MOTION_DETECTED), false));
        list.add(new SetCheck("NO_MOTION_WITHIN_TWO_MIN", mContext.getResources().getString(R.string.zb_fn_NO_MOTION_WITHIN_TWO_MIN), false));
        list.add(new SetCheck("NO_MOTION_WITHIN_FIVE_MIN", mContext.getResources().getString(R.string.zb_fn_NO_MOTION_WITHIN_FIVE_MIN), false));
        list.add(new SetCheck("NO_MOTION_WITHIN_TEN_MIN", mContext.getResources().getString(R.string.zb_fn_NO_MOTION_WITHIN_TEN_MIN), false));
        list.add(new SetCheck("NO_MOTION_WITHIN_TWENTY_MIN", mContext.getResources().getString(R.string.zb_fn_NO_MOTION_WITHIN_TWENTY_MIN), false));
        list.add(new SetCheck("NO_MOTION_WITHIN_THIRTY_MIN", mContext.getResources().getString(R.string.zb_fn_NO_MOTION_WITHIN_THIRTY_MIN), false));
        return list;
    }
    public static List<ZigBeeDpsVO> getMotionSensorDpsList() {
        // All share first argument 6; the second arguments run 255, 2, 5, 10, 20, 30, one per key
        // of getMotionSensorList at the same index, so adding a key to one list without the other
        // shifts every later pairing.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(6, 255,0.0));
        list.add(new ZigBeeDpsVO(6, 2,0.0));
        list.add(new ZigBeeDpsVO(6, 5,0.0));
        list.add(new ZigBeeDpsVO(6, 10,0.0));
        list.add(new ZigBeeDpsVO(6, 20,0.0));
        list.add(new ZigBeeDpsVO(6, 30,0.0));
        return list;
    }

    /**
     * 温湿度设备的触发条件
     */
    public static List<SetCheck> getHumitrueList(Context mContext) {
        // Four keys, matched by index with getHumitrueDpsList.
        List<SetCheck> list = new ArrayList<>();
        list.add(new SetCheck("ABOVE_TEMP", mContext.getResources().getString(R.string.zb_fn_ABOVE_TEMP), false));
        list.add(new SetCheck("BELOW_TEMP", mContext.getResources().getString(R.string.zb_fn_BELOW_TEMP), false));
        list.add(new SetCheck("ABOVE_HUMIDITY", mContext.getResources().getString(R.string.zb_fn_ABOVE_HUMIDITY), false));
        list.add(new SetCheck("BELOW_HUMIDITY", mContext.getResources().getString(R.string.zb_fn_BELOW_HUMIDITY), false));
        return list;
    }
    public static List<ZigBeeDpsVO> getHumitrueDpsList() {
        // Under a shared first argument of 5, the second argument equals the entry's index (0 to
        // 3), so entry i here pairs with entry i of getHumitrueList; the third argument is 0.0
        // throughout.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(5, 0,0.0));
        list.add(new ZigBeeDpsVO(5, 1,0.0));
        list.add(new ZigBeeDpsVO(5, 2,0.0));
        list.add(new ZigBeeDpsVO(5, 3,0.0));
        return list;
    }

    /**
     * plug设备的触发条件
     */
    public static List<SetCheck> getPlugList(Context mContext) {
        // Three keys, matched by index with getPlugDpsList.
        List<SetCheck> list = new ArrayList<>();
        list.add(new SetCheck("ZIGBEE_PLUG_OFF", mContext.getResources().getString(R.string.zb_fn_ZIGBEE_PLUG_OFF), false));
        list.add(new SetCheck("ZIGBEE_PLUG_ON", mContext.getResources().getString(R.string.zb_fn_ZIGBEE_PLUG_ON), false));
        list.add(new SetCheck("ZIGBEE_PLUG_ON_OFF", mContext.getResources().getString(R.string.zb_fn_ZIGBEE_PLUG_ON_OFF), false));
        return list;
    }
    public static List<ZigBeeDpsVO> getPlugDpsList() {
        // Same index-equals-second-argument pattern as the humidity list, under first argument 7.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(7, 0,0.0));
        list.add(new ZigBeeDpsVO(7, 1,0.0));
        list.add(new ZigBeeDpsVO(7, 2,0.0));
        return list;
    }

    /**
     * 无线开关的触发条件
     */
    public static List<SetCheck> getWirelessList(Context mContext) {
        // Three keys, matched by index with getWirelessDpsList.
        List<SetCheck> list = new ArrayList<>();
        list.add(new SetCheck("LONG_PRESS", mContext.getResources().getString(R.string.zb_fn_LONG_PRESS), false));
        list.add(new SetCheck("ONE_CLICK", mContext.getResources().getString(R.string.zb_fn_ONE_CLICK), false));
        list.add(new SetCheck("DOUBLE_CLICK", mContext.getResources().getString(R.string.zb_fn_DOUBLE_CLICK), false));
        return list;
    }
    public static List<ZigBeeDpsVO> getWirelessDpsList() {
        // Index equals second argument again, here under first argument 3, for the three keys of
        // getWirelessList.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(3, 0,0.0));
        list.add(new ZigBeeDpsVO(3, 1,0.0));
        list.add(new ZigBeeDpsVO(3, 2,0.0));
        return list;
    }

    /**
     * 夜灯的条件
     */
    public static List<SetCheck> getNightLightList(Context mContext) {
        // mContext.getString reads the same resources as getResources().getString above; these
        // five entries match those of getGatewayNightLight but are built separately, so editing
        // one method leaves the other unchanged.
        List<SetCheck> list = new ArrayList<SetCheck>();
        list.add(new SetCheck("NIGHT_LIGHT_OFF", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_OFF), false));
        list.add(new SetCheck("NIGHT_LIGHT_ON", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_ON), false));
        list.add(new SetCheck("NIGHT_LIGHT_ON_OFF", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_ON_OFF), false));
        list.add(new SetCheck("NIGHT_LIGHT_BRIGHTNESS", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_BRIGHTNESS), false));
        list.add(new SetCheck("SWITCH_NIGHT_LIGHT_COLOR", mContext.getString(R.string.zb_fn_SWITCH_NIGHT_LIGHT_COLOR), false));
        return list;
    }

    public static List<SetCheck> getGatewayAlarm(Context mContext) {
        // Three alert keys, paired by position with getGatewayAlarmDpsList.
        List<SetCheck> doorPdone = new ArrayList<SetCheck>();
        doorPdone.add(new SetCheck("ALERT_OFF", mContext.getString(R.string.zb_fn_ALERT_OFF), false));
        doorPdone.add(new SetCheck("ALERT_ON", mContext.getString(R.string.zb_fn_ALERT_ON), false));
        doorPdone.add(new SetCheck("ALERT_ON_OFF", mContext.getString(R.string.zb_fn_ALERT_ON_OFF), false));
        return doorPdone;
    }

    public static List<ZigBeeDpsVO> getGatewayAlarmDpsList() {
        // First argument 0 with second arguments 0, 1, 2, one per key of getGatewayAlarm.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(0, 0,0.0));
        list.add(new ZigBeeDpsVO(0, 1,0.0));
        list.add(new ZigBeeDpsVO(0, 2,0.0));
        return list;
    }

    public static List<SetCheck> getGatewayNightLight(Context mContext) {
        // Same five keys and labels as getNightLightList; getGatewayNightLightDpsList supplies one
        // entry per key.
        List<SetCheck> list = new ArrayList<SetCheck>();
        list.add(new SetCheck("NIGHT_LIGHT_OFF", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_OFF), false));
        list.add(new SetCheck("NIGHT_LIGHT_ON", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_ON), false));
        list.add(new SetCheck("NIGHT_LIGHT_ON_OFF", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_ON_OFF), false));
        list.add(new SetCheck("NIGHT_LIGHT_BRIGHTNESS", mContext.getString(R.string.zb_fn_NIGHT_LIGHT_BRIGHTNESS), false));
        list.add(new SetCheck("SWITCH_NIGHT_LIGHT_COLOR", mContext.getString(R.string.zb_fn_SWITCH_NIGHT_LIGHT_COLOR), false));
        return list;
    }

    public static List<ZigBeeDpsVO> getGatewayNightLightDpsList() {
        // First argument 1 with second arguments 0 through 4, one per key of getGatewayNightLight
        // in the same order.
        List<ZigBeeDpsVO> list = new ArrayList<>();
        list.add(new ZigBeeDpsVO(1, 0,0.0));
        list.add(new ZigBeeDpsVO(1, 1,0.0));
        list.add(new ZigBeeDpsVO(1, 2,0.0));
        list.add(new ZigBeeDpsVO(1, 3,0.0));
        list.add(new ZigBeeDpsVO(1, 4,0.0));
        return list;
    }

}
