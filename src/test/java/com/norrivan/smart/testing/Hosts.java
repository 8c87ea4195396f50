package com.norrivan.smart.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.views.MainActivity;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.bean.User;
import com.zendevo.ati.whatiesdk.callback.HomeListCallback;
import com.zendevo.ati.whatiesdk.callback.UserCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.hosts.Cloud;
import stubs.hosts.Devices;

/**
 * Test support: the hosts of the app on this machine. start() runs, once per JVM, a mosquitto
 * broker on a free port (it must be installed), the cloud stand-in and the devices and gateway
 * stand-in, and for each test points the app's settings at them and lets Paho's MqttAndroidClient
 * bind its MqttService under Robolectric. await() runs the main looper and the services the app
 * starts until a condition holds; stop() destroys those services at the end of a test.
 */
public final class Hosts {
    /** The signed-in user of cloud-data.json, its home and the password that signIn() uses. */
    public static final String EMAIL = "demo@home.example", PASSWORD = "123456";
    public static final int HOME_ID = 1;

    public static Cloud cloud;
    public static Devices devices;
    public static int brokerPort;
    private static int pairingPort;
    private static Application bound;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    private Hosts() {
    }

    /** Starts the hosts (once), points the settings at them and readies the SDK for this test. */
    public static synchronized void start() throws Exception {
        if (cloud == null) {
            brokerPort = freePort();
            File conf = File.createTempFile("mosquitto", ".conf");
            conf.deleteOnExit();
            try (Writer w = new FileWriter(conf)) {
                w.write("listener " + brokerPort + " 127.0.0.1\nallow_anonymous true\n");
            }
            // The broker ends when this JVM does, however it ends: then its input pipe closes.
            new ProcessBuilder("sh", "-c", "mosquitto -c \"$0\" & read x; kill $!", conf.getPath())
                    .redirectErrorStream(true).redirectOutput(new File(conf.getPath() + ".log")).start();
            for (int i = 0; !reachable(brokerPort); i++) {
                if (i > 50) throw new IOException("mosquitto did not start on " + brokerPort);
                Thread.sleep(100);
            }
            cloud = Cloud.start(0, new File(Cloud.DATA));
            // The LAN ports too are free ones, so that test JVMs side by side don't meet.
            Code.UDP_SERVER_PORT = freePort();
            Code.TCP_INST_PORT = freePort();
            devices = Devices.start(new File(Cloud.DATA), "tcp://127.0.0.1:" + brokerPort, "127.0.0.1",
                    Code.UDP_SERVER_PORT, Code.TCP_INST_PORT);
            cloud.devices = devices;
            devices.cloud = cloud;
            pairingPort = devices.listenPairing("127.0.0.1", 0);
        }
        BuildConfig.SMARTCONFIG_HOST = "127.0.0.1";
        BuildConfig.SMARTCONFIG_PORT = pairingPort;
        BuildConfig.BASE_URL = BuildConfig.CLOUD_URL = "http://127.0.0.1:" + cloud.port() + "/";
        BuildConfig.MQTT_HOST = Code.MQTT_URL = "127.0.0.1";
        BuildConfig.MQTT_PORT = Code.MQTT_PORT = brokerPort;
        BuildConfig.MQTT_SSL = Code.MQTT_SSL = false;
        Code.CLOUD_URL = BuildConfig.CLOUD_URL;
        Application app = RuntimeEnvironment.getApplication();
        if (bound != app) {
            bound = app;
            services.clear();
            // No application class of the app's own: set the SDK up as the app's would.
            if (app.getClass() == Application.class) EHomeInterface.getINSTANCE().init(app);
            MqttService service = Robolectric.setupService(MqttService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                    service.onBind(new Intent(app, MqttService.class)));
        }
    }

    /** Destroys the services the app started in this test (call it in @After, as the app stops). */
    public static void stop() throws InterruptedException {
        for (ActivityController<MainActivity> main : launched) {
            try {
                main.pause().stop().destroy();
            } catch (RuntimeException e) {
                // the test closed it already
            }
        }
        launched.clear();
        // As when the network goes: the MQTT session then ends without a reconnect.
        EHome.getInstance().setNetworkOn(false);
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops what the app changed in the cloud's records and the devices' states. */
    public static void reset() {
        cloud.reset();
        devices.reset();
    }

    /** Signs in through EHomeInterface.ehome_login as a login screen would, and picks the user's own home. */
    public static User signIn() {
        return signIn(EMAIL);
    }

    /** Signs in the cloud's user of that email (its password is PASSWORD too). */
    public static User signIn(String email) {
        final User[] user = new User[1];
        EHomeInterface.getINSTANCE().ehome_login(null, email, PASSWORD, "", new UserCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<User>> response) {
                user[0] = response.body().getValue();
            }
        });
        await(() -> user[0] != null, 5000);
        Application app = RuntimeEnvironment.getApplication();
        EHome.getInstance().setmUser(user[0]);
        SharedPreferenceUtils.put(app, Code.SP_USER_ID, user[0].getId());
        SharedPreferenceUtils.put(app, Code.SP_USER_EMAIL, user[0].getEmail());
        // The user's own home (else the first one they joined) is their default home and the one shown first;
        // a user without a home keeps none (-1, "-1").
        final Home[] own = new Home[1];
        EHomeInterface.getINSTANCE().getUserHomeList(null, new HomeListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Home>> response) {
                List<Home> homes = response.body().getList();
                Home pick = new Home();
                pick.setId(-1);
                pick.setName("-1");
                if (!homes.isEmpty()) {
                    pick = homes.get(0);
                }
                for (Home home : homes) {
                    if (home.getHost().getId() == user[0].getId()) {
                        pick = home;
                        break;
                    }
                }
                own[0] = pick;
            }
        });
        await(() -> own[0] != null, 5000);
        SharedPreferenceUtils.put(app, "defaultHomeId", own[0].getId());
        SharedPreferenceUtils.put(app, "defaultHomeName", own[0].getName());
        SharedPreferenceUtils.put(app, Code.SP_HOME_ID, own[0].getId());
        SharedPreferenceUtils.put(app, Code.SP_HOME_NAME, own[0].getName());
        return user[0];
    }

    /**
     * Starts the app from its launcher, as its users do, and lets its start-up requests (homes,
     * rooms, devices) and MQTT settle; stop() closes it.
     */
    public static ActivityController<MainActivity> online() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        launched.add(main);
        settle();
        return main;
    }

    /** Waits until no request is on its way, the main looper is idle and MQTT is on. */
    public static void settle() {
        await(() -> EHome.getInstance().isMqttOn() && shadowOf(Looper.getMainLooper()).isIdle()
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 10000);
    }

    /**
     * Runs the main looper, and creates each service the app started, until the condition holds;
     * fails after timeoutMs.
     */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            startServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates (once) and starts each service the app started, and destroys each it stopped. */
    @SuppressWarnings("unchecked")
    private static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            if (name.equals(MqttService.class.getName())) continue;
            try {
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create());
                }
                services.get(name).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A port free for both TCP and UDP. */
    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0); DatagramSocket d = new DatagramSocket(s.getLocalPort())) {
            return s.getLocalPort();
        }
    }

    private static boolean reachable(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
