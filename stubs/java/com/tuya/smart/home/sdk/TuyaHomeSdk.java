// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras. Signing in always succeeds; published dps are stored and
// echoed to the device's listeners, and each publish is noted in the message list. Every answer
// arrives on the main thread.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every home, device, dp and message lives in static lists of this process, so nothing persists.
 * Each restart begins again with home 1 and its two cameras, unlike the real SDK, whose data is
 * kept in the Tuya cloud.
 */
public class TuyaHomeSdk {

    /** The product id of the camera with a motion (PIR) sensor. */
    private static final String PIR_PRODUCT = "fUa1xfOsABeiiCLL";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<HomeBean> HOMES = new CopyOnWriteArrayList<>();
    private static final List<DeviceHandle> LISTENING = new CopyOnWriteArrayList<>();
    private static final List<MessageBean> MESSAGES = new CopyOnWriteArrayList<>();
    private static User sUser;

    static {
        HomeBean home = new HomeBean(1, "Home", Collections.singletonList("bedroom"));
        home.getDeviceList().add(camera("cam-1", "a1b2c3d4e5f6a7b8", "Camera"));
        home.getDeviceList().add(camera("cam-2", PIR_PRODUCT, "Battery camera"));
        HOMES.add(home);
    }

    private static DeviceBean camera(String devId, String productId, String name) {
        DeviceBean device = new DeviceBean(devId, productId, name);
        Map<String, Object> dps = device.getDps();
        dps.put("106", "1");
        dps.put("109", "8388608|3145728|5242880");
        dps.put("110", 1);
        dps.put("114", "08:00|20:00");
        dps.put("134", false);
        dps.put("135", false);
        dps.put("145", 80);
        dps.put("147", 20);
        dps.put("150", true);
        dps.put("151", "1");
        dps.put("152", "0");
        return device;
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    private static DeviceBean findDevice(String devId) {
        for (HomeBean home : HOMES) {
            for (DeviceBean device : home.getDeviceList()) {
                if (device.getDevId().equals(devId)) {
                    return device;
                }
            }
        }
        return null;
    }

    private static HomeBean findHome(long homeId) {
        for (HomeBean home : HOMES) {
            if (home.getHomeId() == homeId) {
                return home;
            }
        }
        return null;
    }

    public static HomeManager getHomeManagerInstance() {
        return new HomeManager();
    }

    public static Home newHomeInstance(long homeId) {
        return new Home(homeId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new DeviceHandle(devId);
    }

    public static DataManager getDataInstance() {
        return new DataManager();
    }

    public static UserManager getUserInstance() {
        return new UserManager();
    }

    public static TuyaActivator getActivatorInstance() {
        return new TuyaActivator();
    }

    public static MessageManager getMessageInstance() {
        return new MessageManager();
    }

    public static class HomeManager {
        public void queryHomeList(final ITuyaGetHomeListCallback callback) {
            final List<HomeBean> homes = new ArrayList<>(HOMES);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(homes);
                }
            });
        }

        /**
         * lon, lat and geoName are ignored, and the id is the list size plus one. The real SDK
         * creates the home in the cloud, which assigns its id and keeps its location.
         */
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                               final ITuyaHomeResultCallback callback) {
            final HomeBean home = new HomeBean(HOMES.size() + 1, name, rooms);
            HOMES.add(home);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(home);
                }
            });
        }
    }

    public static class Home {
        private final long homeId;

        Home(long homeId) {
            this.homeId = homeId;
        }

        public void getHomeDetail(final ITuyaHomeResultCallback callback) {
            final HomeBean home = findHome(homeId);
            post(new Runnable() {
                @Override
                public void run() {
                    if (home == null) {
                        callback.onError("HOME_NOT_FOUND", "no home " + homeId);
                    } else {
                        callback.onSuccess(home);
                    }
                }
            });
        }
    }

    public static class DataManager {
        public DeviceBean getDeviceBean(String devId) {
            return findDevice(devId);
        }

        /** A copy of the device's dps; empty for an unknown device. */
        public Map<String, Object> getDps(String devId) {
            DeviceBean device = findDevice(devId);
            return device == null ? new HashMap<String, Object>() : new HashMap<>(device.getDps());
        }

        public Object getDp(String devId, String dpId) {
            DeviceBean device = findDevice(devId);
            return device == null ? null : device.getDps().get(dpId);
        }
    }

    public static class UserManager {
        public boolean isLogin() {
            return sUser != null;
        }

        /** Signs in, making the account on its first use. */
        public void loginOrRegisterWithUid(String countryCode, String uid, String password, final ILoginCallback callback) {
            sUser = new User(uid);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(sUser);
                }
            });
        }

        /** The signed-in user; before any sign-in, one with no name. */
        public User getUser() {
            return sUser == null ? new User("") : sUser;
        }
    }

    public static class MessageManager {
        public void getMessageList(final ITuyaDataCallback<List<MessageBean>> callback) {
            final List<MessageBean> messages = new ArrayList<>(MESSAGES);
            Collections.reverse(messages);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(messages);
                }
            });
        }
    }

    static class DeviceHandle implements ITuyaDevice {
        private final String devId;
        private IDevListener listener;

        DeviceHandle(String devId) {
            this.devId = devId;
        }

        /**
         * Stores the dps, answers, then reports them to every listener of the device. Formatting
         * an SD card (dp 111 true) also reports its formatting status (dp 117) as done (100).
         */
        @Override
        public void publishDps(String dps, final IResultCallback callback) {
            final DeviceBean device = findDevice(devId);
            if (device == null) {
                fail(callback);
                return;
            }
            final Map<String, Object> changed = JSON.parseObject(dps);
            device.getDps().putAll(changed);
            MESSAGES.add(new MessageBean(String.valueOf(MESSAGES.size() + 1), devId, device.getName() + ": " + dps,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date())));
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                    report(JSON.toJSONString(changed));
                    if (Boolean.TRUE.equals(changed.get("111"))) {
                        device.getDps().put("117", 100);
                        report("{\"117\":100}");
                    }
                }
            });
        }

        private void report(String dpStr) {
            for (DeviceHandle handle : LISTENING) {
                if (handle.devId.equals(devId) && handle.listener != null) {
                    handle.listener.onDpUpdate(devId, dpStr);
                }
            }
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            this.listener = listener;
            LISTENING.add(this);
        }

        @Override
        public void unRegisterDevListener() {
            LISTENING.remove(this);
            listener = null;
        }

        @Override
        public void renameDevice(String name, final IResultCallback callback) {
            DeviceBean device = findDevice(devId);
            if (device == null) {
                fail(callback);
                return;
            }
            device.setName(name);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                    for (DeviceHandle handle : LISTENING) {
                        if (handle.devId.equals(devId) && handle.listener != null) {
                            handle.listener.onDevInfoUpdate(devId);
                        }
                    }
                }
            });
        }

        /**
         * The device is dropped only from the in-memory homes. The real SDK removes it from the
         * account in the cloud.
         */
        @Override
        public void removeDevice(final IResultCallback callback) {
            DeviceBean device = findDevice(devId);
            if (device == null) {
                fail(callback);
                return;
            }
            for (HomeBean home : HOMES) {
                home.getDeviceList().remove(device);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                    for (DeviceHandle handle : LISTENING) {
                        if (handle.devId.equals(devId) && handle.listener != null) {
                            handle.listener.onRemoved(devId);
                        }
                    }
                }
            });
        }

        private void fail(final IResultCallback callback) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("DEVICE_NOT_FOUND", "no device " + devId);
                }
            });
        }
    }
}
