package com.zendevo.ati.whatiesdk.ehome;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.User;
import com.zendevo.ati.whatiesdk.event.StopTcpEvent;
import com.zendevo.ati.whatiesdk.event.UdpServerEvent;
import com.zendevo.ati.whatiesdk.mqtt.MqttConnectionManager;
import com.zendevo.ati.whatiesdk.mqtt.MyMqttService;
import com.zendevo.ati.whatiesdk.mqtt.persistence.ConnectionDatabase;
import com.zendevo.ati.whatiesdk.mqtt.persistence.PersistenceException;
import com.zendevo.ati.whatiesdk.tcp.TcpClient;
import com.zendevo.ati.whatiesdk.tcp.TcpService;
import com.zendevo.ati.whatiesdk.udp.UdpService;
import com.zendevo.ati.whatiesdk.util.AppLifecycleManager;
import com.zendevo.ati.whatiesdk.util.Code;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;

/**
 * The SDK's session: the signed-in user, the own, shared and sharing device lists, the state of
 * the MQTT, TCP and UDP services (which set their flags themselves), the TCP links and the local
 * device store. mDevId[i] is the devId of mDeviceVos[i] (the same holds for the shared lists); the
 * list objects never change, so adapters may hold them.
 */
public class EHome {

    private static EHome sInstance;

    /** The app's accessId and accessKey: the manifest meta-data APPID and SECRETKEY, read in init. */
    private static String APPID = "";
    private static String SECRETKEY = "";

    /** TCP links by devId, and the devices announced over UDP that are being linked. */
    private static final Map<String, TcpClient> linkedTcp = new ConcurrentHashMap<>();
    private static final Map<String, UdpServerEvent> linkingTcp = new ConcurrentHashMap<>();

    private Application mContext;
    private ConnectionDatabase persistence;
    private User mUser;

    private final List<DeviceVo> mDeviceVos = new ArrayList<>();
    private final List<String> mDevId = new ArrayList<>();
    private final List<DeviceVo> mSharedDeviceVos = new ArrayList<>();
    private final List<String> mSharedDevId = new ArrayList<>();
    private final List<String> mSharingDevId = new ArrayList<>();
    /** devId to the last room name a device list gave it. */
    private final Map<String, String> roomName = new ConcurrentHashMap<>();
    private final Map<String, Object> multiName = new HashMap<>();

    private volatile boolean mqttOn;
    private volatile boolean myMqttServiceOn;
    private volatile boolean networkOn;
    private volatile boolean tcpServiceOn;
    private volatile boolean udpServiceOn;

    public static synchronized EHome getInstance() {
        if (sInstance == null) {
            sInstance = new EHome();
        }
        return sInstance;
    }

    /**
     * Keeps the application, opens the device store, reads APPID and SECRETKEY and registers
     * AppLifecycleManager, which starts and stops the UDP and TCP services with the foreground.
     * REST calls go to the setting Code.CLOUD_URL, when the app gives one. Call on the main thread.
     */
    public void init(Application app) {
        mContext = app;
        persistence = new ConnectionDatabase(app);
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                APPID = meta.getString("APPID", APPID);
                SECRETKEY = meta.getString("SECRETKEY", SECRETKEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        app.registerActivityLifecycleCallbacks(new AppLifecycleManager());
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl base = Code.CLOUD_URL == null ? null : HttpUrl.get(Code.CLOUD_URL);
            Request r = chain.request();
            return chain.proceed(base == null ? r : r.newBuilder().url(r.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build());
        }).build());
    }

    public static String getAPPID() {
        return APPID;
    }

    public static String getSECRETKEY() {
        return SECRETKEY;
    }

    public static Map<String, TcpClient> getLinkedTcp() {
        return linkedTcp;
    }

    public static Map<String, UdpServerEvent> getLinkingTcp() {
        return linkingTcp;
    }

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User user) {
        mUser = user;
    }

    public boolean isLogin() {
        return mUser != null;
    }

    public ConnectionDatabase getPersistence() {
        return persistence;
    }

    public List<DeviceVo> getmDeviceVos() {
        return mDeviceVos;
    }

    public List<String> getmDevId() {
        return mDevId;
    }

    public List<DeviceVo> getmSharedDeviceVos() {
        return mSharedDeviceVos;
    }

    public List<String> getmSharedDevId() {
        return mSharedDevId;
    }

    public List<String> getmSharingDevId() {
        return mSharingDevId;
    }

    public Map<String, String> getRoomName() {
        return roomName;
    }

    public Map<String, Object> getMultiName() {
        return multiName;
    }

    /**
     * Replaces the own devices with a copy of devices (callers clear their list afterwards). While
     * MQTT is on, each device's topic is subscribed, as MyMqttService does on connect.
     */
    public void saveDevices(List<DeviceVo> devices) {
        List<DeviceVo> copy = new ArrayList<>(devices);
        Map<String, DeviceVo> held = new HashMap<>();
        for (DeviceVo vo : mDeviceVos) {
            held.put(vo.getDevice().getDevId(), vo);
        }
        mDeviceVos.clear();
        mDevId.clear();
        for (DeviceVo vo : copy) {
            reported(held.get(vo.getDevice().getDevId()), vo);
            lastKnown(vo);
            mDeviceVos.add(vo);
            mDevId.add(vo.getDevice().getDevId());
            if (vo.getRoomName() != null) {
                roomName.put(vo.getDevice().getDevId(), vo.getRoomName());
            }
            if (isMqttOn()) {
                if ("Gateway".equals(vo.getProductName())) {
                    MqttConnectionManager.getInstance().subscribeZigbee(vo.getDevice().getDevId());
                } else {
                    MqttConnectionManager.getInstance().subscribeDevice(vo.getDevice().getDevId());
                }
                // Kept as on connect: the LAN link serves only the devices kept there.
                try {
                    persistence.saveDevice(vo);
                } catch (PersistenceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveSharedDevices(List<DeviceVo> devices) {
        List<DeviceVo> copy = new ArrayList<>(devices);
        mSharedDeviceVos.clear();
        mSharedDevId.clear();
        for (DeviceVo vo : copy) {
            lastKnown(vo);
            mSharedDeviceVos.add(vo);
            mSharedDevId.add(vo.getDevice().getDevId());
        }
    }

    /** A device already held keeps what it reported (its local_* values) when the list is reloaded. */
    private static void reported(DeviceVo held, DeviceVo vo) {
        if (held == null || held.getFunctionValuesMap() == null || vo.getFunctionValuesMap() == null) return;
        for (Map.Entry<String, String> e : held.getFunctionValuesMap().entrySet()) {
            if (e.getKey().startsWith("local_")) vo.getFunctionValuesMap().put(e.getKey(), e.getValue());
        }
    }

    /**
     * Until a device reports, its local state is the one the cloud lists: its power and a strip's
     * sockets (MyMqttService writes local_power only where a report differs from "power").
     */
    private static void lastKnown(DeviceVo vo) {
        Map<String, String> values = vo.getFunctionValuesMap();
        if (values == null) return;
        if (values.get(Code.FUNCTION_MAP_POWER) != null) values.putIfAbsent(Code.FUNCTION_MAP_LOCAL_POWER, values.get(Code.FUNCTION_MAP_POWER));
        if (values.get(Code.STRIP_POWER) != null) values.putIfAbsent(Code.FUNCTION_MAP_LOCAL_STRIP_POWER, values.get(Code.STRIP_POWER));
    }

    public void saveSharingDevices(List<DeviceVo> devices) {
        List<DeviceVo> copy = new ArrayList<>(devices);
        mSharingDevId.clear();
        for (DeviceVo vo : copy) {
            mSharingDevId.add(vo.getDevice().getDevId());
        }
    }

    /**
     * Drops an own device from both lists and the store, and closes its TCP link if it has one.
     */
    public void removeDevice(String devId) {
        int index = mDevId.indexOf(devId);
        if (index != -1) {
            mDevId.remove(index);
            mDeviceVos.remove(index);
        }
        forget(devId);
    }

    public void removeSharedDevice(String devId) {
        int index = mSharedDevId.indexOf(devId);
        if (index != -1) {
            mSharedDevId.remove(index);
            mSharedDeviceVos.remove(index);
        }
        forget(devId);
    }

    private void forget(String devId) {
        if (persistence != null) {
            persistence.deleteDevice(devId);
        }
        if (linkedTcp.get(devId) != null) {
            EventBus.getDefault().post(new StopTcpEvent(devId));
        }
    }

    /**
     * Whether the own or shared device devId is a gateway (product name "Gateway").
     */
    public boolean getIsGateWay(String devId) {
        int index = mDevId.indexOf(devId);
        if (index != -1) {
            return "Gateway".equals(mDeviceVos.get(index).getProductName());
        }
        index = mSharedDevId.indexOf(devId);
        return index != -1 && "Gateway".equals(mSharedDeviceVos.get(index).getProductName());
    }

    public void reSubscribeDeviceTopic(String devId) {
        MqttConnectionManager.getInstance().subscribeDevice(devId);
    }

    public void reSubscribeZigbeeTopic(String devId) {
        MqttConnectionManager.getInstance().subscribeZigbee(devId);
    }

    public void startMqttService() {
        mContext.startService(new Intent(mContext, MyMqttService.class));
    }

    public void startTcpService() {
        mContext.startService(new Intent(mContext, TcpService.class));
    }

    public void startUdpService() {
        mContext.startService(new Intent(mContext, UdpService.class));
    }

    public void stopTcpService() {
        mContext.stopService(new Intent(mContext, TcpService.class));
    }

    public void stopUdpService() {
        mContext.stopService(new Intent(mContext, UdpService.class));
    }

    public boolean isMqttOn() {
        return mqttOn;
    }

    public void setMqttOn(boolean mqttOn) {
        this.mqttOn = mqttOn;
    }

    public boolean isMyMqttServiceOn() {
        return myMqttServiceOn;
    }

    public void setMyMqttServiceOn(boolean myMqttServiceOn) {
        this.myMqttServiceOn = myMqttServiceOn;
    }

    public boolean isNetworkOn() {
        return networkOn;
    }

    public void setNetworkOn(boolean networkOn) {
        this.networkOn = networkOn;
    }

    public boolean isTcpServiceOn() {
        return tcpServiceOn;
    }

    public void setTcpServiceOn(boolean tcpServiceOn) {
        this.tcpServiceOn = tcpServiceOn;
    }

    public boolean isUdpServiceOn() {
        return udpServiceOn;
    }

    public void setUdpServiceOn(boolean udpServiceOn) {
        this.udpServiceOn = udpServiceOn;
    }
}
