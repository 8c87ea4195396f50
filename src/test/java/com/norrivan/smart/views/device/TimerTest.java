/*
 * Exercises a plug's and a strip's timers, the plug's countdown, and the other callers of
 * TimeSetActivity (a scene's time and a gateway scene's delay) in Robolectric. plug() and timers()
 * build the usual path: sign in, open plug01's detail screen, then open its timer list and wait
 * until the list's adapter has loaded. Times are entered by setting the hour and minute
 * NumberPickers directly with wheels() and then pressing the title button. Outcomes are read from
 * the cloud's clocks collection, from result intents, or from the application's shared execution
 * lists.
 */
package com.norrivan.smart.views.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.zigbeeBean.ExecutionDelayVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A plug's timers and countdown, from the plug's screen. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest extends Screens {

    /**
     * online() has to come before device(), which looks plug01 up in the SDK lists it loads.
     */
    private PlugDetailActivity plug() {
        online();
        return open(PlugDetailActivity.class, with(PlugDetailActivity.class, "device", device("plug01")));
    }

    private TimerListActivity timers(PlugDetailActivity plug) {
        click(plug, R.id.ll_plug_detail_alarm);
        TimerListActivity list = follow(plug, TimerListActivity.class);
        // The demo plug already has one timer, so a non-empty adapter means the list has finished
        // its first load.
        await(() -> list.xrvAlarmList.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Sets the wheels to where a user's scroll would stop; NumberPicker clamps any value outside
     * its range, so hours and minutes must be valid.
     */
    private static void wheels(Activity activity, int hour, int minute) {
        ((NumberPicker) activity.findViewById(R.id.wv_hour)).setValue(hour);
        ((NumberPicker) activity.findViewById(R.id.wv_min)).setValue(minute);
    }

    @Test
    public void addsATimer() {
        TimerListActivity list = timers(plug());
        click(list, R.id.ll_title_right);
        TimeSetActivity set = follow(list, TimeSetActivity.class);
        wheels(set, 7, 5);
        click(set, R.id.tb_timer_state);
        click(set, R.id.rl_timer_type);
        // The request is peeked before follow() takes it from the queue, because receiveResult
        // needs the original request to route the days screen's result back to the set screen.
        android.content.Intent pick = shadowOf(set).peekNextStartedActivityForResult().intent;
        TimeTypeActivity days = follow(set, TimeTypeActivity.class);
        click(days, R.id.rl_time_day1);
        click(days, R.id.rl_time_day7);
        click(days, R.id.ll_title_right);
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        // The two picked days, day1 and day7, read back as Monday and Sunday, each followed by a
        // space.
        assertEquals("Monday Sunday ", text(set, R.id.tv_timer_type));
        click(set, R.id.ll_title_right);
        await(set::isFinishing);
        // The new clock is found by the timerType that the two picked days produced; its
        // finishTime ends with the time as HHmm, so 7 and 5 give 0705.
        JSONObject timer = record("clocks", "deviceClock.timerType", "1000001");
        assertTrue(timer.getJSONObject("deviceClock").getString("finishTime").endsWith("0705"));
        // After the state toggle has been clicked once, the saved dps holds false under key 1.
        assertEquals(false, JSON.parseObject(timer.getJSONObject("deviceClock").getString("dps")).get("1"));
        list.onResume();
        // The list fetches again only on resume; the demo timer plus the new one make two rows.
        await(() -> list.xrvAlarmList.getAdapter().getItemCount() == 2);
    }

    @Test
    public void keepsAStripSocketsTimersApart() {
        online();
        StripDetailActivity strip = open(StripDetailActivity.class, with(StripDetailActivity.class, "device", device("strip01")));
        click(strip, R.id.iv_strip_timer_s2);
        TimerListActivity list = follow(strip, TimerListActivity.class);
        // Socket 2 of the strip starts with no timers, so the visible empty view is the sign that
        // loading has finished.
        await(() -> list.llNoTimer.getVisibility() == View.VISIBLE);
        click(list, R.id.ll_title_right);
        TimeSetActivity set = follow(list, TimeSetActivity.class);
        wheels(set, 18, 0);
        click(set, R.id.ll_title_right);
        await(set::isFinishing);
        // record() compares values by their string form, so the int 4 matches this deviceId
        // whether the record stores it as a number or as a string.
        JSONObject dps = JSON.parseObject(record("clocks", "deviceId", 4).getJSONObject("deviceClock").getString("dps"));
        // stripsMode matches socket 2, the socket the list was opened from.
        assertEquals(2, dps.getIntValue("stripsMode"));
        assertEquals(true, dps.get("stripsStatus"));
        list.onResume();
        await(() -> list.xrvAlarmList.getAdapter().getItemCount() == 1);
        // Socket 3's list still shows the empty view, which proves the new timer belongs to socket
        // 2 alone.
        click(strip, R.id.iv_strip_timer_s3);
        TimerListActivity other = follow(strip, TimerListActivity.class);
        await(() -> other.llNoTimer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void editsSwitchesAndDeletesATimer() {
        TimerListActivity list = timers(plug());
        RecyclerView rows = list.xrvAlarmList;
        // Each click fetches the row again, because row() lays the list out anew and the holder
        // for position 0 can change between calls.
        assertEquals("22:00", ((TextView) row(rows, 0).findViewById(R.id.tv_timer_item_time)).getText().toString());
        row(rows, 0).findViewById(R.id.sb_timer_item).performClick();
        // The switch's effect is checked on the cloud record, where status turns false.
        await(() -> !clock().getBooleanValue("status"));

        row(rows, 0).findViewById(R.id.rl_timer_item).performClick();
        TimeSetActivity edit = follow(list, TimeSetActivity.class);
        assertEquals(22, ((NumberPicker) edit.findViewById(R.id.wv_hour)).getValue());
        wheels(edit, 6, 30);
        click(edit, R.id.ll_title_right);
        await(() -> clock().getString("finishTime").endsWith("0630"));
        // Changing the time leaves the repeat days as they were.
        assertEquals("1111111", clock().getString("timerType"));

        row(rows, 0).findViewById(R.id.rl_timer_item).performClick();
        // Deleting goes through a freshly opened edit screen for the same row.
        click(follow(list, TimeSetActivity.class), R.id.tv_delete_timer);
        await(() -> record("clocks", "deviceClock.clockId", 1) == null);
    }

    /**
     * Throws once clock 1 is gone, which is why the delete check uses record() directly instead.
     */
    private static JSONObject clock() {
        return record("clocks", "deviceClock.clockId", 1).getJSONObject("deviceClock");
    }

    @Test
    public void handsASceneTimeBack() {
        // The scene_edit_time action with a finishTime of 0815 makes the screen show 8 on the hour
        // wheel and hide the state row.
        TimeSetActivity set = open(TimeSetActivity.class, with(TimeSetActivity.class, "timerType", "0000001")
                .putExtra("finishTime", "0815").setAction("scene_edit_time"));
        assertEquals(8, ((NumberPicker) set.findViewById(R.id.wv_hour)).getValue());
        assertEquals(View.GONE, set.findViewById(R.id.rl_timer_add_state).getVisibility());
        wheels(set, 21, 9);
        click(set, R.id.ll_title_right);
        // The hour and minute come back as two-digit strings, 21 and 09, and the days come back
        // unchanged as time_day_setting.
        android.content.Intent result = shadowOf(set).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("21", result.getStringExtra("hour"));
        assertEquals("09", result.getStringExtra("minute"));
        assertEquals("0000001", result.getStringExtra("time_day_setting"));
    }

    @Test
    public void keepsADelayInTheGatewayScene() {
        WhatieApplication app = WhatieApplication.getInstance();
        // These lists are held by the application object and shared across screens, so they are
        // cleared to make index 0 this test's entry.
        app.mExecutions.clear();
        app.mExecutionUpload.clear();
        Activity scene = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity serves as the screen that starts the set screen, so follow() can read
        // the intent it was given.
        TimeSetActivity.actionStart(scene, "AutoExecutionsActivity", 0);
        TimeSetActivity add = follow(scene, TimeSetActivity.class);
        wheels(add, 2, 5);
        click(add, R.id.ll_title_right);
        // The delay is stored in minutes: 2 hours and 5 minutes give 2*60+5 = 125, both as the
        // function name and as the upload's delay.
        assertEquals("125", app.mExecutions.get(0).getFunctionName());
        assertEquals(125, (int) ((ExecutionDelayVO) app.mExecutionUpload.get(0)).getDelay());
        // The edit path reads the stored delay back (2 on the hour wheel); saving 0:30 replaces
        // that entry instead of adding one, so the list stays at size 1 and reads "30".
        TimeSetActivity.actionStart(scene, "AddOrEditZBScene", 0, 0);
        TimeSetActivity edit = follow(scene, TimeSetActivity.class);
        assertEquals(2, ((NumberPicker) edit.findViewById(R.id.wv_hour)).getValue());
        wheels(edit, 0, 30);
        click(edit, R.id.ll_title_right);
        assertEquals(1, app.mExecutions.size());
        assertEquals("30", app.mExecutions.get(0).getFunctionName());
    }

    @Test
    public void setsAndCancelsACountdown() {
        PlugDetailActivity plug = plug();
        click(plug, R.id.ll_plug_detail_countdown);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The countdown dialog's view holds the wheels as its children; the third child is set to
        // 2 before confirming.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(2)).setValue(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View countdown = plug.findViewById(R.id.ctv_device_control_countdown_time);
        await(() -> countdown.getVisibility() == View.VISIBLE);
        // A second press on the countdown row while the countdown shows cancels it, hiding the
        // time, and starts no other screen.
        click(plug, R.id.ll_plug_detail_countdown);
        await(() -> countdown.getVisibility() != View.VISIBLE);
        assertNull(shadowOf(plug).getNextStartedActivity());
    }
}
