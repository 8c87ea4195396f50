/*
 * Tests the scenes tab of the main screen and the scene editor against the hosts from Hosts. Each
 * test starts from a fresh reset and sign-in, with two scenes in the list: the manual "All off" at
 * row 0 and the timed "Morning" at row 1. Editor tests go from the list to the kind picker, the
 * editor, the device picker and each device's settings page. Each page returns to the editor
 * through backTo. The test then saves and polls the cloud's "scenes" records with awaitScene to
 * check the stored name, time and per-device dps.
 */
package com.norrivan.smart.views.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.device.TimeSetActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.zendevo.ati.whatiesdk.ehome.EHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The scenes tab and the scene editor, opened from the app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest extends SceneScreens {
    /**
     * Set fresh in openScenes for each test; the helpers below use these to reach the tab and its
     * list.
     */
    private MainActivity main;
    private SceneFragment scenes;
    private RecyclerView list;

    @Before
    public void openScenes() throws Exception {
        // The hosts are started, reset to their fixtures and signed in before any screen opens, so
        // the main screen loads against that known data.
        Hosts.start();
        Hosts.reset();
        Hosts.signIn();
        main = open(MainActivity.class, null).get();
        // The home tab loads the devices and connects MQTT, as on the app's start.
        await(() -> EHome.getInstance().getmDeviceVos() != null && EHome.getInstance().getmDeviceVos().size() > 0
                && EHome.getInstance().isMqttOn());
        // The tab is switched only after the devices and MQTT are ready. The scene fragment is
        // then looked up by its tag "scene".
        click(main, R.id.tv_tab_scene);
        scenes = (SceneFragment) main.getSupportFragmentManager().findFragmentByTag("scene");
        list = scenes.xrvSceneList;
        // Waits until both fixture scenes are bound, so every test can read rows 0 and 1 straight
        // away.
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @After
    public void stopHosts() throws InterruptedException {
        Hosts.stop();
    }

    @Test
    public void listsScenesAndSwitchesATimedSceneOffAndOn() {
        assertEquals("All off", text(row(list, 0), R.id.tv_scene_name_item));
        View morning = row(list, 1);
        assertEquals("07:30", text(morning, R.id.tv_scene_timer_item));
        assertEquals(View.VISIBLE, morning.findViewById(R.id.tv_scene_sort_tag).getVisibility());
        // The timed section's tag stays on its first card when the list draws it again.
        list.getAdapter().notifyItemChanged(1);
        // row lays the list out again, so this reads the card as rebound after the change, not the
        // view captured earlier.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_scene_sort_tag).getVisibility());
        click(morning.findViewById(R.id.sw_scene_item));
        // Each check fetches row 1 again, because the holder can be rebound while the toggle is
        // still in progress.
        await(() -> !((SwitchButton) row(list, 1).findViewById(R.id.sw_scene_item)).isChecked());
        click(row(list, 1).findViewById(R.id.sw_scene_item));
        await(() -> ((SwitchButton) row(list, 1).findViewById(R.id.sw_scene_item)).isChecked());
    }

    @Test
    public void runsAManualSceneOnItsDevices() {
        // The execute icon opens a popup window, not an activity. Its content view is read from
        // the application's latest popup.
        click(row(list, 0).findViewById(R.id.iv_scene_execute_item));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView devices = popup.findViewById(R.id.xrv_device_list_pop_result);
        assertEquals("Power strip", text(row(devices, 0), R.id.tv_scene_device_normal_name));
        // The status icon changes to ic_action_done only after the run reaches the device, so the
        // wait compares the drawable's resource id.
        await(() -> shadowOf(((ImageView) row(devices, 0).findViewById(R.id.iv_scene_device_status)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_action_done);
        // The state the device host keeps for strip01 is expected to read "0000" afterwards.
        assertEquals("0000", Hosts.devices.state.get("strip01").getString("stripsPower"));
    }

    @Test
    public void deletesAScene() {
        row(list, 0).findViewById(R.id.fl_scene_item).performLongClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_device_delete));
        // Confirms the delete with the positive button of the material dialog that the popup
        // opened.
        dialogButton(me.drakeet.materialdialog.R.id.btn_p);
        await(() -> list.getAdapter().getItemCount() == 1);
        // With "All off" gone, "Morning" moves up to row 0.
        assertEquals("Morning", text(row(list, 0), R.id.tv_scene_name_item));
    }

    @Test
    public void addsATimedSceneWithALightsFlowAndAPlugsSwitch() {
        ActivityController<AddOrEditSceneActivity> editor = newScene(R.id.fl_scene_select_timing);
        AddOrEditSceneActivity scene = editor.get();
        click(scene, R.id.fl_scene_item_add_time);
        Intent toTime = started(scene, TimeSetActivity.class);
        TimeSetActivity time = open(TimeSetActivity.class, toTime).get();
        ((NumberPicker) time.findViewById(R.id.wv_hour)).setValue(21);
        ((NumberPicker) time.findViewById(R.id.wv_min)).setValue(5);
        click(time, R.id.ll_title_right);
        // Delivers the time screen's result by hand. The editor then shows the picked 21 and 5 as
        // "21:05".
        shadowOf(scene).receiveResult(toTime, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        assertEquals("21:05", text(scene.getWindow().getDecorView(), R.id.tv_scene_set_time));

        SceneLightDetailActivity detail = lightPage(editor, "Colour light", R.id.rl_functions_flow);
        SceneLightFlowFragment flow = (SceneLightFlowFragment) detail.getSupportFragmentManager().getFragments().get(0);
        click(flow.rlColorEdit2);
        flow.cbFlowColor.setProgress(new int[]{0, 0, 255});
        // The flow time bar at progress 9 is stored as "t" = "10", one above the progress.
        flow.sbTime.setProgress(9);
        click(flow.llTitleRight);
        backTo(editor, detail);
        // The plug is added after the light, so its action comes second in sceneDeviceVos.
        ScenePlugSwitchActivity plug = (ScenePlugSwitchActivity) pick(scene, "Plug");
        click(plug, R.id.ll_scene_set_on);
        backTo(editor, plug);

        scene.etSetName.setText("Evening");
        click(scene, R.id.tv_title_right);
        JSONObject saved = awaitScene("Evening");
        // The scene time is saved as hours and minutes with no separator: 21:05 becomes "2105".
        assertEquals("2105", saved.getString("finishTimeApp"));
        JSONArray actions = saved.getJSONArray("sceneDeviceVos");
        JSONObject lightDps = JSONObject.parseObject(actions.getJSONObject(0).getString("dps"));
        assertEquals(5, lightDps.getIntValue("lightMode"));
        // The picked colour {0, 0, 255} is saved as its three components joined by underscores.
        assertEquals("0_0_255", lightDps.getString("rgb2"));
        assertEquals("10", lightDps.getString("t"));
        // Spaces are removed so the check does not depend on how the dps JSON is formatted. Both
        // outputs of the plug switched on read true.
        assertEquals("{\"1\":true,\"2\":true}", actions.getJSONObject(1).getString("dps").replace(" ", ""));
    }

    @Test
    public void addsAManualSceneWithLightColourWhiteAndPowerAndAStrip() {
        ActivityController<AddOrEditSceneActivity> editor = newScene(R.id.fl_scene_select_manual);
        AddOrEditSceneActivity scene = editor.get();
        // This is the first device, so pick uses the empty-state add button. The three later picks
        // use the button beside the device list.
        SceneLightDetailActivity detail = lightPage(editor, "Colour light", R.id.rl_functions_rgb);
        SceneLightRgbFragment rgb = (SceneLightRgbFragment) detail.getSupportFragmentManager().getFragments().get(0);
        rgb.cbRgblColor.setProgress(new int[]{0, 255, 0});
        click(rgb.llTitleRight);
        backTo(editor, detail);
        detail = lightPage(editor, "White light", R.id.rl_functions_white);
        SceneLightWhiteFragment white = (SceneLightWhiteFragment) detail.getSupportFragmentManager().getFragments().get(0);
        // White brightness progress 79 is saved as "l" = "80", one above the progress, as with the
        // flow time.
        white.sbWhiteLight.setProgress(79);
        click(white.llTitleRight);
        backTo(editor, detail);
        detail = lightPage(editor, "White light", R.id.rl_functions_power);
        SceneLightPowerFragment power = (SceneLightPowerFragment) detail.getSupportFragmentManager().getFragments().get(0);
        click(power.getView().findViewById(R.id.ll_scene_set_off));
        click(power.llTitleRight);
        backTo(editor, detail);
        ScenePlugSwitchActivity strip = (ScenePlugSwitchActivity) pick(scene, "Power strip");
        click(strip, R.id.ll_scene_set_off);
        backTo(editor, strip);

        scene.etSetName.setText("Night");
        click(scene, R.id.tv_title_right);
        JSONArray actions = awaitScene("Night").getJSONArray("sceneDeviceVos");
        // Actions are read back in the order they were added: colour, white level, power off, then
        // the strip.
        assertEquals("0_255_0", JSONObject.parseObject(actions.getJSONObject(0).getString("dps")).getString("rgb"));
        assertEquals("80", JSONObject.parseObject(actions.getJSONObject(1).getString("dps")).getString("l"));
        // The light's power-off is saved as the string "false", while the strip below is read as
        // the boolean stripsStatus.
        assertEquals("false", JSONObject.parseObject(actions.getJSONObject(2).getString("dps")).getString("status"));
        assertFalse(JSONObject.parseObject(actions.getJSONObject(3).getString("dps")).getBooleanValue("stripsStatus"));
    }

    @Test
    public void refusesASceneWithNoDevice() {
        AddOrEditSceneActivity scene = newScene(R.id.fl_scene_select_manual).get();
        scene.etSetName.setText("Empty");
        click(scene, R.id.tv_title_right);
        // Saving with no device action is refused with a toast, and the editor stays open.
        assertEquals(scene.getString(R.string.scene_toast_no_action), ShadowToast.getTextOfLatestToast());
        assertFalse(scene.isFinishing());
    }

    @Test
    public void editsASceneDevicesSwitchAndName() {
        click(row(list, 1).findViewById(R.id.fl_scene_item));
        // The scene card is clicked inside the fragment, but the editor intent is queued on the
        // main activity that hosts it.
        ActivityController<AddOrEditSceneActivity> editor = open(AddOrEditSceneActivity.class, started(main, AddOrEditSceneActivity.class));
        AddOrEditSceneActivity scene = editor.get();
        assertEquals("Morning", scene.etSetName.getText().toString());
        click(row(scene.xrvSceneDevice, 0));
        ScenePlugSwitchActivity plug = follow(scene, ScenePlugSwitchActivity.class);
        click(plug, R.id.ll_scene_set_off);
        backTo(editor, plug);
        // After backTo, the device row in the editor shows the new off state before anything is
        // saved.
        assertEquals(scene.getString(R.string.device_off), text(row(scene.xrvSceneDevice, 0), R.id.tv_scene_device_status));
        scene.etSetName.setText("Late morning");
        click(scene, R.id.tv_title_right);
        JSONObject saved = awaitScene("Late morning");
        // Switching the plug off saves both of its outputs as false.
        assertEquals("{\"1\":false,\"2\":false}", saved.getJSONArray("sceneDeviceVos").getJSONObject(0).getString("dps").replace(" ", ""));
        await(scene::isFinishing);
    }

    @Test
    public void opensAManualSceneForEditingAndSavesIt() {
        click(row(list, 0).findViewById(R.id.fl_scene_item));
        AddOrEditSceneActivity scene = open(AddOrEditSceneActivity.class, started(main, AddOrEditSceneActivity.class)).get();
        assertEquals("All off", scene.etSetName.getText().toString());
        scene.etSetName.setText("Everything off");
        click(scene, R.id.tv_title_right);
        awaitScene("Everything off");
        await(scene::isFinishing);
    }

    /** Add (title bar) and the kind of scene, as the user picks them. */
    private ActivityController<AddOrEditSceneActivity> newScene(int kind) {
        // The fragment's add button starts the kind picker through its host activity, so the
        // intent is taken from main.
        click(scenes.llTitleRight);
        SelectSceneActivity select = follow(main, SelectSceneActivity.class);
        click(select, kind);
        return open(AddOrEditSceneActivity.class, started(select, AddOrEditSceneActivity.class));
    }

    /** Opens the device list from the editor and taps the device. */
    private Activity pick(AddOrEditSceneActivity scene, String name) {
        // Once a device has been added, the device list is visible and the add button beside it is
        // used. Before that, the empty-state button is used.
        click(scene, scene.xrvSceneDevice.getVisibility() == View.VISIBLE ? R.id.iv_scene_add_device_right : R.id.fl_scene_item_add_device);
        SceneDeviceSelectActivity select = follow(scene, SceneDeviceSelectActivity.class);
        RecyclerView devices = select.findViewById(R.id.xrv_scene_device_select);
        // The loop has no upper bound and ends only on a match. A name that is not listed makes
        // row fail when a position has no view holder.
        for (int i = 0; ; i++) {
            View row = row(devices, i);
            if (name.equals(text(row, R.id.tv_scene_device_normal_name))) {
                click(row);
                Intent intent = shadowOf(select).getNextStartedActivity();
                // Plug and switch pages are told apart from light pages by the suffix of the
                // started class name.
                Class<? extends Activity> page = intent.getComponent().getClassName().endsWith("PlugSwitchActivity")
                        ? ScenePlugSwitchActivity.class : SceneLightFunctionsActivity.class;
                return open(page, intent).get();
            }
        }
    }

    private SceneLightDetailActivity lightPage(ActivityController<AddOrEditSceneActivity> editor, String light, int mode) {
        SceneLightFunctionsActivity functions = (SceneLightFunctionsActivity) pick(editor.get(), light);
        // The mode id picks which light function row opens the detail page; that page then holds
        // one fragment for the chosen mode.
        click(functions, mode);
        return follow(functions, SceneLightDetailActivity.class);
    }

    /** The page went back to the editor, which (singleTask) comes to the front again. */
    private void backTo(ActivityController<AddOrEditSceneActivity> editor, Activity page) {
        // Asserts that the page started the editor again and takes that intent, so later started
        // checks do not see it.
        started(page, AddOrEditSceneActivity.class);
        // Because the editor is singleTask, its existing instance comes back instead of a new one
        // being created. Pausing and resuming it runs its return-to-front code, and idle then runs
        // what that code posted.
        editor.pause().resume();
        idle();
    }

    private JSONObject awaitScene(String name) {
        final JSONObject[] found = new JSONObject[1];
        await(() -> {
            // Scans every stored scene on each poll. If two scenes share a name, the last one
            // found is kept.
            for (Object o : Hosts.cloud.records("scenes")) {
                if (name.equals(((JSONObject) o).getJSONObject("scene").getString("name"))) found[0] = (JSONObject) o;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
