/*
 * Drives the app's gateway screens under Robolectric the way a user reaches them: it taps rows and
 * buttons, waits with Hosts.await for replies, and then checks both the views and the records kept
 * in Hosts.cloud. Each screen opened through next or gatewayScreen is registered with its
 * ActivityController in the static screens map. back uses that map to bring a parent screen to the
 * front again, and tearDown uses it to destroy every screen after the test. Helpers must be called
 * in order: next reads the start that the tap before it caused, and row lays a list out before
 * looking up one of its view holders. Most flows save a screen, wait for it to finish, and then
 * call back on its parent.
 */
package com.norrivan.smart.views.zigbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.norrivan.smart.AppRun;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.widget.SeekArc;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.zigbeeBean.GatewayExecutionVO;
import com.norrivan.smart.zigbeeBean.Scenes;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.home.AreaTesting;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.util.Code;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

/** The gateway screens as the app opens them, against the cloud and gateway stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GatewayScreensTest {
    /**
     * Each test starts Hosts and resets it, so each one begins from the same records whatever the
     * test before it changed.
     */
    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.reset();
        // EventBus sticky events outlive a test, so one posted earlier would be delivered to any
        // screen that registers for it here; they are cleared first.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Runs pause, stop and destroy, following the lifecycle order, on each controller still
        // registered. A screen a test has already removed from the map, as
        // leavingTheGatewayAtOnceEndsItsReplies does, is not destroyed twice.
        for (ActivityController<?> c : screens.values()) c.pause().stop().destroy();
        // The map is static and so shared by every test, so it is emptied to keep one test's
        // controllers from being torn down again in the next.
        screens.clear();
        Hosts.stop();
    }

    /**
     * Timeout in milliseconds given to every Hosts.await: 15 seconds.
     */
    private static final long T = 15000;
    /**
     * Links each running activity to its controller so that back and tearDown can drive its
     * lifecycle. It is static because the static helpers also register screens in it.
     */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Runs the screen that `from` started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Robolectric removes the intent from the started-activity queue as it returns it, so each
        // start can be taken only once; with no pending start the result is null and getComponent
        // throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            // The intent's own component names the class, and the intent is passed on so its
            // extras reach the new screen; setup runs create, start, resume and makes it visible.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
            screens.put(c.get(), c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // The checked exception becomes an AssertionError so callers need no throws clause and
            // the test fails on the spot.
            throw new AssertionError(e);
        }
    }

    /** The screen comes to the front again (its child screen closed). */
    static void back(Activity screen) {
        // Only pause and resume run, so the screen gets the same onResume it would get when a
        // child closes; the screen must be registered in screens, or get returns null.
        screens.get(screen).pause().resume();
    }

    /** A tap; the looper then runs, which lets ButterKnife take the next click. */
    static void tap(View view) {
        // performClick calls the listener synchronously; any work it posts to the main looper
        // waits for idle.
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper that is due now, including posted UI updates
        // and callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only during layout, so the list is measured 1080 wide exactly
        // and at most 6000 high before a holder is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        // Lays the list out at its measured height; rows that fall beyond that height stay
        // unbound.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for such a row throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity screen, int list) {
        // Counts the adapter's items, not the rows on screen, so it also reflects data that has
        // loaded but not been laid out.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    static void click(Activity screen, int list, int position, int view) {
        // Lays the list out, finds the view by id inside the row at the position, and taps it with
        // the looper run afterwards.
        tap(row(screen.findViewById(list), position).findViewById(view));
    }

    static String text(View parent, int id) {
        // Reads the view as a TextView, so the id must name a TextView or a subclass.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window through the decor view rather than one page.
        return text(screen.getWindow().getDecorView(), id);
    }

    static int image(View parent, int id) {
        // Returns the resource id that Robolectric records as the drawable's source, so icons can
        // be compared by R.drawable id.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void slide(Activity screen, int id, int progress) {
        SeekBar bar = screen.findViewById(id);
        // setProgress alone reports onProgressChanged with fromUser false and never an end of
        // tracking.
        bar.setProgress(progress);
        // Calls the registered listener's onStopTrackingTouch by hand, as the end of a drag would;
        // a bar with no listener set gives null here.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static boolean toast(Activity screen, int text) {
        // Compares only the latest toast, so a later toast hides an earlier one.
        return screen.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    /** The views of the gateway tab's alert (0) or light (1) page. */
    static View page(GatewayMainActivity main, int page) {
        // The gateway tab's fragment is taken as the first fragment of the activity's manager.
        Fragment gateway = main.getSupportFragmentManager().getFragments().get(0);
        // Its child fragments are assumed to be ordered alert then light, so page 0 is the alert
        // page and page 1 the light page.
        return gateway.getChildFragmentManager().getFragments().get(page).getView();
    }

    /**
     * The gateway screen as a user opens it (the launcher's home tab, the gateway's row), its info
     * loaded, on the tab (0 gateway, 1 auto, 2 devices).
     */
    private GatewayMainActivity gatewayScreen(int tab) throws Exception {
        // The home screen is launched first so the gateway is opened from its row in the device
        // list.
        Activity home = AppRun.launch();
        // The row index is gw01's place in the EHome device id list, so the tap lands on the
        // gateway's row whatever order the devices load in.
        tap(row(home.findViewById(R.id.xrv_device_list), EHome.getInstance().getmDevId().indexOf("gw01")).findViewById(R.id.rl_item_device_list));
        // The gateway screen is built from the intent AreaTesting.started returns and registered
        // by hand so tearDown destroys it.
        ActivityController<GatewayMainActivity> c = Robolectric.buildActivity(GatewayMainActivity.class, AreaTesting.started()).setup();
        screens.put(c.get(), c);
        GatewayMainActivity main = c.get();
        // The sub-device list reaching exactly one row marks the gateway's info as loaded.
        Hosts.await(() -> ((RecyclerView) main.findViewById(R.id.rv_gateway_subdevice_list)).getAdapter().getItemCount() == 1, T);
        // Tab 1 is opened through tv_title1 and tab 2 through tv_title2; tab 0 is the one already
        // shown.
        if (tab > 0) tap(main.findViewById(tab == 1 ? R.id.tv_title1 : R.id.tv_title2));
        // Drains work the tab switch posted before the screen is handed back.
        idle();
        return main;
    }

    /** The cloud's record of a device. */
    private static JSONObject record(String devId) {
        // Linear search through the cloud's device records by the devId inside each "device"
        // object.
        for (Object o : Hosts.cloud.records("devices")) {
            if (devId.equals(((JSONObject) o).getJSONObject("device").getString("devId"))) return (JSONObject) o;
        }
        // With no match the result is null, and state would then throw on it.
        return null;
    }

    /** A device's state as the gateway reported it to the cloud. */
    private static String state(String devId, String key) {
        // Values come back as strings, e.g. "true" for a light that is on.
        return record(devId).getJSONObject("functionValuesMap").getString(key);
    }

    private static JSONObject info(String collection) {
        // The first record of the collection, e.g. the gateway's single alertInfos record.
        return Hosts.cloud.records(collection).getJSONObject(0);
    }

    private static JSONObject smartScene(int index) {
        // Indexes follow the cloud's list order; a newly added scene comes after the two that
        // exist, at index 2.
        return Hosts.cloud.records("smartScenes").getJSONObject(index);
    }

    private static boolean checked(String collection, int trigger) {
        // The checked flag of the trigger device at that position in the record's
        // triggerDeviceVOList.
        return info(collection).getJSONArray("triggerDeviceVOList").getJSONObject(trigger).getBooleanValue("checked");
    }

    @Test
    public void gatewaySwitchesLightAlertAndPlug() throws Exception {
        GatewayMainActivity main = gatewayScreen(0);
        RecyclerView plugs = main.findViewById(R.id.rv_gateway_subdevice_list);
        // The plug starts on, shown by the coloured plug icon.
        assertEquals(R.drawable.ic_zigbee_gateway_plug, image(row(plugs, 0), R.id.iv_item_zigbee_control_icon));

        View light = page(main, 1);
        // The light page's tap area switches the light on; the tip then offers to disable it.
        tap(light.findViewById(R.id.rl_tap_area));
        Hosts.await(() -> text(light, R.id.tv_tip).equals(main.getString(R.string.zigbee_tap_to_disable)), T);
        // The cloud must have the light as on once the tip has changed.
        assertEquals("true", state("gw01", "light"));

        // The alert is off while the light is on: a tap turns the alert on.
        View alert = page(main, 0);
        // Tapping the state icon sends the alert's power; the tip text confirms it is on.
        tap(alert.findViewById(R.id.iv_gateway_state));
        Hosts.await(() -> text(alert, R.id.tip_1).equals(main.getString(R.string.zigbee_alert_enabled)), T);
        assertEquals("true", state("gw01", "power"));

        // Tapping the plug's row turns it off; the icon switches to the gray variant once the
        // reply arrives.
        tap(row(plugs, 0).findViewById(R.id.ll_item_zigbee_control));
        Hosts.await(() -> image(row(plugs, 0), R.id.iv_item_zigbee_control_icon) == R.drawable.ic_zigbee_gateway_plug_gray, T);
        // The plug's power must be "false" in the cloud as well.
        assertEquals("false", state("zbplug01", "power"));
    }

    @Test
    public void lightColourFollowsTheArc() throws Exception {
        GatewayMainActivity main = gatewayScreen(0);
        View light = page(main, 1);
        // The light must be on before the colour arc is used.
        tap(light.findViewById(R.id.rl_tap_area));
        Hosts.await(() -> text(light, R.id.tv_tip).equals(main.getString(R.string.zigbee_tap_to_disable)), T);
        SeekArc arc = light.findViewById(R.id.sac_light_color);
        // A press and release at (0, 300) on the arc set its progress from that point.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
        // The expected colour comes from the light fragment's own getRGBValue for the arc's
        // progress, so the test holds for any point the touch lands on.
        int[] rgb = ((GWAbstractLightFragment) main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(1)).getRGBValue(arc.getProgress());
        // colorData is stored as red_green_blue joined by underscores, e.g. "255_0_0".
        Hosts.await(() -> (rgb[0] + "_" + rgb[1] + "_" + rgb[2]).equals(state("gw01", "colorData")), T);
        ImageView swatch = light.findViewById(R.id.civ_light_color);
        // The swatch must show the same colour as a ColorDrawable.
        assertEquals(Color.rgb(rgb[0], rgb[1], rgb[2]), ((ColorDrawable) swatch.getDrawable()).getColor());
    }

    @Test
    public void subDevicePairs() throws Exception {
        GatewayMainActivity main = gatewayScreen(2);
        // Opens the product types for a new sub-device from the devices tab.
        tap(main.findViewById(R.id.tv_gateway_add_child_device));
        GWChildDeviceActivity types = next(main);
        // Two product types are listed; the first is chosen.
        Hosts.await(() -> count(types, R.id.xrv_product_type_list) == 2, T);
        click(types, R.id.xrv_product_type_list, 0, R.id.rl_product_type_item);
        AddChildDeviceActivity pairing = next(types);
        tap(pairing.findViewById(R.id.tv_controlhub_config));
        // The pairing screen closes itself once pairing is done.
        Hosts.await(pairing::isFinishing, T);
        assertTrue(toast(pairing, R.string.scene_toast_add_success));
        // The waiting window sensor joined the gateway: the devices tab lists it.
        back(main);
        // The devices list grows from six to seven rows.
        Hosts.await(() -> count(main, R.id.xrv_gateway_device_list) == 7, T);
        // The cloud links the window sensor to the gateway by its gatewayId, 5.
        assertEquals(5, record("zbwindow01").getIntValue("gatewayId"));
    }

    @Test
    public void sensorsShowTheirValuesAndScenes() throws Exception {
        GatewayMainActivity main = gatewayScreen(2);
        // Six sub-devices are listed; row 1 opens the humiture screen and row 3 the motion sensor.
        Hosts.await(() -> count(main, R.id.xrv_gateway_device_list) == 6, T);
        click(main, R.id.xrv_gateway_device_list, 1, R.id.ll_item_zigbee_gateway_device);
        DvHumitrueActivity humiture = next(main);
        // Temperature shows as the value followed by the unit string, here 22.5.
        assertEquals("22.5" + humiture.getString(R.string.zigbee_humitrue_temp), text(humiture, R.id.tv_temp_degree));
        click(main, R.id.xrv_gateway_device_list, 3, R.id.ll_item_zigbee_gateway_device);
        DvMSensorActivity motion = next(main);
        // The motion sensor screen loads one scene, its title "Motion light".
        Hosts.await(() -> count(motion, R.id.xrv_motion_sensor_list) == 1, T);
        assertEquals("Motion light", text(row(motion.findViewById(R.id.xrv_motion_sensor_list), 0), R.id.tv_item_auto_title));
        // Back on the gateway's own tab, its settings are at hand again.
        tap(main.findViewById(R.id.tv_title0));
        // The title bar's right-hand settings area is visible only on that tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_title_right).getVisibility());
    }

    @Test
    public void aSensorsSceneEditedFromTheHomeListIsSaved() throws Exception {
        Activity home = AppRun.launch();
        // The motion sensor's row is found by its place in the EHome device id list.
        tap(row(home.findViewById(R.id.xrv_device_list), EHome.getInstance().getmDevId().indexOf("zbmotion01")).findViewById(R.id.rl_item_device_list));
        DvMSensorActivity motion = next(home);
        Hosts.await(() -> count(motion, R.id.xrv_motion_sensor_list) == 1, T);
        // The sensor's one scene opens in the scene editor.
        click(motion, R.id.xrv_motion_sensor_list, 0, R.id.ll_item_zigbeee_auto);
        AddOrEditZBSceneActivity scene = next(motion);
        ((EditText) scene.findViewById(R.id.et_auto_name)).setText("Hall motion");
        // The title bar's right-hand view saves; the editor then finishes with a success toast.
        tap(scene.findViewById(R.id.ll_title_right));
        Hosts.await(scene::isFinishing, T);
        assertTrue(toast(scene, R.string.zigbee_save_scene_success));
    }

    @Test
    public void theGatewayTabShowsASensorsLatestReport() throws Exception {
        // The gateway reports for its motion sensor: nobody moves.
        Hosts.cloud.state("zbmotion01", "power", false);
        // The cloud state is set before the screen opens, so the first load already carries the
        // report.
        GatewayMainActivity main = gatewayScreen(0);
        RecyclerView log = main.findViewById(R.id.xrv_gateway_information_list);
        // The information list holds two entries once loaded.
        Hosts.await(() -> log.getAdapter().getItemCount() == 2, T);
        // The newest entry begins with the "nobody moved" text.
        assertTrue(text(row(log, 0), R.id.iv_item_zigbee_information_detail).startsWith(main.getString(R.string.zigbee_nobody_move)));
    }

    private AlertActivity alertScreen() throws Exception {
        GatewayMainActivity main = gatewayScreen(1);
        // The auto tab's alert row opens the alert settings.
        tap(main.findViewById(R.id.ll_auto_alert));
        AlertActivity alert = next(main);
        // The alert screen counts as loaded once mExecutionUpload holds exactly one entry.
        Hosts.await(() -> WhatieApplication.getInstance().mExecutionUpload.size() == 1, T);
        return alert;
    }

    private void backTo(Activity screen) {
        // Returning from a child screen reloads, so the same one-entry check is awaited before the
        // next step.
        back(screen);
        Hosts.await(() -> WhatieApplication.getInstance().mExecutionUpload.size() == 1, T);
    }

    /** Sets the timer screen to start and end (HHmm) and, unless -1, clears that weekday (0 Sunday), then saves. */
    private static void setTimer(SetTimerActivity timer, int start, int end, int clear) {
        TimePicker from = timer.findViewById(R.id.tp_set_timer_start), to = timer.findViewById(R.id.tp_set_timer_end);
        // Times are HHmm numbers: 2200 splits into hour 22 and minute 0, and 630 into 6 and 30.
        from.setCurrentHour(start / 100);
        from.setCurrentMinute(start % 100);
        to.setCurrentHour(end / 100);
        to.setCurrentMinute(end % 100);
        // Weekday check boxes run in reverse of the weekday number: clearing 0 (Sunday) unchecks
        // child 6.
        if (clear >= 0) ((CheckBox) ((ViewGroup) timer.findViewById(R.id.ll_set_timer_week)).getChildAt(6 - clear)).setChecked(false);
        // Saves through the title bar's right-hand view.
        tap(timer.findViewById(R.id.ll_title_right));
    }

    @Test
    public void alertTriggersAndPeriodAreKept() throws Exception {
        AlertActivity alert = alertScreen();
        tap(alert.findViewById(R.id.ll_zigbee_alert_trigger_device));
        TriggerDeviceActivity triggers = next(alert);
        // Turns on the second trigger device's switch and saves.
        click(triggers, R.id.xrv_alert_trigger_device_list, 1, R.id.sw_item_alet_trigger);
        tap(triggers.findViewById(R.id.ll_title_right));
        Hosts.await(triggers::isFinishing, T);
        // The cloud's alert record has trigger 1 checked.
        assertTrue(checked("alertInfos", 1));
        backTo(alert);

        tap(alert.findViewById(R.id.ll_zigbee_alert_timed));
        SetTimerActivity timer = next(alert);
        // 22:00 to 06:30, with Sunday cleared.
        setTimer(timer, 2200, 630, 0);
        Hosts.await(timer::isFinishing, T);
        JSONObject effect = info("alertInfos").getJSONObject("smartSceneEffect");
        // End time is stored as the number 630, so it has no leading zero; timerType "0111111" has
        // Sunday first and cleared.
        assertEquals("2200 630 0111111", effect.get("startTime") + " " + effect.get("endTime") + " " + effect.get("timerType"));
        backTo(alert);
        // The app-wide effect period prints as "22:00--06:30" once the alert screen has reloaded.
        assertEquals("22:00--06:30", WhatieApplication.getInstance().mEffect.toString());
    }

    @Test
    public void alertDelayDurationBlinkAndVolumeAreKept() throws Exception {
        AlertActivity alert = alertScreen();
        tap(alert.findViewById(R.id.tv_delay_effective_time));
        DelayEffectiveTimeActivity delay = next(alert);
        // The 15-second delay is picked and saved.
        tap(delay.findViewById(R.id.ll_effect_15s));
        tap(delay.findViewById(R.id.ll_title_right));
        Hosts.await(delay::isFinishing, T);
        backTo(alert);
        assertEquals("15s", text(alert, R.id.tv_delay_effective_time));

        tap(alert.findViewById(R.id.ll_alert_time));
        AlertBlinkTimeActivity duration = next(alert);
        // One minute of alert time is picked.
        tap(duration.findViewById(R.id.ll_blink_1min));
        tap(duration.findViewById(R.id.ll_title_right));
        Hosts.await(duration::isFinishing, T);
        backTo(alert);
        assertEquals(alert.getString(R.string.zigbee_1_min), text(alert, R.id.tv_alert_time));

        tap(alert.findViewById(R.id.ll_blink_time));
        AlertBlinkTimeActivity blink = next(alert);
        // The same activity class picks the blink time, here none.
        tap(blink.findViewById(R.id.ll_no_blink));
        tap(blink.findViewById(R.id.ll_title_right));
        Hosts.await(blink::isFinishing, T);
        backTo(alert);
        assertEquals(alert.getString(R.string.zigbee_no_blink), text(alert, R.id.tv_blink_time));
        // The one-minute choice is stored as 60 in alertDuration.
        assertEquals(60, info("alertInfos").getIntValue("alertDuration"));

        // The volume is sent when the drag ends, not on each step.
        slide(alert, R.id.sb_alert_volume, 80);
        Hosts.await(() -> info("alertInfos").getIntValue("volume") == 80, T);
    }

    @Test
    public void doorbellTriggersAndRingtone() throws Exception {
        GatewayMainActivity main = gatewayScreen(1);
        tap(main.findViewById(R.id.ll_auto_doorbell));
        DoorBellActivity bell = next(main);
        // The doorbell screen is loaded once mExecutionUpload holds one entry.
        Hosts.await(() -> WhatieApplication.getInstance().mExecutionUpload.size() == 1, T);
        tap(bell.findViewById(R.id.ll_zigbee_doorbell_trigger));
        TriggerDeviceActivity triggers = next(bell);
        click(triggers, R.id.xrv_alert_trigger_device_list, 1, R.id.sw_item_alet_trigger);
        tap(triggers.findViewById(R.id.ll_title_right));
        Hosts.await(triggers::isFinishing, T);
        assertTrue(checked("doorBellInfos", 1));

        back(bell);
        Hosts.await(() -> WhatieApplication.getInstance().mExecutionUpload.size() == 1, T);
        // Saved untouched, the bell keeps its own tone (order 1).
        tap(bell.findViewById(R.id.ll_zigbee_doorbell_tone));
        ShowItemActivity untouched = next(bell);
        Hosts.await(() -> count(untouched, R.id.xrv_delay_time) == 2, T);
        tap(untouched.findViewById(R.id.ll_title_right));
        // Saving the tone list untouched keeps ringtone 1 on the first scene's first execution in
        // zigbeePayload.
        assertEquals(Integer.valueOf(1), ((GatewayExecutionVO) ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getExecutions().get(0)).getRingtone());

        back(bell);
        Hosts.await(() -> WhatieApplication.getInstance().mExecutionUpload.size() == 1, T);
        tap(bell.findViewById(R.id.ll_zigbee_doorbell_tone));
        ShowItemActivity tones = next(bell);
        Hosts.await(() -> count(tones, R.id.xrv_delay_time) == 2, T);
        // Picking the second tone sends ringtoneOrder 2 at once, before the list is saved.
        click(tones, R.id.xrv_delay_time, 1, R.id.ll_time_check);
        Hosts.await(() -> info("doorBellInfos").getJSONObject("ringtone").getIntValue("ringtoneOrder") == 2, T);
        tap(tones.findViewById(R.id.ll_title_right));
        // The tone screen closes on save.
        assertTrue(tones.isFinishing());
    }

    @Test
    public void nightLightSwitchTriggersAndDelay() throws Exception {
        GatewayMainActivity main = gatewayScreen(1);
        tap(main.findViewById(R.id.ll_auto_night_light));
        NightLightActivity night = next(main);
        Hosts.await(() -> WhatieApplication.getInstance().mExecutionUpload.size() == 1, T);
        SwitchButton sw = night.findViewById(R.id.sw_night_light);
        // The switch shows checked only once the reply arrives, so it is awaited.
        tap(sw);
        Hosts.await(sw::isChecked, T);

        tap(night.findViewById(R.id.ll_light_trigger_device));
        NightLightTriggerActivity triggers = next(night);
        // One trigger device (the door) is refused, with the rule.
        tap(triggers.findViewById(R.id.ll_title_right));
        // The night light refuses to save with only the door as trigger.
        assertEquals("Turn on at least two trigger devices", ShadowToast.getTextOfLatestToast());
        // Turning on the second device lets the save go through.
        click(triggers, R.id.xrv_nlight_trigger_device, 1, R.id.sw_item_alet_trigger);
        tap(triggers.findViewById(R.id.ll_title_right));
        Hosts.await(triggers::isFinishing, T);
        assertTrue(checked("nightLightInfos", 1));

        back(night);
        Hosts.await(() -> WhatieApplication.getInstance().mExecutionUpload.size() == 1, T);
        tap(night.findViewById(R.id.ll_light_delay_set));
        ShowItemActivity delays = next(night);
        // Position 2 of the delay list is the five-minute choice.
        click(delays, R.id.xrv_delay_time, 2, R.id.ll_time_check);
        tap(delays.findViewById(R.id.ll_title_right));
        Hosts.await(delays::isFinishing, T);
        back(night);
        // The night light screen reloads after the delay screen closes.
        Hosts.await(() -> "5min".equals(text(night, R.id.tv_light_delay_time)), T);
    }

    /** The gateway screen that newScene opened. */
    private GatewayMainActivity main;

    /** A new gateway scene of the name, added from the auto tab. */
    private AddOrEditZBSceneActivity newScene(String name) throws Exception {
        main = gatewayScreen(1);
        tap(main.findViewById(R.id.tv_gateway_add_scenes));
        AddOrEditZBSceneActivity scene = next(main);
        ((EditText) scene.findViewById(R.id.et_auto_name)).setText(name);
        return scene;
    }

    /** The new scene, saved as the auto tab's third, opened again from that tab. */
    private AddOrEditZBSceneActivity reopened() {
        back(main);
        // Three scenes means the two that were there plus the new one at index 2.
        Hosts.await(() -> count(main, R.id.xrv_auto_list) == 3, T);
        // The third row opens the saved scene in the editor again.
        click(main, R.id.xrv_auto_list, 2, R.id.ll_item_zigbeee_auto);
        return next(main);
    }

    /** The choices of a new execution of the scene on the device of the row (0 gateway, 1 plug). */
    private static ShowItemActivity newExecution(AddOrEditZBSceneActivity scene, int device) {
        // Opens the list of devices a scene can act on.
        tap(scene.findViewById(R.id.tv_automation_then_add));
        AutoExecutionsActivity executions = next(scene);
        // Two devices are listed: 0 is the gateway and 1 the plug.
        Hosts.await(() -> count(executions, R.id.xrv_auto_dconditions_list) == 2, T);
        click(executions, R.id.xrv_auto_dconditions_list, device, R.id.rl_item_auto_dconditions);
        // The device's choices open next.
        return next(executions);
    }

    /** The door sensor's first choice as a condition of the scene. */
    private static void doorCondition(AddOrEditZBSceneActivity scene) {
        tap(scene.findViewById(R.id.tv_automation_if_add));
        AutoConditionsActivity conditions = next(scene);
        // Five devices can be conditions; the door sensor is row 4.
        Hosts.await(() -> count(conditions, R.id.xrv_auto_dconditions_list) == 5, T);
        click(conditions, R.id.xrv_auto_dconditions_list, 4, R.id.rl_item_auto_dconditions);
        ShowItemActivity door = next(conditions);
        // Takes the first choice and saves it.
        click(door, R.id.xrv_delay_time, 0, R.id.ll_time_check);
        tap(door.findViewById(R.id.ll_title_right));
        // The scene editor comes to the front again with the condition added.
        back(scene);
    }

    @Test
    public void aHumitureConditionSavesAfterATemperatureThenACancelledHumidity() throws Exception {
        AddOrEditZBSceneActivity scene = newScene("Warm");
        tap(scene.findViewById(R.id.tv_automation_if_add));
        AutoConditionsActivity conditions = next(scene);
        Hosts.await(() -> count(conditions, R.id.xrv_auto_dconditions_list) == 5, T);
        int humiture = 0;
        while (!"Humiture".equals(text(row(conditions.findViewById(R.id.xrv_auto_dconditions_list), humiture), R.id.tv_item_conditions_device_name))) humiture++;
        click(conditions, R.id.xrv_auto_dconditions_list, humiture, R.id.rl_item_auto_dconditions);
        ShowItemActivity item = next(conditions);
        // A temperature high on its wheel, confirmed; then the humidity wheel, cancelled.
        click(item, R.id.xrv_delay_time, 0, R.id.ll_time_check);
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(wheel).getView()).setValue(150);
        wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Row 2 opens the humidity wheel, which is then cancelled.
        click(item, R.id.xrv_delay_time, 2, R.id.ll_time_check);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tap(item.findViewById(R.id.ll_title_right));
        back(scene);
        // Exactly one condition reaches the scene.
        assertEquals(1, count(scene, R.id.xrv_automation_if_list));
    }

    @Test
    public void gatewaySceneIsAddedOnlyWithACondition() throws Exception {
        AddOrEditZBSceneActivity scene = newScene("Plug on at the door");
        ShowItemActivity plug = newExecution(scene, 1);
        click(plug, R.id.xrv_delay_time, 1, R.id.ll_time_check);
        // The plug execution's second choice is saved.
        tap(plug.findViewById(R.id.ll_title_right));
        back(scene);
        // Saving with an execution but no condition is refused with a toast.
        tap(scene.findViewById(R.id.ll_title_right));
        assertTrue(toast(scene, R.string.zigbee_please_add_conditons));

        doorCondition(scene);
        assertEquals(1, count(scene, R.id.xrv_automation_if_list));

        // A second condition asks for all or any: all, then a timer at 07:15.
        tap(scene.findViewById(R.id.tv_automation_if_add));
        // A second condition first raises a popup asking for all or any; "all" is picked.
        tap(shadowOf(scene.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_if_all_met));
        AutoConditionsActivity more = next(scene);
        tap(more.findViewById(R.id.ll_timer_select));
        // A timer at 07:15; end 0 and -1 leave the other fields and weekdays as they are.
        setTimer(next(more), 715, 0, -1);
        back(scene);
        // The period the scene is in force: 08:00 to 20:00.
        tap(scene.findViewById(R.id.ll_effective_time_period));
        // The scene's effective period is set to 08:00 to 20:00.
        setTimer(next(scene), 800, 2000, -1);
        back(scene);
        assertEquals("08:00--20:00", text(scene, R.id.tv_effective_time_period_detail));

        tap(scene.findViewById(R.id.ll_title_right));
        Hosts.await(scene::isFinishing, T);
        assertTrue(toast(scene, R.string.scene_toast_add_success));
        // The new scene is the third in the cloud's list.
        JSONObject saved = smartScene(2);
        JSONArray ifs = saved.getJSONArray("conditions");
        // Checks the name, the door condition, the timer condition's functionName "0715", the plug
        // execution, and startTime 800 in one string.
        assertEquals("Plug on at the door zbdoor01 0715 zbplug01 800", saved.get("name") + " " + ifs.getJSONObject(0).get("devId") + " "
                + ifs.getJSONObject(1).get("functionName") + " " + saved.getJSONArray("executions").getJSONObject(0).get("devId") + " " + saved.get("startTime"));

        // The scene opens again; its door condition's editor starts on the choice made.
        AddOrEditZBSceneActivity again = reopened();
        click(again, R.id.xrv_automation_if_list, 0, R.id.ll_item);
        ShowItemActivity condition = next(again);
        // The first choice's check mark is visible.
        assertEquals(View.VISIBLE, row(condition.findViewById(R.id.xrv_delay_time), 0).findViewById(R.id.iv_check).getVisibility());
    }

    /** Saves a new gateway scene at the door whose execution is the night light's brightness (3) or colour (4), its bar slid to the position. */
    private void nightLightScene(int item, int bar, int position) throws Exception {
        AddOrEditZBSceneActivity scene = newScene("Night light at the door");
        // The gateway's choices; row 1 leads on to the gateway light items.
        ShowItemActivity gatewayItems = newExecution(scene, 0);
        click(gatewayItems, R.id.xrv_delay_time, 1, R.id.ll_time_check);
        ShowGatewayItemActivity light = next(gatewayItems);
        // Item 3 is brightness and item 4 colour.
        click(light, R.id.xrv_delay_time, item, R.id.ll_time_check);
        SetGatewayExeActivity set = next(light);
        // The bar is slid and the value saved before the door condition is added.
        slide(set, bar, position);
        tap(set.findViewById(R.id.ll_title_right));
        back(scene);
        doorCondition(scene);
        // Saving with both an execution and a condition succeeds and closes the editor.
        tap(scene.findViewById(R.id.ll_title_right));
        Hosts.await(scene::isFinishing, T);
    }

    @Test
    public void aGatewaySceneKeepsTheNightLightBrightnessSet() throws Exception {
        nightLightScene(3, R.id.ch_lamp_brightness, 70);
        // funcType 1, nameCode 3, and the value stored as the float 70.0.
        assertEquals("1 3 70.0", execution(smartScene(2)));
    }

    @Test
    public void aGatewaySceneKeepsTheNightLightColourSetAndEdited() throws Exception {
        nightLightScene(4, R.id.ch_lamp_color, 500);
        // The colour position 500 is stored as 500.0.
        assertEquals("1 4 500.0", execution(smartScene(2)));

        // The scene opens again and its colour is changed.
        AddOrEditZBSceneActivity again = reopened();
        click(again, R.id.xrv_automation_then_list, 0, R.id.ll_item);
        ShowGatewayItemActivity edit = next(again);
        // Row 4 is colour again; its setter opens next.
        click(edit, R.id.xrv_delay_time, 4, R.id.ll_time_check);
        SetGatewayExeActivity recolour = next(edit);
        // The colour is slid to 900 and saved.
        slide(recolour, R.id.ch_lamp_color, 900);
        tap(recolour.findViewById(R.id.ll_title_right));
        back(again);
        tap(again.findViewById(R.id.ll_title_right));
        Hosts.await(again::isFinishing, T);
        // Saving again updates the same third scene to 900.0.
        assertEquals("1 4 900.0", execution(smartScene(2)));
    }

    /** The function (1 night light), name code and value of a scene's first execution. */
    private static String execution(JSONObject scene) {
        // Only the first execution is read.
        JSONObject e = scene.getJSONArray("executions").getJSONObject(0);
        // Joins funcType, nameCode and value with spaces, e.g. "1 3 70.0".
        return e.get("funcType") + " " + e.get("nameCode") + " " + e.get("value");
    }

    @Test
    public void leavingTheGatewayAtOnceEndsItsReplies() throws Exception {
        GatewayMainActivity main = gatewayScreen(2);
        Hosts.await(() -> count(main, R.id.xrv_gateway_device_list) == 6, T);
        // Row 0 of the devices list opens the control hub.
        click(main, R.id.xrv_gateway_device_list, 0, R.id.ll_item_zigbee_gateway_device);
        next(main);
        // Back from the control hub, the gateway screen asks for its info and devices; the user leaves at once.
        back(main);
        // The gateway screen is removed from the map first, so tearDown does not destroy it a
        // second time.
        screens.remove(main).pause().stop().destroy();
        // Waits a second after destroying it so replies to its requests arrive after it is gone;
        // the test passes if nothing throws.
        long end = System.currentTimeMillis() + 1000;
        Hosts.await(() -> System.currentTimeMillis() > end, T);
    }

    @Test
    public void gatewaySceneIsEditedSwitchedAndDeleted() throws Exception {
        GatewayMainActivity main = gatewayScreen(1);
        Hosts.await(() -> count(main, R.id.xrv_auto_list) == 2, T);
        // The first existing scene opens for editing and is renamed.
        click(main, R.id.xrv_auto_list, 0, R.id.ll_item_zigbeee_auto);
        AddOrEditZBSceneActivity scene = next(main);
        ((EditText) scene.findViewById(R.id.et_auto_name)).setText("Door alarm");
        // The alert execution's editor starts on its current choice.
        click(scene, R.id.xrv_automation_then_list, 0, R.id.ll_item);
        // The alert execution's editor is saved unchanged.
        tap(((Activity) next(scene)).findViewById(R.id.ll_title_right));
        back(scene);
        tap(scene.findViewById(R.id.ll_title_right));
        Hosts.await(scene::isFinishing, T);
        assertTrue(toast(scene, R.string.zigbee_save_scene_success));
        // The name and the first execution's nameCode 1 are checked together.
        assertEquals("Door alarm 1", smartScene(0).getString("name") + " " + smartScene(0).getJSONArray("executions").getJSONObject(0).get("nameCode"));

        SwitchButton sw = (SwitchButton) row(main.findViewById(R.id.xrv_auto_list), 0).findViewById(R.id.sw_item_auto);
        assertTrue(sw.isChecked());
        tap(sw);
        // The row is looked up again on each check, since a refresh may rebind the list.
        Hosts.await(() -> !((SwitchButton) row(main.findViewById(R.id.xrv_auto_list), 0).findViewById(R.id.sw_item_auto)).isChecked(), T);
        // The cloud's scene status must be false after the switch.
        assertEquals(false, smartScene(0).getBoolean("status"));

        // A long press raises the popup that holds delete.
        row(main.findViewById(R.id.xrv_auto_list), 0).findViewById(R.id.ll_item_zigbeee_auto).performLongClick();
        tap(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_device_delete));
        Hosts.await(() -> count(main, R.id.xrv_auto_list) == 1, T);
        // After deleting, the remaining scene is "Motion light".
        assertEquals("Motion light", smartScene(0).getString("name"));
    }

    @Test
    public void scenesRefreshedWithNoNetworkStopTheirSpinners() throws Exception {
        GatewayMainActivity main = gatewayScreen(1);
        Hosts.await(() -> count(main, R.id.xrv_auto_list) == 2, T);
        tap(main.findViewById(R.id.tv_title2));
        Hosts.await(() -> count(main, R.id.xrv_gateway_device_list) == 6, T);
        click(main, R.id.xrv_gateway_device_list, 3, R.id.ll_item_zigbee_gateway_device);
        DvMSensorActivity motion = next(main);
        Hosts.await(() -> count(motion, R.id.xrv_motion_sensor_list) == 1, T);
        // The socket takes a free port and closes it at the end of the try block, so the cloud URL
        // points at a port with nothing listening.
        try (ServerSocket gone = new ServerSocket(0)) {
            Code.CLOUD_URL = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        }
        // Both lists are pulled to refresh; each spinner must stop even though the request fails.
        for (SwipeRefreshLayout list : new SwipeRefreshLayout[] {motion.findViewById(R.id.srl_motion_sensor_list), main.findViewById(R.id.srl_auto_list)}) {
            AreaTesting.pull(list);
            Hosts.await(() -> !list.isRefreshing(), T);
        }
        // The auto list keeps its two scenes after the failed refresh.
        assertEquals(2, count(main, R.id.xrv_auto_list));
    }

    @Test
    public void controlHubSendsColourBrightnessAndVolume() throws Exception {
        GatewayMainActivity main = gatewayScreen(2);
        Hosts.await(() -> count(main, R.id.xrv_gateway_device_list) == 6, T);
        click(main, R.id.xrv_gateway_device_list, 0, R.id.ll_item_zigbee_gateway_device);
        DvControlHubActivity hub = next(main);
        // Brightness, volume and colour are each sent when their bar's drag ends.
        slide(hub, R.id.ch_lamp_brightness, 70);
        slide(hub, R.id.ch_prompt_volume, 30);
        slide(hub, R.id.ch_lamp_color, 0);
        // Waits until the gateway's colorData is no longer "255_0_0".
        Hosts.await(() -> !"255_0_0".equals(state("gw01", "colorData")), T);
        // colorLight holds brightness 70 and VOLUME holds 30.
        assertEquals("70 30", state("gw01", "colorLight") + " " + state("gw01", "VOLUME"));
    }
}
