/*
 * Keeps an MQTT connection alive for as long as the service runs and links it to the app-wide
 * EventBus. Outgoing send events are serialized with fastjson and published through the
 * MqttConnectionManager singleton. Incoming device and gateway messages arrive through the
 * MqttConnectionListener callbacks. They update device state held in the EHome singleton and are
 * re-posted as typed events. EHome also holds the flags for network, MQTT and service state, which
 * the connection callbacks, the connectivity receiver and the delayed reconnect task all read and
 * write. onCreate must register with EventBus, register the receiver and call init before connect,
 * because the callbacks rely on all three being in place.
 */
package com.zendevo.ati.whatiesdk.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.event.GatewayBindEvent;
import com.zendevo.ati.whatiesdk.event.GatewayOutLineEvent;
import com.zendevo.ati.whatiesdk.event.GatewayReportEvent;
import com.zendevo.ati.whatiesdk.event.GatewayResetEvent;
import com.zendevo.ati.whatiesdk.event.GatewaySmartSceneStatusEvent;
import com.zendevo.ati.whatiesdk.event.GatewayStatusChangeEvent;
import com.zendevo.ati.whatiesdk.event.MqttAlreadyBindEvent;
import com.zendevo.ati.whatiesdk.event.MqttBindSuccessEvent;
import com.zendevo.ati.whatiesdk.event.MqttCancelCdSuccessEvent;
import com.zendevo.ati.whatiesdk.event.MqttCancelTimerSuccessEvent;
import com.zendevo.ati.whatiesdk.event.MqttINFOEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveOffEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveOnEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedOffEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedOnEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedStatusEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveStatusEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveUnbindEvent;
import com.zendevo.ati.whatiesdk.event.MqttSendEvent;
import com.zendevo.ati.whatiesdk.event.MqttSetCdSuccessEvent;
import com.zendevo.ati.whatiesdk.event.MqttSetTimerSuccessEvent;
import com.zendevo.ati.whatiesdk.event.StopTcpEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.mqtt.persistence.PersistenceException;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A started-only service: onBind returns null and onStartCommand does no work, so everything
 * happens between onCreate and onDestroy.
 */
public class MyMqttService extends Service implements MqttConnectionListener {

    private static final String TAG = "MyMqttService";
    /**
     * Set to this in onCreate and handed to MqttConnectionManager.init, so the manager gets this
     * instance as its connection listener.
     */
    private MyMqttService service;
    private int serviceStartCount = 0;
    /**
     * One instance for the service's whole life, because unregisterReceiver in onDestroy must
     * receive the same object that registerReceiver got in onCreate.
     */
    private NetworkChangeReceiver connectivityReceiver = new NetworkChangeReceiver();
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the service,
     * which for an Android Service is the main thread; reconnectTask therefore runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * The most recently posted status event. A new instance is created for every device message, so
     * a subscriber that keeps a reference keeps the values it was posted with.
     */
    private DeviceStatusNotifyEvent statusEvent;
    /**
     * Gate that allows at most one reconnect from onConnectionError or onConnectionLost per
     * second. Those callbacks close it. reconnectTask reopens it 1000 ms later, and onConnected
     * and onCreate also set it to true.
     */
    private boolean reconnectAllowed;
    /**
     * Scheduled only by the error and lost callbacks; it does not reschedule itself, so any
     * further retry depends on another failure callback or a connectivity broadcast.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            reconnectAllowed = true;
            // Makes one more attempt of its own if the connection is still down after the delay,
            // so a reconnect that fails without calling back is still retried once.
            if (!EHome.getInstance().isMqttOn())
                MqttConnectionManager.getInstance().reconnect();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binder is offered; clients control the service only by starting and stopping it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "MyMqttService onCreate: ");
        service = this;
        // Every subscriber below is sticky, so registering here delivers the most recently posted
        // MqttSendEvent and ZigbeeSendEvent at once, even ones posted before the service started.
        EventBus.getDefault().register(this);
        reconnectAllowed = true;
        // Seeds the network flag from the current connection; the receiver treats a network type
        // of -1 as "no network", and any other value counts as on here.
        EHome.getInstance().setNetworkOn(NetworkUtil.getNetworkType(MyMqttService.this) != -1);
        // Standard connectivity-change broadcast action; the receiver keeps EHome.networkOn up to
        // date and reconnects when the network returns.
        IntentFilter networkFiler = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, networkFiler);
        serviceStartCount++;
        EHome.getInstance().setMyMqttServiceOn(true);
        // init must run before connect, because it hands over this service and the application
        // context that connect and the later callbacks rely on.
        MqttConnectionManager.getInstance().init(service, getApplicationContext());
        MqttConnectionManager.getInstance().connect();
    }

    @Override
    public void onDestroy() {
        LogUtil.log(TAG, "MyMqttService onDestroy: ");
        // The flags are cleared first, so code reading EHome sees the service and MQTT as off
        // before the teardown steps below run.
        EHome.getInstance().setMqttOn(false);
        EHome.getInstance().setMyMqttServiceOn(false);
        EventBus.getDefault().unregister(this);
        // Drops a pending reconnectTask before disconnecting; otherwise the task could fire
        // afterwards and reconnect a connection this service no longer owns.
        mHandler.removeCallbacks(reconnectTask);
        MqttConnectionManager.getInstance().disconnect();
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    /**
     * BACKGROUND mode runs this on the posting thread if that is not the main thread, and
     * otherwise on EventBus's background thread, so publishing never blocks the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true, priority = 0)
    public void onMqttSend(MqttSendEvent event) {
        // The whole event object becomes the JSON payload; only the device id from its data part
        // is taken out separately, to pick the publish target.
        String jsonString = FastjsonUtils.serialize(event);
        // 发布命令
        MqttConnectionManager.getInstance().publishDeviceMessage(jsonString, event.getData().getDevId());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true, priority = 0)
    public void onZigbeeSend(ZigbeeSendEvent event) {
        // Same path as onMqttSend, except the target device id comes from the event header and the
        // message goes through the zigbee publish call.
        String jsonString = FastjsonUtils.serialize(event);
        // 发布命令
        MqttConnectionManager.getInstance().publishZigbeeMessage(jsonString, event.getHeader().getDevId());
        Log.d(TAG, "onEventMainThread: ZigbeeSendEvent==========" + FastjsonUtils.serialize(event));
    }

    @Override
    public void onMqttReceive(MqttReceiveEvent event) {
        LogUtil.log(TAG, FastjsonUtils.serialize(event));
        // Read before the switch, so every message, INFO_APP included, must carry a non-null data
        // part.
        String devId = event.getData().getDevId();

        // Checked before any protocol handling: a message on the zigbee app-in topic for the
        // logged-in user also posts GatewayBindEvent, on top of whatever its protocol branch
        // posts. The logged-in user must be set here.
        if (event.getTopic().equals("d9lab/zigbee/app/in/" + EHome.getInstance().getmUser().getTopic())) {
            EventBus.getDefault().post(new GatewayBindEvent(event.getData().getDevId(), event.getData().getName()));
        }
        int devIndex;
        int sharedDevIndex;
        switch (event.getProtocol()) {
            case Code.INFO_APP:
                EventBus.getDefault().post(new MqttINFOEvent());
                return;
            case Code.ACTIVE_CONFIRM:
                // Compares against the bare prefix with no user topic appended, so the
                // three-argument "Gateway" form is posted only when the topic is exactly that
                // prefix.
                if (event.getTopic().equals("d9lab/zigbee/app/in/")) {
                    EventBus.getDefault().post(new MqttBindSuccessEvent(event.getData().getDevId(), event.getData().getName(), "Gateway"));
                } else {
                    EventBus.getDefault().post(new MqttBindSuccessEvent(event.getData().getDevId(), event.getData().getName()));
                }
                return;
            // Protocol 1 carries an on/off value under dps key "1", which must be present as a
            // Boolean because it is unboxed here. This branch posts statusEvent itself and
            // returns, so the post at the end of the method is not reached.
            case 1:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                // The id lists and DeviceVo lists are parallel: the position of an id in getmDevId
                // is the position of its DeviceVo in getmDeviceVos, and the same holds for the
                // shared pair. Every branch depends on this.
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                    // parseBoolean gives false for a missing or non-"true" value. Example: stored
                    // power "false" and dps "1" true differ, so local_power and power both become
                    // "true". When they already agree, nothing is written.
                    if (Boolean.parseBoolean(EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().get("power")) != (Boolean) event.getData().getDps().get("1")) {
                        EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_power", String.valueOf((Boolean) event.getData().getDps().get("1")));
                        EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("power", String.valueOf((Boolean) event.getData().getDps().get("1")));
                    }
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                    EventBus.getDefault().post(statusEvent);
                    // The on/off event is posted after the status event, so subscribers to both
                    // see the updated map first.
                    if ((Boolean) event.getData().getDps().get("1")) {
                        Log.d(TAG, "onMessageArrived:         MqttReceiveOnEvent");
                        EventBus.getDefault().post(new MqttReceiveOnEvent(devIndex, event.getData().getDevId()));
                    } else {
                        Log.d(TAG, "onMessageArrived:         MqttReceiveOffEvent");
                        EventBus.getDefault().post(new MqttReceiveOffEvent(devIndex, event.getData().getDevId()));
                    }
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                    String currentState = EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().get("power");
                    Log.d(TAG, "onMessageArrived:       currentState     " + currentState);
                    // Same comparison as for own devices, applied to the shared list; a missing
                    // "power" entry counts as false.
                    if (Boolean.parseBoolean(currentState) != (Boolean) event.getData().getDps().get("1")) {
                        EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_power", String.valueOf((Boolean) event.getData().getDps().get("1")));
                        EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("power", String.valueOf((Boolean) event.getData().getDps().get("1")));
                    }
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                    EventBus.getDefault().post(statusEvent);
                    if ((Boolean) event.getData().getDps().get("1")) {
                        Log.d(TAG, "onMessageArrived:       sharedDevice   MqttReceiveSharedOnEvent");
                        EventBus.getDefault().post(new MqttReceiveSharedOnEvent(sharedDevIndex, event.getData().getDevId()));
                    } else {
                        Log.d(TAG, "onMessageArrived:        sharedDevice   MqttReceiveSharedOffEvent");
                        EventBus.getDefault().post(new MqttReceiveSharedOffEvent(sharedDevIndex, event.getData().getDevId()));
                    }
                }
                return;
            // executionType 2 means a countdown was set and 0 means it was cancelled; other values
            // post nothing. The two key checks are independent, so a payload with both "1" and
            // "stripsMode" posts two events. A set with "1" passes only that Boolean, and a set
            // with stripsMode passes the whole dps map.
            case Code.COUNT_DOWN_FEEDBACK:
                if (event.getData().getExecutionType() == 2) {
                    if (event.getData().getDps().get("1") != null)
                        EventBus.getDefault().post(new MqttSetCdSuccessEvent(event.getData().getDevId(), event.getData().getDuration(), (Boolean) event.getData().getDps().get("1")));
                    if (event.getData().getDps().get("stripsMode") != null)
                        EventBus.getDefault().post(new MqttSetCdSuccessEvent(event.getData().getDevId(), event.getData().getDuration(), event.getData().getDps()));
                } else if (event.getData().getExecutionType() == 0) {
                    if (event.getData().getDps().get("1") != null)
                        EventBus.getDefault().post(new MqttCancelCdSuccessEvent(event.getData().getDevId()));
                    if (event.getData().getDps().get("stripsMode") != null)
                        EventBus.getDefault().post(new MqttCancelCdSuccessEvent(event.getData().getDevId(), event.getData().getDps()));
                }
                return;
            // Same 2-is-set, 0-is-cancelled mapping as the countdown branch, but only the device
            // id is passed on.
            case Code.TIMER_FEEDBACK:
                if (event.getData().getExecutionType() == 2) {
                    EventBus.getDefault().post(new MqttSetTimerSuccessEvent(event.getData().getDevId()));
                } else if (event.getData().getExecutionType() == 0) {
                    EventBus.getDefault().post(new MqttCancelTimerSuccessEvent(event.getData().getDevId()));
                }
                return;
            case Code.ALREADY_BIND:
                EventBus.getDefault().post(new MqttAlreadyBindEvent(event.getData().getDevId(), event.getData().getEmail(), event.getData().getDevName()));
                return;
            case Code.RESET:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Offline");
                    EventBus.getDefault().post(new MqttReceiveStatusEvent(devIndex, "Offline"));
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Offline");
                    EventBus.getDefault().post(new MqttReceiveSharedStatusEvent(sharedDevIndex, "Offline"));
                }
                // falls through: the offline state is applied and posted once more below
            case Code.OUT_LINE:
                // Marks a known device Offline and posts its list index; an id found in neither
                // list is ignored.
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Offline");
                    EventBus.getDefault().post(new MqttReceiveStatusEvent(devIndex, "Offline"));
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Offline");
                    EventBus.getDefault().post(new MqttReceiveSharedStatusEvent(sharedDevIndex, "Offline"));
                }
                return;
            // Removes the device from both parallel lists at the same index, which keeps the id
            // and DeviceVo positions aligned, and deletes its stored copy. The unbind event
            // carries the old index. Example: own ids [a, b, c], unbind b: index 1 is removed, the
            // lists become [a, c], and the event reports index 1.
            case Code.UNBIND_CONFIRM:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().remove(devIndex);
                    EHome.getInstance().getmDevId().remove(devIndex);
                    EHome.getInstance().getPersistence().deleteDevice(event.getData().getDevId());
                    // A stop request is posted only when a linked TCP entry exists for this device
                    // id.
                    if (EHome.getLinkedTcp().get(event.getData().getDevId()) != null) {
                        EventBus.getDefault().post(new StopTcpEvent(event.getData().getDevId()));
                    }
                    EventBus.getDefault().post(new MqttReceiveUnbindEvent(devIndex, event.getData().getDevId(), MqttReceiveUnbindEvent.ListType.DEVICES_LIST));
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().remove(sharedDevIndex);
                    EHome.getInstance().getmSharedDevId().remove(sharedDevIndex);
                    EHome.getInstance().getPersistence().deleteDevice(event.getData().getDevId());
                    if (EHome.getLinkedTcp().get(event.getData().getDevId()) != null) {
                        EventBus.getDefault().post(new StopTcpEvent(event.getData().getDevId()));
                    }
                    EventBus.getDefault().post(new MqttReceiveUnbindEvent(sharedDevIndex, event.getData().getDevId(), MqttReceiveUnbindEvent.ListType.SHARED_DEVICES_LIST));
                }
                return;
            // Each known light mode writes a numeric code to local_lightMode: POWER writes 4, L
            // writes 1 and RGBL writes 2 (FLOW_MODE_CONTROL below writes 5). An unknown mode, or
            // an id in neither list, returns without posting statusEvent.
            case Code.LIGHT_CONTROL:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                switch (event.getData().getLightMode()) {
                    case Code.LIGHT_MODE_POWER:
                        Log.d(TAG, "onMessageArrived: LIGHT_MODE_POWER");
                        if (devIndex != -1) {
                            EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                            // Power mode stores the light as off: local_power and
                            // local_light_status are both set to "false", whatever the dps holds.
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(4));
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_power", String.valueOf(false));
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_light_status", String.valueOf(false));
                            statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                        } else if (sharedDevIndex != -1) {
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(4));
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_power", String.valueOf(false));
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_light_status", String.valueOf(false));
                            statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                        } else {
                            return;
                        }
                        // Leaves only the inner lightMode switch; the outer break after it then
                        // takes control to the final statusEvent post.
                        break;
                    case Code.LIGHT_MODE_L:
                        Log.d(TAG, "onMessageArrived: LIGHT_MODE_L");
                        if (devIndex != -1) {
                            EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(1));
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                            // dps "l" must be a String or absent, because of the cast; an absent
                            // value is stored as null.
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_l", (String) event.getData().getDps().get("l"));
                            statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                        } else if (sharedDevIndex != -1) {
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(1));
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_l", (String) event.getData().getDps().get("l"));
                            statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                        } else {
                            return;
                        }
                        break;
                    case Code.LIGHT_MODE_RGBL:
                        Log.d(TAG, "onMessageArrived: LIGHT_MODE_RGBL");
                        if (devIndex != -1) {
                            EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(2));
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_l", (String) event.getData().getDps().get("l"));
                            EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_rgb", (String) event.getData().getDps().get("rgb"));
                            statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                        } else if (sharedDevIndex != -1) {
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(2));
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_l", (String) event.getData().getDps().get("l"));
                            EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_rgb", (String) event.getData().getDps().get("rgb"));
                            statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                        } else {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                break;
            // Flow mode stores code 5, marks the device powered, and copies l, t and the four
            // colours rgb1 to rgb4 unchanged from dps.
            case Code.FLOW_MODE_CONTROL:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                Log.d(TAG, "onMessageArrived: FLOW_MODE_CONTROL");
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(5));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_l", (String) event.getData().getDps().get("l"));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_t", (String) event.getData().getDps().get("t"));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_rgb1", (String) event.getData().getDps().get("rgb1"));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_rgb2", (String) event.getData().getDps().get("rgb2"));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_rgb3", (String) event.getData().getDps().get("rgb3"));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_rgb4", (String) event.getData().getDps().get("rgb4"));
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(5));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_l", (String) event.getData().getDps().get("l"));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_t", (String) event.getData().getDps().get("t"));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_rgb1", (String) event.getData().getDps().get("rgb1"));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_rgb2", (String) event.getData().getDps().get("rgb2"));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_rgb3", (String) event.getData().getDps().get("rgb3"));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_rgb4", (String) event.getData().getDps().get("rgb4"));
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                } else {
                    return;
                }
                break;
            case Code.STRIP_FEEDBACK:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                // stripsPower must be present as a String, because contains is called on it below.
                String strip_status = (String) event.getData().getDps().get("stripsPower");
                Log.d(TAG, "onMessageArrived: STRIP_CONTROL");
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                    // The device counts as powered if any character of stripsPower is "1".
                    // Example: "0100" gives "true" and "0000" gives "false". The raw string is
                    // also kept under local_strip_status.
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_power", String.valueOf(strip_status.contains("1")));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_strip_status", strip_status);
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_power", String.valueOf(strip_status.contains("1")));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_strip_status", strip_status);
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                } else {
                    return;
                }
                break;
            case Code.DOOR_WINDOW_FEEDBACK:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                Boolean dw_state = (Boolean) event.getData().getDps().get("1");
                Log.d(TAG, "onMessageArrived: DOOR_WINDOW_FEEDBACK");
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                    // String.valueOf on a null Boolean gives the text "null", so a message without
                    // key "1" stores "null" rather than failing.
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_power", String.valueOf(dw_state));
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_power", String.valueOf(dw_state));
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                } else {
                    return;
                }
                break;
            // Unlike the other feedback branches, this writes "power" rather than local_power, and
            // it also records the arrival time in epoch milliseconds under
            // local_light_sensor_time.
            case Code.SENSOR_LIGHT_FEEDBACK:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                Boolean ls_state = (Boolean) event.getData().getDps().get("1");
                Log.d(TAG, "onMessageArrived: SENSOR_LIGHT_FEEDBACK");
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("power", String.valueOf(ls_state));
                    EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("local_light_sensor_time", String.valueOf(System.currentTimeMillis()));
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("power", String.valueOf(ls_state));
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("local_light_sensor_time", String.valueOf(System.currentTimeMillis()));
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                } else {
                    return;
                }
                break;
            case Code.ELECTRIC_DOOR_FEEDBACK:
                devIndex = EHome.getInstance().getmDevId().indexOf(devId);
                sharedDevIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
                if (devIndex != -1) {
                    EHome.getInstance().getmDeviceVos().get(devIndex).getDevice().setStatus("Online");
                    // Compared with the stored "DOOR" value, which parseBoolean reads as false
                    // when missing; the value is written only when it differs.
                    if (Boolean.parseBoolean(EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().get("DOOR")) != (Boolean) event.getData().getDps().get("1")) {
                        EHome.getInstance().getmDeviceVos().get(devIndex).getFunctionValuesMap().put("DOOR", String.valueOf((Boolean) event.getData().getDps().get("1")));
                    }
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, devIndex, devId);
                } else if (sharedDevIndex != -1) {
                    EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getDevice().setStatus("Online");
                    if (Boolean.parseBoolean(EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().get("DOOR")) != (Boolean) event.getData().getDps().get("1")) {
                        EHome.getInstance().getmSharedDeviceVos().get(sharedDevIndex).getFunctionValuesMap().put("DOOR", String.valueOf((Boolean) event.getData().getDps().get("1")));
                    }
                    statusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDevIndex, devId);
                } else {
                    return;
                }
                break;
            // Protocols not listed are ignored, apart from the GatewayBindEvent that may already
            // have been posted above.
            default:
                return;
        }
        // Reached only through a break, and every branch that breaks has assigned a new
        // statusEvent just before, so this never re-posts an older event.
        EventBus.getDefault().post(statusEvent);
    }

    @Override
    public void onZigbeeReceive(ZigbeeReceiveEvent event) {
        // The null check lets topicless messages through to the switch. A matching topic requires
        // a JSON-object string payload, from which "name" is read for the bind event.
        if (event.getTopic() != null && event.getTopic().equals("d9lab/zigbee/app/in/" + EHome.getInstance().getmUser().getTopic())) {
            JSONObject dataObject = JSON.parseObject((String) event.getPayload());
            EventBus.getDefault().post(new GatewayBindEvent(event.getHeader().getDevId(), dataObject.getString("name")));
            Log.d(TAG, "onZigBeeMessageArrived: MQTT devId:" + event.getHeader().getDevId() + " name:  " + dataObject.getString("name"));
        }
        switch (event.getHeader().getProtocol()) {
            case Code.GATEWAY_REPORT:
                EventBus.getDefault().post(new GatewayReportEvent(event.getTopic(), event.getHeader(), event.getPayload()));
                break;
            case Code.GATEWAY_STATUS_CHANGE:
                EventBus.getDefault().post(new GatewayStatusChangeEvent(event.getTopic(), event.getHeader(), event.getPayload()));
                break;
            case Code.GATEWAY_SMART_SCENE:
                EventBus.getDefault().post(new GatewaySmartSceneStatusEvent(event.getTopic(), event.getHeader(), event.getPayload()));
                break;
            case Code.GATEWAY_RESET:
                EventBus.getDefault().post(new GatewayResetEvent(event.getTopic(), event.getHeader(), event.getPayload()));
                break;
            case Code.GATEWAY_OFFLINE:
                EventBus.getDefault().post(new GatewayOutLineEvent(event.getTopic(), event.getHeader(), event.getPayload()));
                break;
            case Code.GATEWAY_INFO_APP:
                EventBus.getDefault().post(new MqttINFOEvent());
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system does not recreate this service on its own; it runs
        // again only when something starts it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onConnected() {
        LogUtil.log(TAG, "onMqttConnectSuccess");
        EHome.getInstance().setMqttOn(true);
        reconnectAllowed = true;
        // The account-level subscriptions are made before the per-device ones.
        MqttConnectionManager.getInstance().subscribeUserTopic();
        MqttConnectionManager.getInstance().subscribeGatewayBind();
        // Only own devices are subscribed here. A product named "Gateway" gets a zigbee
        // subscription and anything else a device subscription, so getProductName must be non-null
        // for each entry.
        if (EHome.getInstance().getmDeviceVos() != null && EHome.getInstance().getmDeviceVos().size() > 0) {
            for (DeviceVo deviceVo : EHome.getInstance().getmDeviceVos()) {
                EHome.getInstance().getmSharingDevId().add(deviceVo.getDevice().getDevId());
                if (deviceVo.getProductName().equals("Gateway")) {
                    MqttConnectionManager.getInstance().subscribeZigbee(deviceVo.getDevice().getDevId());
                } else {
                    MqttConnectionManager.getInstance().subscribeDevice(deviceVo.getDevice().getDevId());
                }
                try {
                    // A failed save is printed and the loop goes on, so one bad device does not
                    // block the subscriptions of the rest.
                    EHome.getInstance().getPersistence().saveDevice(deviceVo);
                } catch (PersistenceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConnectionError() {
        LogUtil.log(TAG, "onMqttConnectFailed: ");
        EHome.getInstance().setMqttOn(false);
        // The body clears reconnectAllowed, so it runs at most once per call. Example: an error at
        // 0 ms reconnects at once and schedules the task for 1000 ms; a second error at 500 ms
        // finds the gate closed and does nothing. With the network off nothing is tried, and the
        // connectivity receiver reconnects when the network returns.
        while (EHome.getInstance().isNetworkOn() && reconnectAllowed) {
            reconnectAllowed = false;
            mHandler.postDelayed(reconnectTask, 1000);
            MqttConnectionManager.getInstance().reconnect();
        }

    }

    @Override
    public void onConnectionLost() {
        LogUtil.log(TAG, "onMqttConnectLost:");
        EHome.getInstance().setMqttOn(false);
        // Same one-shot gate as onConnectionError. The task is posted before reconnect is called,
        // so the gate reopens even if reconnect itself never calls back.
        while (EHome.getInstance().isNetworkOn() && reconnectAllowed) {
            reconnectAllowed = false;
            mHandler.postDelayed(reconnectTask, 1000);
            MqttConnectionManager.getInstance().reconnect();
        }
    }

    /**
     * Inner class, so it can reach the service; registered in onCreate and removed in onDestroy.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only -1, 0 and 1 are handled; any other value changes no flag. Types 0 and 1 are
            // handled the same way, and there the return and the break have the same effect.
            int network = NetworkUtil.getNetworkType(context);
            switch (network) {
                case 0:
                    EHome.getInstance().setNetworkOn(true);
                    // Reconnects only while MQTT is marked off, so a connectivity broadcast during
                    // a live session does not restart it.
                    if (EHome.getInstance().isMqttOn())
                        return;
                    else
                        MqttConnectionManager.getInstance().reconnect();
                    break;
                case 1:
                    EHome.getInstance().setNetworkOn(true);
                    if (EHome.getInstance().isMqttOn())
                        return;
                    else
                        MqttConnectionManager.getInstance().reconnect();
                    break;
                case -1:
                    EHome.getInstance().setNetworkOn(false);
                    // The MQTT flag is cleared without a disconnect, so the next 0 or 1 broadcast
                    // sees it off and calls reconnect.
                    EHome.getInstance().setMqttOn(false);
                    break;
            }

        }
    }
}
