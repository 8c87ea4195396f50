/*
 * Opens each device's control screen, either from an intent built around the cached DeviceVo or by
 * tapping its row on the launcher's home tab, and drives its buttons and seek bars. Each change is
 * checked twice: in the state that Hosts.devices keeps per device, and back in the screen or list.
 * tapRow, myDevices and myDevice find rows by a device's index in EHome's device id list, so they
 * rely on the lists keeping that order.
 */
package com.norrivan.smart.views.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrivan.smart.AppRun;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.home.AreaTesting;
import com.norrivan.smart.views.profile.MyDeviceListActivity;
import com.norrivan.smart.widget.ColorBar;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plugs, lights and strips switched and set from their screens, as the device list opens them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest extends Screens {

    /**
     * Returns the state Hosts.devices holds for devId as a JSONObject. It is called inside await
     * lambdas, so each poll sees the latest value.
     */
    private static JSONObject state(String devId) {
        return Hosts.devices.state.get(devId);
    }

    @Test
    public void switchesAPlug() {
        online();
        PlugDetailActivity plug = open(PlugDetailActivity.class, with(PlugDetailActivity.class, "device", device("plug01")));
        click(plug, R.id.btn_device_detail_switch);
        // Key "1" holds the plug's power, and the first click turns the plug, which was on, off.
        await(() -> !state("plug01").getBooleanValue("1"));
        // The device state is awaited first, then the screen label, which may update later.
        await(() -> plug.getString(R.string.device_off).equals(text(plug, R.id.tv_device_control_state)));
        click(plug, R.id.btn_device_detail_switch);
        await(() -> state("plug01").getBooleanValue("1"));
        await(() -> plug.getString(R.string.device_on).equals(text(plug, R.id.tv_device_control_state)));
    }

    @Test
    public void setsALightsColourBrightnessAndFlow() {
        online();
        LightDetailActivity light = open(LightDetailActivity.class, with(LightDetailActivity.class, "device", device("rgb01")));
        LightRGBFragment rgb = (LightRGBFragment) light.getSupportFragmentManager().getFragments().get(0);
        // setProgress only moves the bars. The test then calls onStopTrackingTouch as a lifted
        // finger would, and expects colour and brightness to be sent after it.
        rgb.cbRgblColor.setProgress(600);
        rgb.sbLight.setProgress(29);
        rgb.onStopTrackingTouch(rgb.sbLight);
        await(() -> "0_255_88".equals(state("rgb01").getString("rgb")));
        // Progress 29 is expected back as l of 30, one above it, and the same offset turns 69 into
        // 70 below.
        assertEquals("30", String.valueOf(state("rgb01").get("l")));

        click(light, R.id.ll_white_button);
        assertTrue(light.findViewById(R.id.iv_light_white).isSelected());
        // Fragment page 1 is the white-light page, whose listener gets the release.
        slide(light, 1, R.id.sb_white_light, 69);
        await(() -> "70".equals(String.valueOf(state("rgb01").get("l"))));

        click(light, R.id.ll_flow_button);
        click(light, R.id.btn_flow_to_detail);
        // The for-result request is peeked so it stays queued. receiveResult needs its intent
        // below to route the colours back.
        Intent started = shadowOf(light).peekNextStartedActivityForResult().intent;
        FlowColorDetailActivity colors = follow(light, FlowColorDetailActivity.class);
        // This selects the second colour slot, so the bar's new value goes to rgb2 while rgb1
        // keeps its value, as asserted below.
        click(colors, R.id.rl_color_edit2);
        ((ColorBar) colors.findViewById(R.id.cb_flow_color)).setProgress(1024);
        click(colors, R.id.btn_flow_detail_apply);
        // Robolectric does not pass a finished activity's result to its caller, so receiveResult
        // delivers the intent FlowColorDetailActivity set, and idle runs the work that follows.
        shadowOf(light).receiveResult(started, Activity.RESULT_OK, shadowOf(colors).getResultIntent());
        idle();
        await(() -> "0_0_255".equals(state("rgb01").getString("rgb2")));
        assertEquals("255_0_0", state("rgb01").getString("rgb1"));
    }

    @Test
    public void aLightReopenedAfterTheListReloadsShowsItsReportedMode() {
        online();
        LightDetailActivity light = open(LightDetailActivity.class, tapRow(launcher.get(), "rgb01"));
        click(light, R.id.ll_white_button);
        slide(light, 1, R.id.sb_white_light, 69);
        // The cached DeviceVo's values must reach 70 for progress 69 before the screen is left.
        await(() -> "70".equals(device("rgb01").getFunctionValuesMap().get("local_l")));
        click(light, R.id.ll_title_left);
        // Back on the launcher, the home tab reloads the devices from the cloud.
        launcher.pause().resume();
        // settle waits until no request runs, the main looper is idle and MQTT is on, so the
        // reload has finished before the row is tapped again.
        Hosts.settle();
        LightDetailActivity again = open(LightDetailActivity.class, tapRow(launcher.get(), "rgb01"));
        assertTrue(again.findViewById(R.id.iv_light_white).isSelected());
        // The reported 70 shows as progress 69, the reverse of the one-up offset.
        assertEquals(69, ((SeekBar) again.findViewById(R.id.sb_white_light)).getProgress());
    }

    @Test
    public void aLightSwitchedOffAndOnWhileFlowingKeepsFlowing() {
        online();
        LightDetailActivity light = open(LightDetailActivity.class, tapRow(launcher.get(), "rgb01"));
        click(light, R.id.ll_flow_button);
        // Here page 1 holds sb_time, and progress 79 is expected back as local_t 80.
        slide(light, 1, R.id.sb_time, 79);
        await(() -> "80".equals(device("rgb01").getFunctionValuesMap().get("local_t")));
        click(light, R.id.btn_light_detail_power);
        await(() -> light.getString(R.string.device_off).equals(text(light, R.id.btn_light_detail_power)));
        click(light, R.id.btn_light_detail_power);
        await(() -> light.getString(R.string.device_on).equals(text(light, R.id.btn_light_detail_power)));
        assertEquals("5", device("rgb01").getFunctionValuesMap().get("local_lightMode"));
        assertTrue(light.findViewById(R.id.iv_light_flow).isSelected());
        click(light, R.id.ll_title_left);
        // The screen is reopened without a reload, unlike the test above, so the flow tab and the
        // bar must come from the values kept through the power cycle.
        LightDetailActivity again = open(LightDetailActivity.class, tapRow(launcher.get(), "rgb01"));
        assertTrue(again.findViewById(R.id.iv_light_flow).isSelected());
        assertEquals(79, ((SeekBar) again.findViewById(R.id.sb_time)).getProgress());
    }

    @Test
    public void switchesAStripsSockets() {
        online();
        StripDetailActivity strip = open(StripDetailActivity.class, with(StripDetailActivity.class, "device", device("strip01")));
        // The strip's last status ("101") shows on open: S2 is off.
        assertEquals(strip.getString(R.string.strip_open), text(strip, R.id.btn_strip_switch_s2));
        click(strip, R.id.btn_strip_switch_s2);
        // Each character of stripsPower is one socket, S1 to S3. Tapping S2 flips "101" to "111",
        // and S1 then flips it to "011".
        await(() -> "111".equals(state("strip01").getString("stripsPower")));
        await(() -> strip.getString(R.string.strip_close).equals(text(strip, R.id.btn_strip_switch_s2)));
        click(strip, R.id.btn_strip_switch_s1);
        await(() -> "011".equals(state("strip01").getString("stripsPower")));
    }

    /** Moves the seek bar to progress and lets go of it, as a finger would, on the light's page at that index. */
    private static void slide(LightDetailActivity light, int page, int bar, int progress) {
        SeekBar seekBar = light.findViewById(bar);
        // The fragment at page is cast to the seek bar listener and told the touch ended, which is
        // when the test expects the value to be sent.
        seekBar.setProgress(progress);
        ((SeekBar.OnSeekBarChangeListener) light.getSupportFragmentManager().getFragments().get(page)).onStopTrackingTouch(seekBar);
    }

    /** Taps the device's row on the launcher's home tab, as a user does: the screen's intent. */
    private static Intent tapRow(Activity main, String devId) {
        RecyclerView list = main.findViewById(R.id.xrv_device_list);
        // The row index is the devId's position in EHome's device id list. AreaTesting.started()
        // gives the intent the click started, for open() to launch.
        row(list, EHome.getInstance().getmDevId().indexOf(devId)).findViewById(R.id.rl_item_device_list).performClick();
        return AreaTesting.started();
    }

    /** The list of the profile tab's "my devices", as a user opens it. */
    private static RecyclerView myDevices(Activity main) {
        await(() -> EHome.getInstance().isMqttOn());
        AppRun.showTab(main, "profile");
        click(main, R.id.rl_profile_menu_my_devices);
        RecyclerView devices = open(MyDeviceListActivity.class, AreaTesting.started()).findViewById(R.id.xrv_my_device_list);
        // The list loads asynchronously, so waiting for all ten rows keeps myDevice's index
        // lookups from missing a row.
        await(() -> devices.getAdapter().getItemCount() == 10);
        return devices;
    }

    /** The row of the device in that list: its switch or its state. */
    private static View myDevice(RecyclerView devices, String devId, int id) {
        return row(devices, EHome.getInstance().getmDevId().indexOf(devId)).findViewById(id);
    }

    @Test
    public void aLightSwitchedOnShowsOnInItsScreenAndRow() throws Exception {
        Activity main = AppRun.launch();
        LightDetailActivity light = open(LightDetailActivity.class, tapRow(main, "rgb01"));
        click(light, R.id.btn_light_detail_power);
        await(() -> light.getString(R.string.device_off).equals(text(light, R.id.btn_light_detail_power)));
        click(light, R.id.btn_light_detail_power);
        await(() -> light.getString(R.string.device_on).equals(text(light, R.id.btn_light_detail_power)));

        RecyclerView devices = myDevices(main);
        // Each tap on the row's switch flips the light. The row's state text is awaited after each
        // tap, off then on, since the screen's power cycle left the light on.
        myDevice(devices, "rgb01", R.id.sw_device_item).performClick();
        await(() -> light.getString(R.string.device_off).equals(((TextView) myDevice(devices, "rgb01", R.id.tv_device_item_state)).getText().toString()));
        myDevice(devices, "rgb01", R.id.sw_device_item).performClick();
        await(() -> light.getString(R.string.device_on).equals(((TextView) myDevice(devices, "rgb01", R.id.tv_device_item_state)).getText().toString()));
    }

    @Test
    public void theStripAndTheRowsShowTheListedStateBeforeAReport() throws Exception {
        Activity main = AppRun.launch();
        StripDetailActivity strip = open(StripDetailActivity.class, tapRow(main, "strip01"));
        // "101": S1 and S3 on (their buttons close them), S2 off.
        assertEquals(strip.getString(R.string.strip_close) + " " + strip.getString(R.string.strip_open) + " " + strip.getString(R.string.strip_close),
                text(strip, R.id.btn_strip_switch_s1) + " " + text(strip, R.id.btn_strip_switch_s2) + " " + text(strip, R.id.btn_strip_switch_s3));
        // The plug01 row shows on from the listed state, with no report awaited.
        assertEquals(strip.getString(R.string.device_on), ((TextView) myDevice(myDevices(main), "plug01", R.id.tv_device_item_state)).getText().toString());
    }

    @Test
    public void theLightsAndStripsShownSettingsButtonOpensTheirSettings() throws Exception {
        Activity main = AppRun.launch();
        for (String devId : new String[]{"rgb01", "strip01"}) {
            // The light and the strip open different screens but share the title bar checked
            // below.
            Class<? extends Activity> type = devId.equals("rgb01") ? LightDetailActivity.class : StripDetailActivity.class;
            Activity screen = open(type, tapRow(main, devId));
            // Only the settings button shows; the statistics and second settings slots don't.
            assertFalse(screen.findViewById(R.id.ll_title_right0).isShown() || screen.findViewById(R.id.ll_title_right1).isShown());
            assertNotNull(((ImageView) screen.findViewById(R.id.iv_title_right)).getDrawable());
            click(screen, R.id.ll_title_right);
            // getNextStartedActivity removes the intent, so the next pass of the loop does not
            // read this one again.
            Intent settings = shadowOf(screen).getNextStartedActivity();
            assertEquals(DeviceSettingActivity.class.getName(), settings.getComponent().getClassName());
            assertEquals(devId, ((DeviceVo) settings.getSerializableExtra("device")).getDevice().getDevId());
        }
    }

    @Test
    public void showsPowerStatistics() {
        online();
        PlugDetailActivity plug = open(PlugDetailActivity.class, with(PlugDetailActivity.class, "device", device("plug01")));
        // The plug has a meter: its power-statistics icon shows and opens the statistics.
        assertEquals(View.VISIBLE, plug.findViewById(R.id.iv_title_right0).getVisibility());
        click(plug, R.id.ll_title_right0);
        ElecStasDetailActivity stats = follow(plug, ElecStasDetailActivity.class);
        // Statistics load after the screen opens, so today's figure is awaited, and the month
        // figure and week button are checked once it appears.
        await(() -> text(stats, R.id.tv_elec_detail_today).contains("0.42"));
        assertTrue(text(stats, R.id.tv_elec_detail_this_month).contains("8.40"));
        assertTrue(stats.findViewById(R.id.tv_elec_detail_week_btn).isClickable());
    }
}
