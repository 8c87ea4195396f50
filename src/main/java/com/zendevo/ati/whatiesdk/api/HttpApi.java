/*
 * Wraps each backend operation of a home-automation SDK (accounts, homes, rooms, devices, clocks,
 * scenes, gateways, power data, feedback) as one asynchronous HTTP POST made through OkGo. Every
 * method builds a fresh map of string form parameters and adds the signed-in user's id from the
 * EHome singleton where needed. It adds an access id and key, either passed in by the caller or
 * read from EHome.getAPPID and EHome.getSECRETKEY, and often the device time zone from
 * TimeZoneUtil. It then posts to a fixed endpoint tagged with the caller's tag and hands the
 * response to the given callback. No method returns a result; answers arrive only through the
 * callback.
 */
package com.zendevo.ati.whatiesdk.api;

import android.content.Context;
import android.util.Log;

import com.zendevo.ati.whatiesdk.bean.ClockType;
import com.zendevo.ati.whatiesdk.callback.AlertInfoCallback;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.BaseStringCallback;
import com.zendevo.ati.whatiesdk.callback.ClockCallback;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.callback.DoorBellInfoCallback;
import com.zendevo.ati.whatiesdk.callback.FeedbacksCallback;
import com.zendevo.ati.whatiesdk.callback.GatewayInfoCallback;
import com.zendevo.ati.whatiesdk.callback.HomeCallback;
import com.zendevo.ati.whatiesdk.callback.HomeListCallback;
import com.zendevo.ati.whatiesdk.callback.MallGoodsVOListCallback;
import com.zendevo.ati.whatiesdk.callback.NightLightInfoCallback;
import com.zendevo.ati.whatiesdk.callback.PictureCallback;
import com.zendevo.ati.whatiesdk.callback.PowerInfoCallback;
import com.zendevo.ati.whatiesdk.callback.PowerInfoHistoryVOListCallback;
import com.zendevo.ati.whatiesdk.callback.PowerInfoVOCallback;
import com.zendevo.ati.whatiesdk.callback.ProductSortCallback;
import com.zendevo.ati.whatiesdk.callback.ProductTypeCallback;
import com.zendevo.ati.whatiesdk.callback.ProductionCallback;
import com.zendevo.ati.whatiesdk.callback.RingtoneListCallback;
import com.zendevo.ati.whatiesdk.callback.RoomDetailCallback;
import com.zendevo.ati.whatiesdk.callback.RoomListCallback;
import com.zendevo.ati.whatiesdk.callback.SceneCallback;
import com.zendevo.ati.whatiesdk.callback.SceneDevicesVoCallback;
import com.zendevo.ati.whatiesdk.callback.SceneVoCallback;
import com.zendevo.ati.whatiesdk.callback.SmartSceneCallback;
import com.zendevo.ati.whatiesdk.callback.UserCallback;
import com.zendevo.ati.whatiesdk.callback.UsersHasIdentityCallback;
import com.zendevo.ati.whatiesdk.callback.VersionCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.util.MD5Utils;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.zendevo.ati.whatiesdk.util.TimeZoneUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Methods that read EHome.getInstance().getmUser().getId() call getId on the returned user without
 * a check, so a user must already be set on EHome before any of them runs. The login,
 * registration, verify-code and password methods near the end do not read it, so they can run
 * before a user exists. Integer arguments are turned into form strings by concatenating them with
 * an empty string, so 5 becomes "5" and a negative id keeps its minus sign.
 */
public class HttpApi {

    /**
     * The only field of the class; it is filled on the first getInstance call and shared
     * afterwards, so the instance carries no per-call state and only groups the request methods.
     */
    private static HttpApi instance = null;

    /**
     * Returns the one shared instance, creating it on the first call; every later call returns
     * that same object.
     */
    public static HttpApi getInstance () {
        if (instance == null) {
            instance = new HttpApi();
        }

        return instance;
    }

    /**
     * Lists devices shared with the signed-in user: customerId comes from the EHome user, and the
     * access id and key come from the caller. The tag given to OkGo lets pending requests be
     * cancelled together by that tag, which is why every method here forwards it unchanged.
     */
    public void getSharedDeviceList(Object tag, String accessId, String accessKey, final DevicesCallback callback) {
        Map<String, String> params = new HashMap<>();
        // getId() + "" turns the numeric id into its decimal string; the same idiom is used
        // wherever customerId, hostId or userId is filled from EHome.
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/appDevice/getSharedDeviceVoList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Posts to the same endpoint as unbindDevice, but the customer id is a parameter instead of
     * the EHome user, so the caller decides which customer the unbind is sent for. Both ints
     * become decimal strings before they are put in the map.
     */
    public void unbindCustomerDevice(Object tag, int customerId, int deviceId, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId + "");
        params.put("deviceId", "" + deviceId);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/device/unbindDevice")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the same four parameters as unbindDevice (current customerId, deviceId and the
     * caller's credentials), but to the message service's unbindOfflineDevice path instead of the
     * user service's unbindDevice path.
     */
    public void unbindOfflineDevice(Object tag, int deviceId, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("deviceId", "" + deviceId);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/device/unbindOfflineDevice")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends a home transfer to the account named by transferEmail. hostId and generateTimeStamp
     * come from the caller, the long timestamp is sent as its decimal text (42L becomes "42"), and
     * the credentials are the EHome app id and secret rather than caller-supplied ones.
     */
    public void transferHome(Object tag, int homeId, int hostId, String transferEmail, long generateTimeStamp, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("homeId", "" + homeId);
        params.put("hostId", "" + hostId);
        params.put("transferEmail", transferEmail);
        params.put("generateTimeStamp", "" + generateTimeStamp);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/transferHome")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Shares one device with a guest named by email. Unlike shareDeviceByApp, masterId comes from
     * the caller and no guestId or timestamp is sent, and the credentials are read from EHome.
     */
    public void shareDeviceByEmail(Object tag, int masterId, String guestEmail, int deviceId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("masterId", "" + masterId);
        params.put("guestEmail", guestEmail);
        params.put("deviceId", "" + deviceId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/device/shareDeviceByEmail")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the signed-in EHome user as guestId, so the current account is the receiving side,
     * while masterId and generateTimeStamp are supplied by the caller. The credentials also come
     * from the caller here, not from EHome.
     */
    public void shareDeviceByApp(Object tag, int masterId, int deviceId, long generateTimeStamp,
                                 String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", "" + deviceId);
        params.put("masterId", "" + masterId);
        params.put("generateTimeStamp", "" + generateTimeStamp);
        params.put("guestId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/device/shareDeviceByApp")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Takes exactly the same parameters as getSharedDeviceList and is parsed with the same
     * DevicesCallback; only the endpoint path differs, so swapping the two paths swaps which list
     * comes back.
     */
    public void getMySharingDeviceList(Object tag, String accessId, String accessKey, final DevicesCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/appDevice/getMySharingDeviceList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Unbinds a device for the signed-in user: customerId is read from EHome, deviceId and the
     * credentials come from the caller. unbindCustomerDevice is the same request with an explicit
     * customer id.
     */
    public void unbindDevice(Object tag, int deviceId, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("deviceId", "" + deviceId);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/device/unbindDevice")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Requests one page of feedback: current and size are sent as decimal strings and platformType
     * is the literal "0" ("" + "0" is just "0"). Unlike getMyFeedBacks, no customerId is sent,
     * which is the only difference between the two requests.
     */
    public void getFeedbackPage(Object tag, int current, int size, final FeedbacksCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("size", "" + size);
        params.put("platformType", "" + "0");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/feedback/getFeedbacks")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same endpoint, paging fields and platformType as getFeedbackPage, with the signed-in user's
     * customerId added to the request.
     */
    public void getMyFeedBacks(Object tag, int current, int size, final FeedbacksCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("size", "" + size);
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("platformType", "0");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/feedback/getFeedbacks")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Requests the getAllProduct list with only the caller's access id and key: no user id, paging
     * or filter is sent, and the response is handed to ProductSortCallback.
     */
    public void getAllProducts(Object tag, String accessId, String accessKey, final ProductSortCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/proPronew/getAllProduct")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Looks up a product by scanId, passed through as given, together with the caller's
     * credentials; the result is parsed by ProductTypeCallback.
     */
    public void getProductByScanId(Object tag, String scanId, String accessId, String accessKey, final ProductTypeCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("scanId", scanId);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/proPronew/getProductByScanId")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the logout for the signed-in user together with the token stored in shared preferences
     * under the key token. tag doubles as the Context for that read, so it must be a Context here
     * or the cast throws ClassCastException before any request is built.
     */
    public void customerLogout(Object tag, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        // When no token has been saved, the default empty string is sent as the token value rather
        // than leaving the key out.
        params.put("token", (String) SharedPreferenceUtils.get((Context) tag, "token", ""));
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/customerLogout")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists the signed-in user's devices from the device service and writes a debug log line of
     * the request before sending it.
     */
    public void getMyDevices(Object tag, String accessId, String accessKey, final DevicesCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        // the access key stays out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        // Removing from the copy leaves accessKey in params, which is the map actually posted
        // below; removing it from params itself would send the request without its key.
        loggedParams.remove("accessKey");
        // The logged map holds only customerId and accessId, written under the log tag EHomeHTTP.
        Log.d("EHomeHTTP", "getMyDevices " + loggedParams.toString());
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/appDevice/getAppDeviceList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists every room of the signed-in customer without naming a home; getRoomListByHome instead
     * filters by homeId and uses the EHome credentials rather than caller-supplied ones.
     */
    public void getCustomerRoomList(Object tag, String accessId, String accessKey, final RoomListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/getCustomerRoomVoList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * payload is concatenated onto an empty string, so a null payload is sent as the four-letter
     * text "null" rather than being left out of the form.
     */
    public void updateGatewayDefaultScene(Object tag, int deviceId, String payload, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", "" + deviceId);
        params.put("payload", "" + payload);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/smart/updateGatewayDefaultScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Creates a room in homeId for the signed-in user, with type and defaultPictureId sent as
     * decimal strings and the EHome credentials. The reply is parsed as a room list through
     * RoomListCallback, not as a plain status.
     */
    public void addRoom(Object tag, int type, String name, int homeId, int defaultPictureId, final RoomListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("homeId", "" + homeId);
        params.put("type", "" + type);
        params.put("name", name);
        params.put("defaultPictureId", "" + defaultPictureId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/addRoom")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * The password passes through MD5Utils.encode before it is placed in the map, so the plain
     * text never goes into the request here. isRegistered is the string "true";
     * registerCustomerNotRegistered differs only in sending "false", and addCustomerPlain uses the
     * same endpoint without the flag or the encoding.
     */
    public void registerCustomer(Object tag, String email, String password, String accessId, String accessKey, final UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", MD5Utils.encode(password));
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        // String.valueOf(true) yields "true", the same text a boolean concatenation would give.
        params.put("isRegistered", String.valueOf(true));
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/addCustomer")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Identical to registerCustomer, including the encoded password, except that isRegistered is
     * String.valueOf(false), i.e. "false".
     */
    public void registerCustomerNotRegistered(Object tag, String email, String password, String accessId, String accessKey, final UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", MD5Utils.encode(password));
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        params.put("isRegistered", String.valueOf(false));
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/addCustomer")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Attaches a device, given by its string devId and a display name, for the signed-in user
     * without any home or room id. addRoomDeviceByDefault posts to the same endpoint but also
     * sends homeId and roomId.
     */
    public void addDeviceToDefaultRoom(Object tag, String devId, String name, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("devId", devId);
        params.put("name", name);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/addRoomDeviceByDefault")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the same fields as addDeviceToDefaultRoom (customerId, devId, name, credentials), but
     * to the message service's editDeviceByDevId path.
     */
    public void editDeviceByDevId(Object tag, String devId, String name, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("devId", devId);
        params.put("name", name);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/device/editDeviceByDevId")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Edits the clock with the given id. clockTag is sent under the key tag, and the time zone is
     * read from TimeZoneUtil at call time, so it reflects the device setting at the moment of the
     * edit, not when the clock was created.
     */
    public void editClock(Object tag, String clockTag, int id, String timerType,
                          String finishDate, String finishTime, Map dps, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", clockTag);
        params.put("id", String.valueOf(id));
        params.put("timerType", timerType);
        // The two parts are joined with no separator, so any space or delimiter between date and
        // time must already be part of one of them; a null part becomes the text "null" inside the
        // result.
        params.put("finishTime", finishDate + finishTime);
        // new JSONObject(dps) turns the map into a JSON object string; for example a map with key
        // "1" and value true is sent as {"1":true}.
        params.put("dps", new JSONObject(dps).toString());
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", "" + EHome.getInstance().getmUser().getId());
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/clock/editClock")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Fetches the clocks of one device that belong to the timer type. clockType is
     * ClockType.Timer.ordinal(), so the number sent depends on the declaration order of the
     * ClockType enum and reordering its constants changes the request. The zone key here is
     * spelled timeZone, while the clock add and edit calls use timezone.
     */
    public void getTimerClockList(Object tag, int deviceId, String accessId,
                                  String accessKey, final ClockCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId + "");
        params.put("clockType", ClockType.Timer.ordinal() + "");
        params.put("timeZone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/clock/gainClockList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Uses the same endpoint as getTimerClockList with ClockType.Countdown.ordinal() as the type;
     * it sends no time zone at all.
     */
    public void getCountdownClockList(Object tag, int deviceId, String accessId,
                                      String accessKey, final ClockCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId + "");
        params.put("clockType", ClockType.Countdown.ordinal() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/clock/gainClockList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Switches a clock on or off for the signed-in user; the boolean is concatenated into "true"
     * or "false".
     */
    public void editClockStatus(Object tag, int id, boolean clockStatus, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("clockStatus", clockStatus + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/clock/editClockStatus")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists the homes of the signed-in user; the caller passes no credentials because the EHome
     * app id and secret are used.
     */
    public void getUserHomeList(Object tag, final HomeListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/getUserHomeList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Unlike most methods here, the credentials come before the clock id in the parameter list, so
     * callers must keep that argument order; customerId is added from EHome.
     */
    public void deleteClock(Object tag, String accessId, String accessKey, int id, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/clock/deleteClock")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Creates a timed scene with no devices: type is fixed to "0" and finishTime is sent, whereas
     * addManualScene sends type "1" and no finishTime. All eight add-scene methods post to the
     * same addScene endpoint.
     */
    public void addTimedScene(Object tag, String name, int homeId, String finishTime, String timerType, String accessId,
                              String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("type", "0");
        params.put("homeId", homeId + "");
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Adds devices to the timed scene. deviceIds and dps are each wrapped in a one-entry map and
     * serialised, so the form fields carry JSON objects, e.g. deviceIds {3, 7} is sent as
     * {"deviceIds":[3,7]}. The two arrays are not checked against each other here.
     */
    public void addTimedSceneWithDevices(Object tag, String name, int homeId, String finishTime,
                                         String timerType, int[] deviceIds, String[] dps, String accessId,
                                         String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("homeId", homeId + "");
        params.put("type", "0");
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        // A single-key map is used because JSONObject is built from a Map; the key repeats the
        // form field name inside the JSON text.
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Manual counterpart of addTimedSceneWithDevices: type "1" and no finishTime, but timerType
     * and the current timezone are still sent along with the two JSON array fields.
     */
    public void addManualSceneWithDevices(Object tag, String name, int homeId, String timerType,
                                          int[] deviceIds, String[] dps, String accessId,
                                          String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("homeId", homeId + "");
        params.put("type", "1");
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Creates a clock on deviceId with clockType fixed to the Timer ordinal. The date and time are
     * joined and dps serialised exactly as in editClock, and the same tag, timezone and customerId
     * keys are filled.
     */
    public void addTimerClock(Object tag, String clockTag, int deviceId, String timerType, String finishDate, String finishTime,
                              Map dps, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", clockTag);
        params.put("deviceId", deviceId + "");
        params.put("clockType", ClockType.Timer.ordinal() + "");
        params.put("timerType", timerType);
        params.put("finishTime", finishDate + finishTime);
        params.put("dps", new JSONObject(dps).toString());
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/clock/addClock")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Although its type is "1", this variant still sends finishTime, unlike addManualScene and
     * addManualSceneWithDevices; the description string is passed through as given.
     */
    public void addManualSceneWithDescription(Object tag, String name, String description,
                                       int homeId, String finishTime, String timerType, String accessId,
                                       String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("description", description);
        params.put("homeId", homeId + "");
        params.put("type", "1");
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Timed form of the description variant: the same keys as addManualSceneWithDescription with
     * type "0".
     */
    public void addTimedSceneWithDescription(Object tag, String name, String description,
                                        int homeId, String finishTime, String timerType, String accessId,
                                        String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("description", description);
        params.put("homeId", homeId + "");
        params.put("type", "0");
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Combines description with the two device arrays for a timed scene. The eight add-scene
     * methods differ only in which of type, finishTime, description, deviceIds and dps they send;
     * name, homeId, timerType, timezone, customerId and credentials are common to all.
     */
    public void addTimedSceneWithDescAndDevices(Object tag, String name, String description,
                                                int homeId, String finishTime, String timerType,
                                                int[] deviceIds, String[] dps, String accessId,
                                                String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("description", description);
        params.put("homeId", homeId + "");
        params.put("type", "0");
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Manual scene with both description and devices: type "1", no finishTime, and deviceIds and
     * dps serialised as in the other device variants.
     */
    public void addManualSceneWithDescAndDevices(Object tag, String name, String description,
                                                 int homeId, String timerType, int[] deviceIds,
                                                 String[] dps, String accessId, String accessKey,
                                                 final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("description", description);
        params.put("homeId", homeId + "");
        params.put("type", "1");
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Smallest add-scene request: name, type "1", homeId, timerType and timezone, with no
     * finishTime, description or device fields.
     */
    public void addManualScene(Object tag, String name, int homeId, String timerType,
                              String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("type", "1");
        params.put("homeId", homeId + "");
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/addScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Scene updates name the scene by id instead of homeId. Among the update methods, a timezone
     * is sent exactly when a finishTime is sent, so this manual rename carries neither.
     */
    public void updateManualScene(Object tag, int id, String name, String accessId,
                            String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("type", "1");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Timed update: type "0" with finishTime, timerType and the current timezone alongside the new
     * name.
     */
    public void updateTimerScene(Object tag, int id, String name, String finishTime,
                                 String timerType, String accessId, String accessKey,
                                 final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("type", "0");
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Manual update that changes name and description only; no timing or device fields are sent.
     */
    public void updateManualSceneWithDescription(Object tag, int id, String name, String description,
                                           String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("type", "1");
        params.put("description", description);
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Timed update with description: type "0", finishTime, timerType and timezone plus the
     * description text.
     */
    public void updateTimerSceneWithDescription(Object tag, int id, String name, String description, String finishTime,
                                                String timerType, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("type", "0");
        params.put("description", description);
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Besides the new deviceIds and dps, the scene's existing entries are passed as
     * sceneDeviceIds, serialised the same way as a third JSON field, e.g. {"sceneDeviceIds":[5]}.
     * It is a separate array from deviceIds and is passed through without checks.
     */
    public void updateTimerSceneWithDescAndDevices(Object tag, int id, String name, String description,
                                                   String finishTime, String timerType, int[] deviceIds,
                                                   String[] dps, int[] sceneDeviceIds, String accessId,
                                                   String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("description", description);
        params.put("type", "0");
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        // Same one-key wrapping as deviceIds, so the JSON key matches the form field name
        // sceneDeviceIds.
        HashMap<String, int[]> sceneDeviceIdsMap = new HashMap<>();
        sceneDeviceIdsMap.put("sceneDeviceIds", sceneDeviceIds);
        params.put("sceneDeviceIds", new JSONObject(sceneDeviceIdsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Manual update with description and devices: the same three JSON fields as the timed variant,
     * but type "1" and no finishTime, timerType or timezone.
     */
    public void updateManualSceneWithDescAndDevices(Object tag, int id, String name, String description,
                                                    int[] deviceIds, String[] dps, int[] sceneDeviceIds,
                                                    String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("description", description);
        params.put("type", "1");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        HashMap<String, int[]> sceneDeviceIdsMap = new HashMap<>();
        sceneDeviceIdsMap.put("sceneDeviceIds", sceneDeviceIds);
        params.put("sceneDeviceIds", new JSONObject(sceneDeviceIdsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Timed update with devices but without description: type "0", timing fields, timezone and the
     * three serialised arrays.
     */
    public void updateTimerSceneWithDevices(Object tag, int id, String name, String finishTime, String timerType,
                                            int[] deviceIds, String[] dps, int[] sceneDeviceIds,
                                            String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("finishTime", finishTime);
        params.put("timerType", timerType);
        params.put("type", "0");
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        HashMap<String, int[]> sceneDeviceIdsMap = new HashMap<>();
        sceneDeviceIdsMap.put("sceneDeviceIds", sceneDeviceIds);
        params.put("sceneDeviceIds", new JSONObject(sceneDeviceIdsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Manual update with devices but without description: type "1" and the three serialised
     * arrays, with no timing fields.
     */
    public void updateManualSceneWithDevices(Object tag, int id, String name, int[] deviceIds,
                                             String[] dps, int[] sceneDeviceIds, String accessId,
                                             String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("type", "1");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        HashMap<String, int[]> deviceIdsMap = new HashMap<>();
        deviceIdsMap.put("deviceIds", deviceIds);
        params.put("deviceIds", new JSONObject(deviceIdsMap).toString());
        HashMap<String, String[]> dpsMap = new HashMap<>();
        dpsMap.put("dps", dps);
        params.put("dps", new JSONObject(dpsMap).toString());
        HashMap<String, int[]> sceneDeviceIdsMap = new HashMap<>();
        sceneDeviceIdsMap.put("sceneDeviceIds", sceneDeviceIds);
        params.put("sceneDeviceIds", new JSONObject(sceneDeviceIdsMap).toString());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Deletes the scene with the given id on the scene endpoint, sending the signed-in customerId
     * and the caller's credentials.
     */
    public void deleteScene(Object tag, int id, String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/deleteScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Toggles a scene's status. type is always "0" here whatever kind of scene the id names, and
     * the flag travels under the key clockStatus as "true" or "false". The reply goes to
     * SceneCallback rather than BaseCallback.
     */
    public void updateSceneStatus(Object tag, int id, boolean clockStatus, String accessId,
                                  String accessKey, final SceneCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("type", "0");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("clockStatus", clockStatus + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/updateSceneStatus")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists the scenes of a home by homeId alone, with no customerId, adding the current timezone
     * to the caller's credentials.
     */
    public void getScenes(Object tag, int homeId, String accessId, String accessKey, final SceneVoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("homeId", homeId + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        params.put("timezone", TimeZoneUtil.getCurrentTimeZone() + "");
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/getScenes")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists the devices attached to one scene, named by sceneId; the result is parsed by
     * SceneDevicesVoCallback.
     */
    public void getSceneDevices(Object tag, int sceneId, String accessId, String accessKey, final SceneDevicesVoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", sceneId + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/getSceneDevices")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Chooses the transport by whether an image is given: with img the request is multipart to the
     * file service with the file under pic, and with null it is a plain form post to the user
     * service. feedbackType is sent under the key name.
     */
    public void addFeedback(Object tag, String content, File img, int feedbackType, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platformType", "0");
        params.put("content", content);
        params.put("name", feedbackType + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        // Declared once as a raw PostRequest so both branches can assign to it and share the
        // single execute call below.
        PostRequest req;
        // A non-null File is attached without checking that it exists; only null switches to the
        // path without an upload.
        if (img != null) {
            req = OkGo.post("https://files.homecloud.example/server/server/feedback/addFeedback")
                    .tag(tag)
                    .isMultipart(true)
                    .params(params)
                    .params("pic", img);
        } else {
            req = OkGo.post("https://users.homecloud.example/server/feedback/addFeedback")
                    .tag(tag)
                    .params(params);
        }
        req.execute(callback);
    }

    /**
     * Same as the other addFeedback overload, with the same branch on img, but without the name
     * field.
     */
    public void addFeedback(Object tag, String content, File img, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platformType", "0");
        params.put("content", content);
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        PostRequest req;
        if (img != null) {
            req = OkGo.post("https://files.homecloud.example/server/server/feedback/addFeedback")
                    .tag(tag)
                    .isMultipart(true)
                    .params(params)
                    .params("pic", img);
        } else {
            req = OkGo.post("https://users.homecloud.example/server/feedback/addFeedback")
                    .tag(tag)
                    .params(params);
        }
        req.execute(callback);
    }

    /**
     * Always multipart: the image goes under portrait alongside the user id and EHome credentials.
     * There is no null branch here, unlike addFeedback, and the reply is parsed as user data by
     * UserCallback.
     */
    public void updateCustomerPortrait(Object tag, File img, final UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://files.homecloud.example/server/server/customer/updateCustomerPortrait")
                .tag(tag)
                .isMultipart(true)
                .params(params)
                .params("portrait", img))
                .execute(callback);
    }

    /**
     * The three power methods send identical parameters (deviceId, timeZone, EHome credentials)
     * and differ only in the endpoint path and the callback type that parses the reply.
     */
    public void getPowerInfoHistoryVOMap(Object tag, int deviceId, final PowerInfoHistoryVOListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", "" + deviceId);
        params.put("timeZone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/power/powerStatistics/getPowerInfoHistoryVOMap")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same parameters as getPowerInfoHistoryVOMap, for getCurrentPowerInfo, parsed by
     * PowerInfoCallback.
     */
    public void getCurrentPowerInfo(Object tag, int deviceId, final PowerInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", "" + deviceId);
        params.put("timeZone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/power/powerStatistics/getCurrentPowerInfo")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same parameters again, for getPowerInfoVO, parsed by PowerInfoVOCallback.
     */
    public void getPowerInfoVO(Object tag, int deviceId, final PowerInfoVOCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", "" + deviceId);
        params.put("timeZone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/power/powerStatistics/getPowerInfoVO")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * The gateway info calls are keyed by gatewayId and send the zone under lower-case timezone,
     * unlike the power calls' timeZone; getDoorBellInfo sends no zone at all.
     */
    public void getAlertInfo(Object tag, int gatewayId, final AlertInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", "" + gatewayId);
        params.put("timezone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/gateway/getAlertInfo")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same parameters as getAlertInfo, for getGatewayInfo, parsed by GatewayInfoCallback.
     */
    public void getGatewayInfo(Object tag, int gatewayId, final GatewayInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", "" + gatewayId);
        params.put("timezone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/gateway/getGatewayInfo")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same parameters as getAlertInfo, for getNightLightInfo, parsed by NightLightInfoCallback.
     */
    public void getNightLightInfo(Object tag, int gatewayId, final NightLightInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", "" + gatewayId);
        params.put("timezone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/gateway/getNightLightInfo")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends gatewayId and EHome credentials only; no time zone is included for the door bell
     * query.
     */
    public void getDoorBellInfo(Object tag, int gatewayId, final DoorBellInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", "" + gatewayId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/gateway/getDoorBellInfo")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends only platform "0" and the int name, with no credentials and no user id, so it can run
     * before any user is set; "" + 0 is "0".
     */
    public void getLastedVersion(Object tag,int name, final VersionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "" + 0);
        params.put("name", "" + name);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/appVersion/getLastedVersion")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * vertical is a boxed Boolean, so passing null sends the text "null" instead of "true" or
     * "false"; pictureType is sent as a decimal string.
     */
    public void getBackGround(Object tag,int pictureType,Boolean vertical, final PictureCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pictureType", "" + pictureType);
        params.put("vertical", "" + vertical);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/defaultPicture/getDefaultPictureList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Three ringtone methods share this endpoint: this one sends no filter,
     * getRingtoneListByDevice adds gatewaySceneType, and getRingtoneListByType adds type.
     */
    public void getRingtoneList(Object tag, final RingtoneListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/gateway/getRingtoneList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Adds gatewaySceneType as a decimal string to the unfiltered ringtone request.
     */
    public void getRingtoneListByDevice(Object tag,int gatewaySceneType, final RingtoneListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gatewaySceneType", ""+gatewaySceneType);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/gateway/getRingtoneList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Adds type as a decimal string to the unfiltered ringtone request.
     */
    public void getRingtoneListByType(Object tag,int type, final RingtoneListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", ""+type);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/gateway/getRingtoneList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Posts to the shop service rather than the home services, with only the EHome credentials and
     * no user id.
     */
    public void getMallGoodsVOList(Object tag, final MallGoodsVOListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.shopcloud.example/mall/mallGoods/getMallGoodsVOList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Pages smart scenes of a home with current and size, plus type and the current timezone.
     * getSmartScenesByDevice and getSmartScenesByRoom send the same request with deviceId or
     * roomId added.
     */
    public void getSmartScenes(Object tag, int current, int size, int homeId,
                               int type, final SmartSceneCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("size", ""+size);
        params.put("homeId", "" + homeId);
        params.put("timezone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("type", "" + type);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/smart/getSmartScenes")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Adds deviceId to the getSmartScenes request; every other field is filled the same way.
     */
    public void getSmartScenesByDevice(Object tag, int current, int size, int homeId,
                                       int deviceId, int type, final SmartSceneCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("size", ""+size);
        params.put("homeId", "" + homeId);
        params.put("timezone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("deviceId", "" + deviceId);
        params.put("type", "" + type);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/smart/getSmartScenes")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Adds roomId to the getSmartScenes request; every other field is filled the same way.
     */
    public void getSmartScenesByRoom(Object tag, int current, int size, int homeId,
                                     int roomId, int type, final SmartSceneCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("size", ""+size);
        params.put("homeId", "" + homeId);
        params.put("timezone", "" + TimeZoneUtil.getCurrentTimeZone());
        params.put("roomId", "" + roomId);
        params.put("type", "" + type);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/smart/getSmartScenes")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Runs a scene by sceneId on the scene endpoint; deleteSmartScene sends the same parameters to
     * the smart endpoint instead.
     */
    public void exeManualScene(Object tag, int sceneId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", "" + sceneId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/exeManualScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the same sceneId and EHome credentials as exeManualScene, to deleteSmartScene.
     */
    public void deleteSmartScene(Object tag, int sceneId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", "" + sceneId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/smart/deleteSmartScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * The same request covers adding and updating a custom scene: no scene id is sent, only
     * deviceId, payload and sceneName. A null payload is sent as "null", as in
     * updateGatewayDefaultScene.
     */
    public void addOrUpdateCustomScene(Object tag, int deviceId, String payload, String sceneName,
                                       final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", "" + deviceId);
        params.put("payload", "" + payload);
        params.put("sceneName", sceneName);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/smart/addOrUpdateCustomScene")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * The room is named under the key id here, whereas the room update and delete calls use
     * roomId.
     */
    public void getRoomDetail(Object tag, int id, final RoomDetailCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/getRoom")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Pages gateway product types with the EHome credentials; getProductTypePage pages the
     * getProductTypePageByApp list with credentials passed in by the caller.
     */
    public void getGatewayProductTypes(Object tag, int current, int size, final ProductionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("size", "" + size);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/productType/getGatewayProductTypes")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same paging fields as getGatewayProductTypes, but with caller-supplied credentials and a
     * different endpoint.
     */
    public void getProductTypePage(Object tag, int current, int size, String accessId, String accessKey, final ProductionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("current", "" + current);
        params.put("size", "" + size);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/productType/getProductTypePageByApp")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Logs in with email and the MD5Utils-encoded password, with registerId passed through. The
     * reply is parsed by UserCallback; this method stores nothing itself.
     */
    public void loginCustomer(Object tag, String email, String password, String registerId, String accessId, String accessKey, final UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", MD5Utils.encode(password));
        params.put("registerId", registerId);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/customerLogin")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same request as loginCustomer except that the password is sent exactly as given, so a caller
     * holding an already encoded password uses this one.
     */
    public void loginCustomerPlain(Object tag, String email, String password, String registerId, String accessId, String accessKey, final UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("registerId", registerId);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/customerLogin")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Posts to the same addCustomer endpoint as registerCustomer, but with the password as given
     * and no isRegistered field.
     */
    public void addCustomerPlain(Object tag, String email, String password, String accessId, String accessKey, final UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/addCustomer")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the email and EHome credentials to sendVerifyCodeToCustomer; ehome_getpin uses a
     * different path and sends no credentials.
     */
    public void sendVerifyCodeByEmail(Object tag, String email, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/sendVerifyCodeToCustomer")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * account is sent under the key email together with the code, exactly as given.
     */
    public void checkVerifyCode(Object tag, String account, String code, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", account);
        params.put("code", code);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/checkVerifyCode")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Uses the same endpoint as ehome_setNewPassword and also encodes the password, but adds the
     * EHome credentials.
     */
    public void resetPasswordByEmail(Object tag, String account, String password, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", account);
        params.put("password", MD5Utils.encode(password));
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/customerSetPassword")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Old and new passwords are each passed through MD5Utils.encode separately, so both travel in
     * encoded form; credentials come from the caller.
     */
    public void setPasswordByOldPassword(Object tag, String email, String oldPassword, String newPassword,
                                         String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("oldPassword", MD5Utils.encode(oldPassword));
        params.put("newPassword", MD5Utils.encode(newPassword));
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/setPasswordByOldPassword")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends only the email, with no access credentials, to the sendVerifyCodeToCustomerRe path,
     * which differs from the one used by sendVerifyCodeByEmail.
     */
    public void ehome_getpin(Object tag, String account, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", account);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/sendVerifyCodeToCustomerRe")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Encodes the password with MD5Utils.encode and sends it with the email only; no credentials
     * are added.
     */
    public void ehome_setNewPassword(Object tag, String account, String password, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", account);
        params.put("password", MD5Utils.encode(password));
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/customerSetPassword")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the password as given, so callers pass it already encoded; otherwise identical to
     * ehome_setNewPassword.
     */
    public void ehome_setNewPasswordMD5(Object tag, String account, String password, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", account);
        params.put("password", password);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/login/customerSetPassword")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same endpoint as addDeviceToDefaultRoom, with homeId and roomId added so the target home and
     * room are named explicitly.
     */
    public void addRoomDeviceByDefault(Object tag, String devId, String name, int homeId, int roomId,
                                       String accessId, String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("devId", devId);
        params.put("name", name);
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        params.put("homeId", "" + homeId);
        params.put("roomId", "" + roomId);
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/addRoomDeviceByDefault")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists devices of one room for the signed-in user, with the caller's credentials.
     */
    public void getRoomDeviceList(Object tag, int roomId, String accessId,
                                  String accessKey, final DevicesCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("roomId", roomId + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/appDevice/getRoomDeviceList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * updateRoom receives only the field being changed, here defaultPictureId; changeRoomName
     * sends the name instead on the same endpoint.
     */
    public void changeRoomBg(Object tag, int roomId, int defaultPictureId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId + "");
        params.put("defaultPictureId", "" + defaultPictureId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/updateRoom")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Renames a room through updateRoom, sending only roomId and the new name.
     */
    public void changeRoomName(Object tag, int roomId, String newName, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId + "");
        params.put("name", newName);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/updateRoom")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Goes to the message service's device path rather than the room service used for creating and
     * updating rooms.
     */
    public void deleteRoom(Object tag, int roomId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/device/deleteRoom")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * newName is concatenated onto an empty string, so null is sent as "null".
     */
    public void changeHomeName(Object tag, int homeId, String newName, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("homeId", homeId + "");
        params.put("name", "" + newName);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/editHomeName")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * hostId is always the signed-in user, so the request is sent on behalf of the current
     * account; memberId is the id passed in.
     */
    public void deleteMember(Object tag, int homeId, int memberId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId + "");
        params.put("homeId", "" + homeId);
        params.put("hostId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/member/deleteMember")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Invites the account given by email into homeId; the timestamp is sent as its decimal text,
     * as in transferHome.
     */
    public void inviteHomeMember(Object tag, int homeId, String account, long generateTimeStamp, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("homeId", homeId + "");
        params.put("email", account);
        params.put("generateTimeStamp", "" + generateTimeStamp);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/member/addMember")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Sends the signed-in customerId and homeId to the message service's exitHome path.
     */
    public void exitHome(Object tag, int homeId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("homeId", homeId + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/device/exitHome")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same parameters as deleteMember, including hostId from EHome, on transferAdmin, with the
     * reply parsed as user data by UserCallback.
     */
    public void transferAdmin(Object tag, int homeId, int memberId, final UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId + "");
        params.put("homeId", "" + homeId);
        params.put("hostId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/member/transferAdmin")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists rooms of one home using the EHome credentials; no customerId is sent.
     */
    public void getRoomListByHome(Object tag, int homeId, final RoomListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("homeId", "" + homeId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/getRoomList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists members of a home through getMemberList, parsed by UsersHasIdentityCallback.
     */
    public void getHomeUsers(Object tag, int homeId, final UsersHasIdentityCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("homeId", "" + homeId);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/member/getMemberList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Creates a home with the given name for the signed-in user; the reply is parsed by
     * HomeCallback.
     */
    public void homeAdd(Object tag, String name, HomeCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("name", name);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/home/addHome")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Fetches the signed-in user's own record by the EHome user id.
     */
    public void getCustomerInfo(Object tag, UserCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/customer/getCustomerInfo")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Takes the customer id from shared preferences instead of EHome, so tag must be a Context
     * here. The cast to Integer assumes the stored value is one, and a missing entry yields the
     * default -1, which is then sent as "-1".
     */
    public void modifyNickname(Object tag, String name, UserCallback callback) {
        int userId = (Integer) SharedPreferenceUtils.get((Context) tag, "userId", Integer.valueOf(-1));
        Map<String, String> params = new HashMap<>();
        params.put("customerId", userId + "");
        params.put("name", name);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/customer/updateCustomerName")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * The longer overload also sends deviceName; the shorter one leaves it out. roomName null is
     * sent as "null" in both.
     */
    public void updateDeviceByRoomName(Object tag, String deviceName, String devId, int homeId,
                                       String roomName, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("deviceName", deviceName);
        params.put("devId", devId);
        params.put("homeId", "" + homeId);
        params.put("roomName", "" + roomName);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/updateDeviceByRoomName")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same request as the longer overload without deviceName.
     */
    public void updateDeviceByRoomName(Object tag, String devId, int homeId,
                                       String roomName, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("devId", devId);
        params.put("homeId", "" + homeId);
        params.put("roomName", "" + roomName);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/updateDeviceByRoomName")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists devices of one home for the signed-in user, with the caller's credentials.
     */
    public void getHomeDeviceList(Object tag, int homeId, String accessId,
                                  String accessKey, final DevicesCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("homeId", homeId + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/appDevice/getHomeDeviceList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Lists the sub-devices of one gateway for the signed-in user, with the EHome credentials.
     */
    public void getSubDeviceVoList(Object tag, int gatewayId, final DevicesCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", "" + gatewayId);
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://devices.homecloud.example/device/appDevice/getSubDeviceVoList")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Moves a device to a room named by numeric id; setDeviceToRoom instead names the room by text
     * and targets setDeviceInDefaultHome.
     */
    public void changeDeviceRoom(Object tag, int deviceId, int newRoomId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId + "");
        params.put("newRoomId", newRoomId + "");
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/changeDeviceRoom")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * The room is given by name under the key roomName, together with the signed-in customerId.
     */
    public void setDeviceToRoom(Object tag, int deviceId, String newRoomName, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("deviceId", deviceId + "");
        params.put("roomName", newRoomName);
        params.put("accessId", EHome.getAPPID());
        params.put("accessKey", EHome.getSECRETKEY());
        ((PostRequest) OkGo.post("https://users.homecloud.example/server/room/setDeviceInDefaultHome")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Acts on one scene-device entry by sceneDeviceId; deleteFailedDevice sends the same fields to
     * a different path.
     */
    public void resetFailedDevice(Object tag, int sceneDeviceId, String accessId,
                                  String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneDeviceId", sceneDeviceId + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/resetFailedDevice")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * Same fields as resetFailedDevice, posted to deleteFailedDevice.
     */
    public void deleteFailedDevice(Object tag, int sceneDeviceId, String accessId,
                                   String accessKey, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneDeviceId", sceneDeviceId + "");
        params.put("customerId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/scene/deleteFailedDevice")
                .tag(tag)
                .params(params))
                .execute(callback);
    }

    /**
     * The signed-in id is sent under userId rather than customerId, and the reply is handled as a
     * plain string by BaseStringCallback instead of a parsed object.
     */
    public void applyConfigureToken(Object tag, String accessId,
                                    String accessKey, final BaseStringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", EHome.getInstance().getmUser().getId() + "");
        params.put("accessId", accessId);
        params.put("accessKey", accessKey);
        ((PostRequest) OkGo.post("https://msg.homecloud.example/mqtt/netConfig/applyConfigureToken")
                .tag(tag)
                .params(params))
                .execute(callback);
    }
}
