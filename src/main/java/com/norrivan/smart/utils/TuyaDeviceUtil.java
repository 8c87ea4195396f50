/*
 * Shared helpers for Tuya-backed and app-owned devices: message and permission request codes,
 * camera data point ids with a reverse map from id to constant name, and static methods.
 * setTuyaHome finds or creates a Tuya home and stores its id in shared preferences under
 * SP_TUYA_HOME_ID. getTuyaHomeId and publishDps read that id back and fall back to -1 when none
 * was stored. Incoming dp JSON becomes a map through dpStrToMap and can be re-keyed by name with
 * mapCodeToName, while publishDps serializes an outgoing map before the device publishes it. The
 * navigation helpers start detail screens from the application context in a new task, and the
 * remaining methods format SD card capacity and probe storage, runtime and microphone permissions.
 */
package com.norrivan.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.Device;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.device.LightDetailActivity;
import com.norrivan.smart.views.device.PlugDetailActivity;
import com.norrivan.smart.views.device.StripDetailActivity;
import com.norrivan.smart.views.tuyacamera.CameraDetailActivity;
import com.norrivan.smart.views.zigbee.DvHumitrueActivity;
import com.norrivan.smart.views.zigbee.DvMSensorActivity;
import com.norrivan.smart.views.zigbee.GatewayMainActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TuyaDeviceUtil {
    private static final String TAG = "TuyaDeviceUtil";

    public static final int ARG1_OPERATE_SUCCESS = 0;
    public static final int ARG1_OPERATE_FAIL = 1;

    /**
     * These codes are not in event order: the record-fail code 2018 sits between screenshot 2017
     * and record-begin 2019. Compare against each constant, not against ranges.
     */
    public static final int MSG_SCREENSHOT = 2017;  // 截屏
    public static final int MSG_VIDEO_RECORD_BEGIN = 2019;  // 开始录像
    public static final int MSG_VIDEO_RECORD_FAIL = 2018;  // 录像失败
    public static final int MSG_VIDEO_RECORD_OVER = 2020;  // 结束录像

    public static final int MSG_TALK_BACK_FAIL = 2021;  // 通话失败
    public static final int MSG_TALK_BACK_BEGIN = 2022;  // 开始通话
    public static final int MSG_TALK_BACK_OVER = 2023;  // 结束通话
    public static final int MSG_CONNECT = 2033;  // 连接

    public static final int MSG_DATA_DATE = 2035;  // 获取可回放的日期
    public static final int MSG_DATA_DATE_BY_DAY_SUCC = 2045;  // 根据日期获取回放的信息成功
    public static final int MSG_DATA_DATE_BY_DAY_FAIL = 2046;  // 根据日期获取回放的信息失败

    public static final int MSG_GET_CLARITY = 2054;  // 获取可以的清晰度成功
    public static final int MSG_CREATE_DEVICE = 2099;  // 创建设备

    public static final int MSG_MUTE = 2024;  // open/close mute

    /**
     * Request codes passed to requestPermission. The permission result comes back with this code,
     * so the two must stay distinct.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    public static final int EXTERNAL_AUDIO_REQ_CODE = 11;

    /**
     * Preference key for the Tuya home id, written by setTuyaHome and read by getTuyaHomeId and
     * publishDps.
     */
    public static final String SP_TUYA_HOME_ID = "tuyaHomeId";

    /**
     * Every KEY_CAMERA_ id below also appears as a key of TUYA_DPS_NAME. A new id must be added
     * there too, or mapCodeToName throws on it.
     */
    public static final String KEY_CAMERA_INDICATOR = "101";// Status indicator | enum（On, Off)

    public static final String KEY_CAMERA_VIEW_FLIP = "103";//View flip | bool (Off)

    public static final String KEY_CAMERA_TIME_WATERMARK = "104";//Time watermark | bool（Off）

    public static final String KEY_CAMERA_ENABLE_SLEEP = "105";//Enable sleep | bool（Off）

    public static final String KEY_CAMERA_MOTION_SENSITIVITY = "106";//Motion detection sensitivity switch | enum（0-35)

    public static final String KEY_CAMERA_NIGHT_VISION = "108";//Night vision | enum ( Infrared night vision, Low-light night vision, Off, auto)

    /**
     * getSDCardCapacity turns this dp's '|'-separated value into display strings.
     */
    public static final String KEY_CAMERA_SDCARD_CAPACITY = "109";//SD card capacity | String（“1024|1024|1024”如第一个字段为以使用，后两个为总内存） 单位 KB, MB, GB,TB

    public static final String KEY_CAMERA_SDCARD_STATUS = "110";//SD card status | enum（Normal, No SD Card)

    public static final String KEY_CAMERA_SDCARD_FORMAT = "111";//SD card formatting status | enum（Not formatted(0), Formatting(1), Format completed(2), Failed to format(3))

    public static final String KEY_CAMERA_SDCARD_UNMOUNT = "112";//Unmount the SD card | enum（Not unloaded(0), unloaded(1)

    public static final String KEY_CAMERA_RECORDING_MODE = "113";//Recording mode | enum（Events(0), Nonstop(1), Off（2）

    public static final String KEY_CAMERA_MOTION_TIMER = "114";//Scheduled motion detection | table(mode: 0-7 => active: 0-Off, 1-Every day; Weekend; Monday to Friday ;Sunday;Monday;Tuesday;Wednesday;Thursday;Friday;Saturday;   start: from 00:00，with the unit of seconds ;   end:to 23:59，with the unit of seconds)

    public static final String KEY_CAMERA_MOTION_DETECTED = "115";//Motion detected | bool(off)

    public static final String KEY_CAMERA_DIRECTION_STOP = "116";// Manual tracking command | enum（stop）

    public static final String KEY_CAMERA_DIRECTION_START = "119";// Manual tracking command | enum（up_right0,right1…..）
    /**
     * Direction values 0 to 7 step clockwise from up: up 0, up-right 1, right 2, right-down 3,
     * down 4, down-left 5, left 6, left-up 7.
     */
    public static final String VALUE_DIRECTION_UP = "0";
    public static final String VALUE_DIRECTION_RIGHT = "2";
    public static final String VALUE_DIRECTION_UP_RIGHT = "1";
    public static final String VALUE_DIRECTION_RIGHT_DOWN = "3";
    public static final String VALUE_DIRECTION_DOWN = "4";
    public static final String VALUE_DIRECTION_DOWN_LEFT = "5";
    public static final String VALUE_DIRECTION_LEFT = "6";
    public static final String VALUE_DIRECTION_LEFT_UP = "7";

    public static final String KEY_CAMERA_FORMAT_STATUS = "117";// Formatting status | enum（Not formatted（0），Formatting（1）,Format completed （2），Failed to format（3））

    public static final String KEY_CAMERA_CALIBRATION = "132";// Initialize Calibration | bool（off）

    public static final String KEY_CAMERA_MOTION_INTERVAL = "133";// Motion tracking interval | enum (1,2,3,4,5,6,7,8 (min)）

    public static final String KEY_CAMERA_MOTION_SWITCH = "134";// Motion tracking switch | bool（off）

    public static final String KEY_CAMERA_MOTION_MODE = "135";// Motion tracking mode | enum(0-follow mode ，1-location mode）

    public static final String KEY_CAMERA_DOORBELL_CALL = "136";// Doorbell call/home | enum (call-0 , back home-1）

    public static final String KEY_CAMERA_LOCAL_RECORDING_SWITCH = "137";// Local recording switch | bool（off）

    public static final String KEY_CAMERA_VOICE_ALERT = "139";// Voice alert | bool（off）

    public static final String KEY_CAMERA_SENSITIVITY = "140";//Doorbell sensitivity | enum（prompt-0,Balanced-1, Sensitive-2）

    public static final String KEY_CAMERA_VOICE_UPLOAD = "141";// Doorbell upload voice | bool（off）

    public static final String KEY_CAMERA_BATTERY_VALUE = "145";//Battery percentage | value (percentage) 电池电量

    public static final String KEY_CAMERA_BATTERY_MODE = "146";// Battery mode | enum（Normal-0 ， Power saving-1 ）

    public static final String KEY_CAMERA_BATTERY_LOW = "147";//Low power |bool（off）

    public static final String KEY_CAMERA_WAKE = "149";// Wake Up | bool（off）

    public static final String KEY_CAMERA_SDCARD_RECORD_SWITCH = "150";// SD card recording switch | bool（off)

    public static final String KEY_CAMERA_SDCARD_RECORD_MODE = "151";// SD card recording mode | enum（event recording-1,continuous recording-2）
    /**
     * Recording mode values start at 1, not 0.
     */
    public static final String VALUE_SDCARD_RECORD_MODE_EVENT = "1";// event recording
    public static final String VALUE_SDCARD_RECORD_MODE_CONTINUOUS = "2";// continuous recording

    public static final String KEY_CAMERA_PIR_SWITCH = "152";//  PIR switch | enum（Off-0,Low-1, Sensitivity-Medium-2, High Sensitivity-3）
    /**
     * PIR values run from 0 for off to 3 for high.
     */
    public static final String VALUE_PIR_OFF = "0";// Off
    public static final String VALUE_PIR_LOW_SENSE = "1";// Low
    public static final String VALUE_PIR_MEDIUM_SENSE = "2";// Medium
    public static final String VALUE_PIR_HIGH_SENSE = "3";// High

    public static final String KEY_CAMERA_BATTERY_LOCK = "153";// Unlock password | value

    public static final String KEY_CAMERA_DOORBELL_PHOTO = "154";// 	Doorbell Photo | bool（off）

    public static final String KEY_CAMERA_DOORBELL_WITH_RING = "155";// switch of call system when the doorbell presses | bool（On in sound effect mode, Off in ring mode）

    public static final String KEY_CAMERA_MOTION_TRACKING = "161";//功能	手动跟踪开关 bool(off)

    /**
     * Motion sensitivity runs 0 to 2 for low to high, one below the PIR values with the same
     * names, so the two sets can't be swapped.
     */
    public static final String VALUE_MOTION_LOW_SENSE = "0";// Low
    public static final String VALUE_MOTION_MEDIUM_SENSE = "1";// Medium
    public static final String VALUE_MOTION_HIGH_SENSE = "2";// High

    /**
     * Reverse lookup from dp id to the name of its KEY_CAMERA_ constant, used by mapCodeToName.
     * Double-brace initialization builds an anonymous HashMap subclass, and the map is public and
     * mutable. The order of the puts does not matter.
     */
    public final static HashMap<String, String> TUYA_DPS_NAME = new HashMap<String, String>() {
        {
            put("101", "KEY_CAMERA_INDICATOR");
            put("103", "KEY_CAMERA_VIEW_FLIP");
            put("104", "KEY_CAMERA_TIME_WATERMARK");
            put("105", "KEY_CAMERA_ENABLE_SLEEP");
            put("106", "KEY_CAMERA_MOTION_SENSITIVITY");
            put("108", "KEY_CAMERA_NIGHT_VISION");
            put("109", "KEY_CAMERA_SDCARD_CAPACITY");
            put("110", "KEY_CAMERA_SDCARD_STATUS");
            put("111", "KEY_CAMERA_SDCARD_FORMAT");
            put("112", "KEY_CAMERA_SDCARD_UNMOUNT");
            put("113", "KEY_CAMERA_RECORDING_MODE");
            put("114", "KEY_CAMERA_MOTION_TIMER");
            put("115", "KEY_CAMERA_MOTION_DETECTED");
            put("116", "KEY_CAMERA_DIRECTION_STOP");
            put("119", "KEY_CAMERA_DIRECTION_START");
            put("117", "KEY_CAMERA_FORMAT_STATUS");
            put("132", "KEY_CAMERA_CALIBRATION");
            put("133", "KEY_CAMERA_MOTION_INTERVAL");
            put("134", "KEY_CAMERA_MOTION_SWITCH");
            put("135", "KEY_CAMERA_MOTION_MODE");
            put("136", "KEY_CAMERA_DOORBELL_CALL");
            put("137", "KEY_CAMERA_LOCAL_RECORDING_SWITCH");
            put("139", "KEY_CAMERA_VOICE_ALERT");
            put("140", "KEY_CAMERA_SENSITIVITY");
            put("141", "KEY_CAMERA_VOICE_UPLOAD");
            put("145", "KEY_CAMERA_BATTERY_VALUE");
            put("146", "KEY_CAMERA_BATTERY_MODE");
            put("147", "KEY_CAMERA_BATTERY_LOW");
            put("149", "KEY_CAMERA_WAKE");
            put("150", "KEY_CAMERA_SDCARD_RECORD_SWITCH");
            put("151", "KEY_CAMERA_SDCARD_RECORD_MODE");
            put("152", "KEY_CAMERA_PIR_SWITCH");
            put("153", "KEY_CAMERA_BATTERY_LOCK");
            put("154", "KEY_CAMERA_DOORBELL_PHOTO");
            put("155", "KEY_CAMERA_DOORBELL_WITH_RING");
            put("161", "KEY_CAMERA_MOTION_TRACKING");
        }
    };

    /**
     * The home detail is fetched before publishing. If that lookup fails, nothing is published and
     * mCallback is never called. dps is serialized only inside the success callback, so changes
     * the caller makes to the map before then are sent.
     */
    public static void publishDps(Context context, ITuyaDevice mTuyaDevice, Map dps, IResultCallback mCallback) {
        // The boxed default -1L keeps the Long cast valid when no home id has been stored.
        TuyaHomeSdk.newHomeInstance((Long) SharedPreferenceUtils.get(context, SP_TUYA_HOME_ID, -1l)).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                String dpsJson = FastjsonUtils.serialize(dps);
                mTuyaDevice.publishDps(dpsJson, mCallback);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Opens the camera screen of a Tuya device. There is no activity at hand, so the screen starts
     * in a new task from the application.
     */
    public static void jumpToTuyaDetail(String devId) {
        // The device id goes to the camera screen under the extra key "devId". The intent is
        // started through newTaskContext because there is no activity to start it from.
        Intent intent = new Intent(WhatieApplication.getInstance(), CameraDetailActivity.class);
        intent.putExtra("devId", devId);
        newTaskContext().startActivity(intent);
    }

    /**
     * Opens the detail screen of one of the app's own devices, chosen by product name as the
     * device lists do. The device is looked up by devId in EHome's own and shared lists, or built
     * from the given name and function values when neither holds it. Other product names open
     * nothing.
     */
    public static void jumpToMyDeviceDetailPage(boolean isGateway, String productName, String devId,
                                                String deviceName, String apPrefix,
                                                HashMap<String, String> functionValues) {
        DeviceVo vo = null;
        // The owned list is copied so that addAll does not change EHome's list. Owned devices come
        // before shared ones, and the first devId match wins. devId must be non-null, since equals
        // is called on it.
        List<DeviceVo> all = new ArrayList<>(EHome.getInstance().getmDeviceVos());
        all.addAll(EHome.getInstance().getmSharedDeviceVos());
        for (DeviceVo item : all) {
            if (devId.equals(item.getDevice().getDevId())) {
                vo = item;
                break;
            }
        }
        // The fallback device carries only the id, name, product name and the given function
        // values.
        if (vo == null) {
            Device device = new Device();
            device.setDevId(devId);
            device.setName(deviceName);
            vo = new DeviceVo(device, functionValues, false);
            vo.setProductName(productName);
        }
        Context context = newTaskContext();
        Class<?> screen = null;
        // isGateway is checked first, so it overrides any product name. The three actionStart
        // branches start their own screens and leave screen null, so the block below is skipped
        // for them.
        if (isGateway || "Gateway".equals(productName)) {
            GatewayMainActivity.actionStart(context, vo);
        } else if ("Humiture".equals(productName)) {
            DvHumitrueActivity.actionStart(context, vo);
        } else if ("WirelessClick".equals(productName) || "MotionSensor".equals(productName)
                || "DoorWindow".equals(productName)) {
            DvMSensorActivity.actionStart(context, vo);
        } else if ("RgbLight".equals(productName) || "MonochromeLight".equals(productName)) {
            screen = LightDetailActivity.class;
        } else if ("Plug".equals(productName) || "ZigBeePlug".equals(productName) || "ElectricDoor".equals(productName)) {
            screen = PlugDetailActivity.class;
        } else if ("PowerStrips".equals(productName)) {
            screen = StripDetailActivity.class;
        }
        // screen stays null for product names not listed above, and then no screen opens. The
        // device is passed under the extra key "device".
        if (screen != null) {
            context.startActivity(new Intent(context, screen).putExtra("device", vo));
        }
    }

    /** The application context, starting each activity in a new task. */
    private static Context newTaskContext() {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. This
        // wrapper adds the flag to every startActivity call made through it, including calls from
        // helpers handed this context. A new wrapper is built on each call.
        return new ContextWrapper(WhatieApplication.getInstance()) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    /**
     * Returns -1 until setTuyaHome has stored a home id.
     */
    public static long getTuyaHomeId(Context context) {
        return (Long) SharedPreferenceUtils.get(context, SP_TUYA_HOME_ID, -1l);
    }

    public static void setTuyaHome(Context context) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // When the account has several homes, the first one listed is used.
                if (homeBeans != null && homeBeans.size() > 0) {
                    SharedPreferenceUtils.put(context, SP_TUYA_HOME_ID, homeBeans.get(0).getHomeId());
                } else {
                    // A new home is named after the Tuya username plus "'s home", placed at
                    // longitude and latitude 0, with one room called "bedroom".
                    String homeName = TuyaHomeSdk.getUserInstance().getUser().getUsername() + "'s home";
                    // The geo name is a resource string followed by the stored userId, or by -1
                    // when no userId is stored.
                    String geoName = context.getResources().getString(R.string.tuya_account_format) + SharedPreferenceUtils.get(context, "userId", -1);
                    List<String> rooms = new ArrayList<>();
                    rooms.add("bedroom");
                    Log.d(TAG, "setTuyaHome:   home name " + homeName);
                    TuyaHomeSdk.getHomeManagerInstance().createHome(homeName, 0, 0, geoName, rooms, new ITuyaHomeResultCallback() {
                        @Override
                        public void onSuccess(HomeBean bean) {
                            // The id is stored only after creation succeeds. Until then
                            // getTuyaHomeId returns -1 or any earlier id.
                            SharedPreferenceUtils.put(context, SP_TUYA_HOME_ID, bean.getHomeId());
                            Log.d(TAG, "onSuccess:  create home success " + bean.getHomeId());
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            Log.d(TAG, "onError:  create home failed " + errorCode + errorMessage);
                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, String error) {
            }
        });
    }

    /**
     * Replaces each dp id key with its constant name and keeps the values as they are: {"101":
     * true} becomes {"KEY_CAMERA_INDICATOR": true}. An id missing from TUYA_DPS_NAME, such as
     * "102", makes requireNonNull throw NullPointerException, and no map is returned.
     */
    public static Map mapCodeToName(Map<String, Object> dpsByCode) {
        Map dps = new HashMap();
        for (Map.Entry<String, Object> item : dpsByCode.entrySet()) {
            dps.put(Objects.requireNonNull(TUYA_DPS_NAME.get(item.getKey())), item.getValue());
        }
        return dps;
    }

    public static Map dpStrToMap(String dps) {
        // Fastjson returns a map for JSON object text. The cast assumes the text is an object, so
        // array text fails with ClassCastException.
        return (Map)JSON.parse(dps);
    }

    public static String[] getSDCardCapacity(String capacity) {
        // A null capacity yields the three literal strings "null".
        if (capacity != null) {
            String ret[] = new String[3];
            // The '|' is escaped because split takes a regex, where a bare '|' means alternation.
            String strs[] = capacity.split("\\|");
            int index = 0;
            // ret holds three results, so a fourth field overflows it and fewer fields leave
            // trailing nulls.
            for (String value : strs) {
                DecimalFormat df = new DecimalFormat("0.00");
                String result;
                // Each field must parse as an int, or NumberFormatException is thrown.
                int temp = Integer.parseInt(value);
                // Integer division picks the unit, and float division gives the shown number with
                // two decimals. For example, 1048576 becomes "1.00GB", 2048 becomes "2.00MB" and
                // 512 becomes "512KB". The decimal separator follows the default locale.
                if (temp / 1024 / 1024 >= 1) {
                    result = (df.format((float) temp / 1024 / 1024) + "GB");
                } else if (temp / 1024 >= 1) {
                    result = (df.format((float) temp / 1024) + "MB");
                } else {
                    result = (temp + "KB");
                }
                ret[index++] = result;
            }
            return ret;
        }
        return new String[] { "null", "null", "null" };
    }

    /**
     * Probes write access by creating and deleting a file at the root of external storage. The
     * method is synchronized so that concurrent probes don't race on the same path.
     */
    public static synchronized boolean hasStoragePermission() {
        final String defaultFilePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "a.log";
        try {
            File logFile = new File(defaultFilePath);
            if (!logFile.exists()) {
                if (logFile.createNewFile()) {
                    logFile.delete();
                    return true;
                }
                return false;
            }
            // 文件已存在：删除该文件
            logFile.delete();
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    public static synchronized boolean requestPermission(Context context, String permission, int requestCode, String showPrompt) {
        // Before API 23, permissions are granted at install time, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED) {
            // context must be an Activity, or this cast throws.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                Toast.makeText(context, showPrompt, Toast.LENGTH_SHORT).show();
            } else {
                //申请权限
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
            }
            // Returns false whether the prompt was shown or the request was made. The user's
            // answer reaches the activity's permission callback with requestCode, so true means
            // only that the permission was already granted.
            return false;
        }
        return true;
    }

    public static boolean hasRecordPermission() {
        // 音频获取源
        int audioSource = MediaRecorder.AudioSource.DEFAULT;
        // 设置音频采样率，44100是目前的标准，但是某些设备仍然支持22050，16000，11025
        int sampleRateInHz = 8000;
        // 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        // 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // 缓冲区字节大小
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // 640 bytes is 320 samples of 16 bits, which is 40 ms of mono audio at 8000 Hz.
        byte[] readBuff = new byte[640];//一次读取的数据
        AudioRecord record = null;
        // An exception from the constructor or from startRecording counts as no permission. That
        // includes a constructor failing on an invalid buffer size.
        try {
            record = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat,
                    bufferSizeInBytes);
            record.startRecording();
        } catch (Exception e) {
            if (record != null) {
                record.release();
            }
            return false;
        }
        // Starting without an exception is not taken as proof; the recorder must report that it is
        // actually recording.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
            record.release();
            return false;
        }
        //根据开始录音判断是否有录音权限
        int sizeOrErrorCode = record.read(readBuff, 0, readBuff.length);
        // A negative read is an AudioRecord error code, and zero bytes means no audio arrived.
        // Both count as no permission.
        if (sizeOrErrorCode <= 0) {
            record.stop();
            record.release();
            Log.e("ss", "没有获取到录音数据，无录音权限");
            return false;
        }
        // Every path stops or releases the recorder before returning, so the microphone is freed.
        record.stop();
        record.release();
        return true;
    }
}
