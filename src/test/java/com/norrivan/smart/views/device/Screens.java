package com.norrivan.smart.views.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support for the device and room screens: the hosts signed in, the app started from its
 * launcher; screens opened with the intents the app starts them with.
 */
public abstract class Screens {

    @Before
    public void signIn() throws Exception {
        Hosts.start();
        Hosts.reset();
        Hosts.signIn();
    }

    /** The screens a test opened, closed at its end as the app closes them. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void stopHosts() throws Exception {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        opened.clear();
        Hosts.stop();
    }

    /** The launcher that online() started. */
    protected static ActivityController<MainActivity> launcher;

    /** Starts the app from its launcher, as its users do (see Hosts.online). */
    protected static ActivityController<MainActivity> online() {
        return launcher = Hosts.online();
    }

    protected static DeviceVo device(String devId) {
        return EHome.getInstance().getmDeviceVos().get(EHome.getInstance().getmDevId().indexOf(devId));
    }

    protected static Intent with(Class<?> screen, String key, java.io.Serializable value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        idle();
        return activity;
    }

    /** Opens the screen that the given one started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The row view of a list at a position, laid out as the screen would show it. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cloud's record of a collection whose field (a dotted path) has the value. */
    protected static JSONObject record(String collection, String path, Object value) {
        for (Object o : Hosts.cloud.records(collection)) {
            Object v = o;
            for (String key : path.split("\\.")) v = v == null ? null : ((JSONObject) v).get(key);
            if (String.valueOf(value).equals(String.valueOf(v))) return (JSONObject) o;
        }
        return null;
    }

    protected static void await(BooleanSupplier condition) {
        Hosts.await(condition, 10000);
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
