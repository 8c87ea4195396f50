/*
 * Drives the plug's settings screen through the same chain of screens a user would use, in
 * Robolectric. Each test signs in through the inherited setup, opens plug01's detail screen and
 * follows its title button to the settings screen. From there it runs the rename, room-change or
 * delete flow. Results are checked in two places: the cloud's stored records, found with record(),
 * and what the screens or the SDK's device lists show afterwards. Each screen is built from the
 * intent the previous one started, so every follow() must come right after the click that starts
 * that screen.
 */
package com.norrivan.smart.views.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norrivan.smart.R;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.widget.FlowTag.FlowTagLayout;
import com.zendevo.ati.whatiesdk.ehome.EHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A device renamed, moved to another room and deleted from its settings, as its screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest extends Screens {

    /**
     * online() must run first so that device("plug01") can find the plug in the SDK's loaded
     * lists; follow() then asserts that the title button really started the settings screen.
     */
    private DeviceSettingActivity settings() {
        online();
        PlugDetailActivity plug = open(PlugDetailActivity.class, with(PlugDetailActivity.class, "device", device("plug01")));
        click(plug, R.id.ll_title_right1);
        return follow(plug, DeviceSettingActivity.class);
    }

    @Test
    public void renamesADevice() {
        DeviceSettingActivity settings = settings();
        click(settings, R.id.rl_device_settings_name);
        ChangeDeviceNameActivity rename = follow(settings, ChangeDeviceNameActivity.class);
        assertEquals("Plug", text(rename, R.id.et_device_name_change));
        type(rename, R.id.et_device_name_change, "Desk lamp plug");
        click(rename, R.id.btn_change_device_name);
        await(rename::isFinishing);
        assertEquals("Desk lamp plug", record("devices", "device.devId", "plug01").getJSONObject("device").getString("name"));
        // Calling onResume directly makes the settings screen read the device again, as happens
        // when the user comes back from the rename screen; without it the old name would still
        // show.
        settings.onResume();
        assertEquals("Desk lamp plug", text(settings, R.id.tv_device_settings_name));
    }

    @Test
    public void refusesAnEmptyName() {
        DeviceSettingActivity settings = settings();
        click(settings, R.id.rl_device_settings_name);
        ChangeDeviceNameActivity rename = follow(settings, ChangeDeviceNameActivity.class);
        click(rename, R.id.iv_name_clear);
        // The field is cleared first and then filled with three spaces, so the check covers a name
        // made only of spaces, not just an empty field.
        type(rename, R.id.et_device_name_change, "   ");
        click(rename, R.id.btn_change_device_name);
        assertEquals(rename.getString(R.string.change_name_tip), ShadowToast.getTextOfLatestToast());
        // The rename screen stays open and the cloud record keeps its old name "Plug", so the
        // refused name did not reach the cloud.
        assertFalse(rename.isFinishing());
        assertEquals("Plug", record("devices", "device.devId", "plug01").getJSONObject("device").getString("name"));
    }

    @Test
    public void movesADeviceToAnotherRoom() {
        DeviceSettingActivity settings = settings();
        click(settings, R.id.rl_device_settings_change);
        DeviceStartActivity room = follow(settings, DeviceStartActivity.class);
        FlowTagLayout tags = room.findViewById(R.id.ftl_start_room_tags);
        // The room tags have no ids of their own, so the kitchen tag is found by comparing each
        // child's shown text with the kitchen string.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (room.getString(R.string.kitchen).equals(((android.widget.TextView) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
            }
        }
        click(room, R.id.tv_next);
        // Peeking waits for the started intent without taking it from the queue, so the get on the
        // next line can still read it.
        await(() -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kitchen", record("devices", "device.devId", "plug01").getString("roomName"));
    }

    @Test
    public void deletesADevice() {
        DeviceSettingActivity settings = settings();
        click(settings, R.id.tv_device_delete_button);
        Dialog confirm = ShadowDialog.getLatestDialog();
        button((ViewGroup) confirm.getWindow().getDecorView(), settings.getString(R.string.dialog_ok)).performClick();
        // Deletion is checked on both sides: the cloud record must be gone and the SDK's device id
        // list must no longer hold plug01.
        await(() -> record("devices", "device.devId", "plug01") == null);
        await(() -> !EHome.getInstance().getmDevId().contains("plug01"));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The button of a dialog that shows the text. */
    private static View button(ViewGroup group, String text) {
        // Searches the dialog's view tree depth first and returns the first Button whose text
        // matches ignoring case, or null when no button matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equalsIgnoreCase(((Button) child).getText().toString())) return child;
            if (child instanceof ViewGroup) {
                View found = button((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
