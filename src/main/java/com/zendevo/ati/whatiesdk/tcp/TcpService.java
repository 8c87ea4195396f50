/*
 * Runs as a started Android service that keeps local TCP links to devices, writes their reports
 * into the shared EHome state and sends outgoing commands. A UdpServerEvent records a linking
 * entry per devId and starts one connect thread with its own Looper, which builds a TcpClient and
 * passes it this service as the second argument. The TcpStateListener callbacks move clients
 * between EHome's linking and linked maps, write incoming data points into the device or
 * shared-device function-value maps, and then post EventBus events. TcpSendInst and ZigbeeSendTcp
 * events are serialized with Fastjson and sent on the client linked under their devId. onCreate
 * must run first to register for events and set serviceRef; onDestroy unregisters and disconnects
 * every linked client.
 */
package com.zendevo.ati.whatiesdk.tcp;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zendevo.ati.whatiesdk.bean.DeviceTcp;
import com.zendevo.ati.whatiesdk.bean.Endpoint;
import com.zendevo.ati.whatiesdk.bean.ZigBeeTcpPayload;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.event.GatewayStatusChangeEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveOffEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveOnEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedOffEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedOnEvent;
import com.zendevo.ati.whatiesdk.event.StopTcpEvent;
import com.zendevo.ati.whatiesdk.event.TcpSendInstEvent;
import com.zendevo.ati.whatiesdk.event.UdpServerEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendTcpEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TcpService extends Service implements TcpStateListener {
    private Handler mHandler = new Handler();
    /**
     * DevIds that already have a connect thread. An entry is removed when its link is lost, so the
     * devId can connect again.
     */
    private HashSet<String> connectingDevIds = new HashSet<>();
    /**
     * Holds this service for the anonymous Runnable in onUdpServer, where "this" would name the
     * Runnable instead; it stays null until onCreate sets it.
     */
    private TcpService serviceRef;
    /**
     * The most recently posted status event. A new instance is created on each update, so a
     * subscriber that keeps a reference keeps the values it was posted with.
     */
    private DeviceStatusNotifyEvent lastStatusEvent;

    /**
     * Looks the devId up in the regular list first, so a devId in both lists updates only the
     * regular entry. Exactly one dps branch runs, tested in this order: "1", "status", "rgb", a
     * lone "l", "rgb1", "stripsPower". If none matches, the device is still marked Online and the
     * status event is still posted. Example: dps {"l": 50, "t": 3} has two keys and no other
     * listed key, so no function value changes.
     */
    @Override
    public void onDeviceTcpUpdate(DeviceTcp deviceTcp) {
        String devId = deviceTcp.getDevId();
        int deviceIndex = EHome.getInstance().getmDevId().indexOf(devId);
        int sharedDeviceIndex = EHome.getInstance().getmSharedDevId().indexOf(devId);
        if (deviceIndex != -1) {
            //是普通设备
            if (!EHome.getInstance().getmDeviceVos().get(deviceIndex).getDevice().getStatus().equals("Online")) {
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getDevice().setStatus("Online");
            }
            // Key "1" must hold a Boolean. Its text goes into both local_power and power, so true
            // becomes "true", and the on or off event carries the list index and the devId.
            if (deviceTcp.getDps().get("1") != null) {
                //开关
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_power", String.valueOf((Boolean) deviceTcp.getDps().get("1")));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("power", String.valueOf((Boolean) deviceTcp.getDps().get("1")));
                if ((Boolean) deviceTcp.getDps().get("1")) {
                    //开
                    EventBus.getDefault().post(new MqttReceiveOnEvent(deviceIndex, deviceTcp.getDevId()));
                } else {
                    //关
                    EventBus.getDefault().post(new MqttReceiveOffEvent(deviceIndex, deviceTcp.getDevId()));
                }
            } else if (deviceTcp.getDps().get("status") != null) {
                // Any non-null "status" value, whatever it holds, writes lightMode "4" and sets
                // local_power and local_light_status to "false".
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(4));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(false));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_light_status", String.valueOf(false));
            } else if (deviceTcp.getDps().get("rgb") != null) {
                Log.d("TcpService", "收到RGB单色光模式TCP消息");
                // This branch needs an Integer "l" next to "rgb". lightMode becomes "2", local_l
                // becomes the number as text (80 gives "80"), and local_rgb becomes the rgb string
                // as received.
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(2));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_l", String.valueOf(((Integer) deviceTcp.getDps().get("l")).intValue()));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_rgb", (String) deviceTcp.getDps().get("rgb"));
            } else if (deviceTcp.getDps().size() == 1 && deviceTcp.getDps().get("l") != null) {
                Log.d("TcpService", "收到白光模式TCP消息");
                // Matches only when "l" is the single key. For example, {"l": 50} gives lightMode
                // "1", local_power "true" and local_l "50".
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(1));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_l", String.valueOf(((Integer) deviceTcp.getDps().get("l")).intValue()));
            } else if (deviceTcp.getDps().get("rgb1") != null) {
                Log.d("TcpService", "收到流光模式TCP消息");
                HashMap<String, Object> dpsMap = deviceTcp.getDps();
                // This branch needs Integer "l" and "t" next to "rgb1". rgb2 to rgb4 are read from
                // the same map and stored without a null check.
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(5));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_l", String.valueOf(((Integer) deviceTcp.getDps().get("l")).intValue()));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_t", String.valueOf(((Integer) deviceTcp.getDps().get("t")).intValue()));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_rgb1", (String) dpsMap.get("rgb1"));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_rgb2", (String) dpsMap.get("rgb2"));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_rgb3", (String) dpsMap.get("rgb3"));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_rgb4", (String) dpsMap.get("rgb4"));
            } else if (deviceTcp.getDps().get("stripsPower") != null) {
                Log.d("TcpService", "收到排插TCP消息");
                // local_power is "true" when the stripsPower text contains any "1": "0100" gives
                // "true" and "0000" gives "false". The full text is stored in local_strip_status.
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(((String) deviceTcp.getDps().get("stripsPower")).contains("1")));
                EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_strip_status", (String) deviceTcp.getDps().get("stripsPower"));
            }
            // A new event with the type, index and devId is created for each update.
            lastStatusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.DEVICES_LIST, deviceIndex, devId);
        } else {
            // A devId found in neither list changes nothing and posts no event.
            if (sharedDeviceIndex == -1) {
                return;
            }
            // The shared branch repeats the regular one key for key, but writes into the
            // shared-device list and posts the Shared on and off events.
            if (!EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getDevice().getStatus().equals("Online")) {
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getDevice().setStatus("Online");
            }
            if (deviceTcp.getDps().get("1") != null) {
                //开关
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_power", String.valueOf((Boolean) deviceTcp.getDps().get("1")));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("power", String.valueOf((Boolean) deviceTcp.getDps().get("1")));
                if ((Boolean) deviceTcp.getDps().get("1")) {
                    //开
                    EventBus.getDefault().post(new MqttReceiveSharedOnEvent(sharedDeviceIndex, deviceTcp.getDevId()));
                } else {
                    //关
                    EventBus.getDefault().post(new MqttReceiveSharedOffEvent(sharedDeviceIndex, deviceTcp.getDevId()));
                }
            } else if (deviceTcp.getDps().get("status") != null) {
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(4));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(false));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_light_status", String.valueOf(false));
            } else if (deviceTcp.getDps().get("rgb") != null) {
                Log.d("TcpService", "收到RGB单色光模式TCP消息");
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(2));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_l", String.valueOf(((Integer) deviceTcp.getDps().get("l")).intValue()));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_rgb", (String) deviceTcp.getDps().get("rgb"));
            } else if (deviceTcp.getDps().size() == 1 && deviceTcp.getDps().get("l") != null) {
                Log.d("TcpService", "收到白光模式TCP消息");
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(1));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_l", String.valueOf(((Integer) deviceTcp.getDps().get("l")).intValue()));
            } else if (deviceTcp.getDps().get("rgb1") != null) {
                Log.d("TcpService", "收到流光模式TCP消息");
                HashMap<String, Object> dpsMap = deviceTcp.getDps();
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_lightMode", String.valueOf(5));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(true));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_l", String.valueOf(((Integer) deviceTcp.getDps().get("l")).intValue()));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_t", String.valueOf(((Integer) deviceTcp.getDps().get("t")).intValue()));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_rgb1", (String) dpsMap.get("rgb1"));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_rgb2", (String) dpsMap.get("rgb2"));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_rgb3", (String) dpsMap.get("rgb3"));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_rgb4", (String) dpsMap.get("rgb4"));
            } else if (deviceTcp.getDps().get("stripsPower") != null) {
                Log.d("TcpService", "收到排插TCP消息");
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(((String) deviceTcp.getDps().get("stripsPower")).contains("1")));
                EHome.getInstance().getmSharedDeviceVos().get(sharedDeviceIndex).getFunctionValuesMap().put("local_strip_status", (String) deviceTcp.getDps().get("stripsPower"));
            }
            lastStatusEvent = new DeviceStatusNotifyEvent(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST, sharedDeviceIndex, devId);
        }
        // Exactly one post per handled report, made after all map writes, so a subscriber that
        // reads the function values sees this update.
        EventBus.getDefault().post(lastStatusEvent);
    }

    @Override
    public void onTcpConnected(TcpClient tcpClient) {
        LogUtil.log("TcpService", "onTcpConnected: " + tcpClient.getAddress());
        // The client is stored under getAddress(). onTcpSendInst and onZigbeeSendTcp look clients
        // up by devId, so they reach this client only when its address equals that devId.
        EHome.getInstance().getLinkedTcp().put(tcpClient.getAddress(), tcpClient);
    }

    @Override
    public void onZigbeeReceived(ZigbeeReceiveEvent event) {
        String devId = event.getHeader().getDevId();
        // Only the regular device list is searched, so a devId found only among shared devices, or
        // in neither list, is dropped.
        int deviceIndex = EHome.getInstance().getmDevId().indexOf(devId);
        if (deviceIndex == -1) {
            return;
        }
        // Only status-change (55) payloads are parsed. Any other protocol is dropped without an event.
        if (event.getHeader().getProtocol() == Code.GATEWAY_STATUS_CHANGE) {//是zigbeeTcp消息
            // The payload is parsed as a JSON string and every data point of every endpoint is
            // checked. For example, {"nameEn": 0, "value": true} sets local_power and power to
            // "true", and a later entry with nameEn 0 overwrites an earlier one.
            ZigBeeTcpPayload tcpPayload = FastjsonUtils.deserialize((String) event.getPayload(), ZigBeeTcpPayload.class);
            for (Endpoint endpoint : tcpPayload.getEndpoints()) {
                for (HashMap<String, Object> dp : endpoint.getDps()) {
                    // nameEn must be numeric. Entries with 0 copy their value, as text, into both
                    // power keys.
                    if ((int) dp.get("nameEn") == 0) {
                        EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("local_power", String.valueOf(dp.get("value")));
                        EHome.getInstance().getmDeviceVos().get(deviceIndex).getFunctionValuesMap().put("power", String.valueOf(dp.get("value")));
                    }
                }
            }
            // Posted once per status-change message with the original header and payload, even
            // when no data point had nameEn 0.
            GatewayStatusChangeEvent gatewayStatusChangeEvent = new GatewayStatusChangeEvent(event.getHeader(), event.getPayload());
            EventBus.getDefault().post(gatewayStatusChangeEvent);
        }
    }

    @Override
    public void onTcpConnectFinished(TcpClient tcpClient) {
        // Removes the linking entry stored under the client's address. While a linking entry holds
        // an ip for a devId, onUdpServer ignores repeat events with that same ip.
        EHome.getInstance().getLinkingTcp().remove(tcpClient.getAddress());

    }

    @Override
    public void onTcpConnectLost(TcpClient tcpClient) {
        // getLinkedTcp is called both on EHome and through getInstance(). A class cannot declare a
        // static and an instance method with the same signature, so both calls reach the same
        // static method and map. The client disconnected here is the one stored under the address,
        // which is not necessarily the tcpClient argument.
        if (EHome.getLinkedTcp().containsKey(tcpClient.getAddress())) {
            EHome.getLinkedTcp().get(tcpClient.getAddress()).disconnect();
        }
        EHome.getInstance().getLinkingTcp().remove(tcpClient.getAddress());
        EHome.getInstance().getLinkedTcp().remove(tcpClient.getAddress());
        // Dropping the key from connectingDevIds lets the next UdpServerEvent for it start a new
        // connect thread.
        connectingDevIds.remove(tcpClient.getAddress());
        LogUtil.log("TcpService", "onTcpConnectLost: ");
    }

    /**
     * Returning null means the service cannot be bound; it runs only when started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * With START_NOT_STICKY the system does not recreate the service after killing its process
     * until something starts it again. The intent and flags are not read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TcpService", "TcpService onCreate: ");
        EHome.getInstance().setTcpServiceOn(true);
        // After register, each @Subscribe method below also receives the latest sticky event of
        // its type, if one was posted with postSticky.
        EventBus.getDefault().register(this);
        serviceRef = this;
    }

    @Override
    public void onDestroy() {
        Log.d("TcpService", "TcpService onDestroy: ");
        EHome.getInstance().setTcpServiceOn(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the linking entries are dropped here. Every linked client is disconnected before
        // the linked map is cleared, so the map holds no client after onDestroy.
        EHome.getLinkingTcp().clear();
        for (Map.Entry<String, TcpClient> clientEntry : EHome.getLinkedTcp().entrySet()) {
            clientEntry.getValue().disconnect();
        }
        EHome.getLinkedTcp().clear();
    }

    /**
     * BACKGROUND mode keeps the send off the main thread. EventBus delivers on its background
     * thread when the event is posted from the main thread, and on the posting thread otherwise.
     * Priority 0 is the default.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onTcpSendInst(final TcpSendInstEvent event) {
        LogUtil.log("TcpService", "TcpSendInstEvent: " + FastjsonUtils.serialize(event));
        // Sent only when a client is linked under this devId. Only the DeviceTcp is serialized and
        // sent.
        TcpClient tcpClient = EHome.getInstance().getLinkedTcp().get(event.getDeviceTcp().getDevId());
        if (tcpClient == null) {
            return;
        }
        tcpClient.send(FastjsonUtils.serialize(event.getDeviceTcp()));

    }

    /**
     * Only the linked map changes. The linking entry and the connectingDevIds entry stay, so a
     * later UdpServerEvent for this devId records its linking entry but starts no connect thread
     * while the devId stays in connectingDevIds.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onStopTcp(final StopTcpEvent stopTcpEvent) {
        EHome.getLinkedTcp().get(stopTcpEvent.getDevId()).disconnect();
        EHome.getLinkedTcp().remove(stopTcpEvent.getDevId());
    }

    /**
     * Uses the same thread mode and sticky delivery as onTcpSendInst.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onZigbeeSendTcp(final ZigbeeSendTcpEvent event) {
        LogUtil.log("TcpService", "ZigbeeSendTcpEvent: ===========" + FastjsonUtils.serialize(event));
        // The whole event, header included, is serialized and sent to the linked client for the
        // header's devId, when one is linked.
        TcpClient tcpClient = EHome.getInstance().getLinkedTcp().get(event.getHeader().getDevId());
        if (tcpClient == null) {
            return;
        }
        tcpClient.send(FastjsonUtils.serialize(event));
    }

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onUdpServer(final UdpServerEvent event) {
        LogUtil.log("TcpService", "UdpServerEvent: " + FastjsonUtils.serialize(event));
        final String devId = event.getDevId();
        final String ip = event.getIp();
        // Skips a devId that is already linking from the same ip. A second event for devId A from
        // ip1, while A is linking from ip1, is ignored; an event for A from ip2 replaces the
        // stored event.
        if (EHome.getInstance().getLinkingTcp().get(devId) != null && ip.equals(EHome.getInstance().getLinkingTcp().get(devId).getIp())) {
            return;
        }
        EHome.getInstance().getLinkingTcp().put(devId, event);
        // A devId that has a connect thread and no lost link gets no new connection, even from a
        // new ip. Only the linking entry is updated.
        if (!connectingDevIds.contains(devId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // prepare gives this new thread a message queue so Handlers can be created on
                    // it. loop then blocks, keeping the thread alive to process messages until its
                    // looper quits.
                    Looper.prepare();
                    new TcpClient(devId, serviceRef).connect(ip);
                    Looper.loop();

                }
            }).start();
            // Recorded right after the thread starts, so the next event for this devId on this
            // path skips thread creation.
            connectingDevIds.add(devId);
        }
    }
}
