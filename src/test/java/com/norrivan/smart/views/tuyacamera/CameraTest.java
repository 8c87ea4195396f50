/*
 * Tests the Tuya camera screens: live view, playback, the settings pages for two devices, and
 * adding a camera from the launcher. Before each test the camera cloud's home is selected, so
 * device points published by the screens land where dp() reads them back through the SDK's data
 * cache. Most checks act on a control, then wait until that device point or the view reflects the
 * change. "cam-1" is used for the live-view, motion and memory pages, and "cam-2" for the PIR and
 * power pages. The pairing test switches BuildConfig.isTuya on and restores it in its finally
 * block.
 */
package com.norrivan.smart.views.tuyacamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norrivan.smart.AppRun;
import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.R;
import com.norrivan.smart.utils.CodeUtil;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.device.ConfirmDeviceActivity;
import com.norrivan.smart.views.device.DeviceStartActivity;
import com.norrivan.smart.views.device.ProductSortIndexActivity;
import com.norrivan.smart.views.device.ProductionListActivity;
import com.norrivan.smart.views.device.WiFiConnectActivity;
import com.norrivan.smart.views.home.AreaTesting;
import com.norrivan.smart.views.scene.SceneScreens;
import com.norrivan.smart.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A camera's live view, its settings and its pairing, against the Tuya stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest extends SceneScreens {

    @Before
    public void pickTuyaHome() {
        // As the home screen does on start: the camera cloud's home, where published dps go.
        TuyaDeviceUtil.setTuyaHome(RuntimeEnvironment.getApplication());
        // Lets the home selection finish its posted work before any screen opens.
        idle();
    }

    private static Intent camera(Class<?> screen, String devId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("devId", devId);
    }

    private static Object dp(String devId, String dp) {
        // Reads the latest value cached for a device point, so after a publish it is polled with
        // await rather than read once.
        return TuyaHomeSdk.getDataInstance().getDp(devId, dp);
    }

    private static CameraDetailActivity liveView() {
        CameraDetailActivity live = open(CameraDetailActivity.class, camera(CameraDetailActivity.class, "cam-1")).get();
        // The live view counts as up once a frame has been decoded and the status overlay is
        // hidden.
        await(() -> live.mVideoView.getFrameCount() > 0);
        assertEquals(View.GONE, live.rlCameraOtherStatus.getVisibility());
        return live;
    }

    @Test
    public void liveViewControls() {
        CameraDetailActivity live = liveView();
        click(live.btnCameraVideoMute);
        assertFalse(live.btnCameraVideoMute.isSelected());
        click(live.btnCameraVideoQuality);
        assertEquals("HD", live.btnCameraVideoQuality.getText().toString());
        // Talk asks for the microphone first and carries on once it is granted.
        click(live.btnCameraFuncDialog);
        // Talk does not start yet, because the microphone permission has not been granted.
        assertFalse(live.ivCameraSpeak.isSelected());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest asked = shadowOf(live).getLastRequestedPermission();
        // Robolectric does not answer the permission request, so the grant is delivered to the
        // activity with the request code it asked with.
        live.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // Once the permission is granted, the speak and dialog indicators both turn on together.
        assertTrue(live.ivCameraSpeak.isSelected() && live.ivCameraDialog.isSelected());
        click(live.btnCameraFuncSpeak);
        assertFalse(live.ivCameraSpeak.isSelected());

        click(live.btnCameraFuncRecord);
        assertEquals(View.VISIBLE, live.llCameraRecordTimer.getVisibility());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // The timer shows whole seconds, so 2.5 seconds of looper time reads "00:02".
        assertEquals("00:02", live.tvCameraRecordTimer.getText().toString());
        click(live.btnCameraFuncRecord);
        assertEquals(View.GONE, live.llCameraRecordTimer.getVisibility());
        assertEquals(live.getString(R.string.camera_record_saved), ShadowToast.getTextOfLatestToast());
        click(live.btnCameraFuncPhoto);
        assertEquals(live.getString(R.string.camera_snapshot_saved), ShadowToast.getTextOfLatestToast());
        // The recording and the snapshot, each a file with content.
        File[] media = live.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // One recording plus one snapshot gives exactly two files in the pictures directory.
        assertEquals(2, media.length);
        assertTrue(media[0].length() > 0 && media[1].length() > 0);

        click(live.btnCameraFuncDirection);
        click(live.btnDirectionLeft);
        // Device point 119 is expected to hold the left direction value after the left button is
        // pressed.
        await(() -> TuyaDeviceUtil.VALUE_DIRECTION_LEFT.equals(dp("cam-1", "119")));
        click(live.llTitleRight);
        // The title's right button opens the settings screen, passing the same device id.
        assertEquals("cam-1", started(live, CameraSettingsActivity.class).getStringExtra("devId"));
    }

    @Test
    public void playbackPlaysWhatThePreviewRecorded() {
        CameraDetailActivity live = liveView();
        click(live.btnCameraModePlayback);
        await(() -> live.rvCameraRecordPiece.getAdapter().getItemCount() > 0);
        assertEquals(live.getString(R.string.camera_pick_record), live.tvCameraVideoNotice.getText().toString());
        // The frame count is saved before the piece is picked, so the wait below can tell that
        // playback has produced new frames.
        int frames = live.mVideoView.getFrameCount();
        click(row(live.rvCameraRecordPiece, 0).findViewById(R.id.tv_camera_record_piece));
        await(() -> live.rlCameraOtherStatus.getVisibility() == View.GONE && live.mVideoView.getFrameCount() > frames);
    }

    @Test
    public void motionDetectionAndItsSchedule() {
        CameraSettingsActivity settings = open(CameraSettingsActivity.class, camera(CameraSettingsActivity.class, "cam-1")).get();
        click(settings, R.id.rl_camera_setting_motion);
        CameraMoreMotionActivity motion = follow(settings, CameraMoreMotionActivity.class);
        // The switch's state before the click is read from dp 134, and the wait then expects the
        // opposite.
        boolean on = (Boolean) dp("cam-1", "134");
        click(motion, R.id.sb_camera_motion_switch);
        await(() -> motion.sbCameraMotionSwitch.isChecked() != on);
        assertEquals(!on, dp("cam-1", "134"));
        click(motion, R.id.rl_motion_high_sense);
        await(() -> "2".equals(dp("cam-1", "106")));

        click(motion, R.id.rl_motion_schedule);
        CameraMotionScheduleActivity schedule = follow(motion, CameraMotionScheduleActivity.class);
        click(schedule, R.id.rl_motion_on_time);
        ((NumberPicker) ((android.view.ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0)).setValue(22);
        // The dialog's first child is its hour wheel, set to 22. The positive button applies it
        // before the schedule is saved.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(schedule, R.id.btn_motion_save_schedule);
        await(schedule::isFinishing);
        assertTrue((Boolean) dp("cam-1", "135"));
        // Saving turns dp 135 on and stores the start time in dp 114, whose hour must be 22.
        assertTrue(((String) dp("cam-1", "114")).startsWith("22:"));
    }

    @Test
    public void infoAndBasicSwitches() {
        CameraSettingsActivity settings = open(CameraSettingsActivity.class, camera(CameraSettingsActivity.class, "cam-1")).get();
        click(settings, R.id.rl_camera_setting_info);
        CameraMoreInfoActivity info = follow(settings, CameraMoreInfoActivity.class);
        assertEquals("cam-1", text(info.getWindow().getDecorView(), R.id.tv_camera_info_id));
        // follow takes the next started intent each time, so the second follow gets the basic page
        // opened by this click.
        click(settings, R.id.rl_camera_setting_basic);
        CameraMoreBasicActivity basic = follow(settings, CameraMoreBasicActivity.class);
        SwitchButton flip = basic.findViewById(R.id.sb_camera_basic_flip);
        boolean flipped = flip.isChecked();
        click(flip);
        await(() -> flip.isChecked() != flipped);
        // The flip switch is expected to publish its new state under the flip point.
        assertEquals(!flipped, dp("cam-1", TuyaDeviceUtil.KEY_CAMERA_VIEW_FLIP));
    }

    @Test
    public void memoryCardRecording() {
        CameraMoreMemoryActivity memory = open(CameraMoreMemoryActivity.class, camera(CameraMoreMemoryActivity.class, "cam-1")).get();
        // Total, used and free agree: 8 GB = 3 GB + 5 GB.
        assertEquals("8.00GB 3.00GB 5.00GB", memory.tvCameraMemoryTotal.getText() + " " + memory.tvCameraMemoryUsed.getText()
                + " " + memory.tvCameraMemoryRemain.getText());
        click(memory, R.id.rl_record_mode_continuous);
        await(() -> memory.ivRecordModeContinuous.getVisibility() == View.VISIBLE);
        // Choosing continuous recording is expected to set dp 151 to "2".
        assertEquals("2", dp("cam-1", "151"));
        boolean on = (Boolean) dp("cam-1", "150");
        click(memory, R.id.sb_camera_memory_switch);
        await(() -> memory.sbCameraMemorySwitch.isChecked() != on);
    }

    @Test
    public void pirAndPowerOfABatteryCamera() {
        // For "cam-2" the motion row opens the PIR page instead of the motion page.
        CameraSettingsActivity settings = open(CameraSettingsActivity.class, camera(CameraSettingsActivity.class, "cam-2")).get();
        click(settings, R.id.rl_camera_setting_motion);
        CameraMorePirActivity pir = follow(settings, CameraMorePirActivity.class);
        click(pir, R.id.rl_pir_high_sense);
        await(() -> pir.ivPirHighSense.getVisibility() == View.VISIBLE);
        // PIR high sensitivity is expected to publish "3" to dp 152.
        assertEquals("3", dp("cam-2", "152"));

        click(settings, R.id.rl_camera_setting_power);
        CameraMorePowerActivity power = follow(settings, CameraMorePowerActivity.class);
        int threshold = (Integer) dp("cam-2", "147");
        click(power, R.id.rl_camera_power_threshold);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = (NumberPicker) shadowOf(picker).getView();
        // The picker opens on the camera's threshold.
        assertEquals((threshold - 10) / 5, wheel.getValue());
        // The wheel is moved to a different value. With a threshold of 50 it goes to index 0,
        // which is 10%. Otherwise it goes to index 8, which is 50%.
        wheel.setValue(threshold == 50 ? 0 : 8);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        int chosen = threshold == 50 ? 10 : 50;
        await(() -> power.tvCameraPowerThresholdLevel.getText().toString().equals(chosen + "%"));
        // The same percentage appears in the label and is published to dp 147.
        assertEquals(chosen, dp("cam-2", "147"));
    }

    /** The row of the list whose text view id shows the text. */
    private static View rowWith(RecyclerView list, int id, String text) {
        // Lays the list out for each position until the text matches. A text that is not listed
        // makes row fail when a position has no view holder.
        for (int i = 0; ; i++) {
            if (text.equals(text(row(list, i), id))) return row(list, i);
        }
    }

    @Test
    public void addsACameraFromTheLauncher() throws Exception {
        // The launcher takes the Tuya path only while this flag is set. The finally block clears
        // it and stops the hosts, so the next test starts without it.
        BuildConfig.isTuya = true;
        try {
            // The phone is on the home's Wi-Fi.
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setSSID("home-wifi");
            shadowOf(wifi).setNetworkId(1);
            // The Wi-Fi screen can only fill in the SSID if the phone reports a connected network.
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            FragmentActivity main = (FragmentActivity) AppRun.launch();
            click(main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.ll_title_right));
            ProductSortIndexActivity sorts = follow(main, ProductSortIndexActivity.class);
            RecyclerView sortList = sorts.findViewById(R.id.rv_product_sort);
            // Waits for more than one category, so the list has loaded before "Cameras" is looked
            // up by its name.
            await(() -> sortList.getAdapter().getItemCount() > 1);
            click(rowWith(sortList, R.id.tv_product_sort_name, "Cameras").findViewById(R.id.rl_product_sort));
            ProductionListActivity products = follow(sorts, ProductionListActivity.class);
            click(row(products.findViewById(R.id.xrv_product_type_list), 0).findViewById(R.id.rl_product_type_item));
            ConfirmDeviceActivity confirm = follow(products, ConfirmDeviceActivity.class);
            click(confirm, R.id.tv_confirm_device_next);
            WiFiConnectActivity wifiScreen = follow(confirm, WiFiConnectActivity.class);
            ((TextView) wifiScreen.findViewById(R.id.et_wifi_password)).setText("secret");
            click(wifiScreen, R.id.tv_confirm_wifi);
            // The next screen is started asynchronously once the Wi-Fi is confirmed, so the test
            // waits for the intent before following it.
            await(() -> shadowOf(wifiScreen).peekNextStartedActivity() != null);
            CameraGuideActivity guide = follow(wifiScreen, CameraGuideActivity.class);
            click(guide, R.id.btn_camera_guide_next);
            await(() -> shadowOf(guide).peekNextStartedActivity() != null);
            CameraQRCodeActivity qr = follow(guide, CameraQRCodeActivity.class);
            Bitmap code = ((BitmapDrawable) qr.ivCameraQrcode.getDrawable()).getBitmap();
            // The QR code carries JSON. It must hold the SSID under "s", the typed password under
            // "p", and the pairing token from the intent under "t".
            Map<?, ?> read = JSON.parseObject(AreaTesting.qrText(code));
            assertEquals("home-wifi", read.get("s"));
            assertEquals("secret", read.get("p"));
            assertEquals(qr.getIntent().getStringExtra("token"), read.get("t"));

            click(qr, R.id.btn_hear_voice);
            CameraAddingActivity adding = follow(qr, CameraAddingActivity.class);
            // Moves the looper clock forward one second so the adding screen's delayed steps run
            // before its finish is awaited.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            await(adding::isFinishing);
            Intent named = started(adding, DeviceStartActivity.class);
            // When pairing finishes, the device start screen opens with the Tuya action, and the
            // new device is named "Camera" in the SDK cache.
            assertEquals(CodeUtil.FROM_TUYA, named.getAction());
            assertEquals("Camera", TuyaHomeSdk.getDataInstance().getDeviceBean(named.getStringExtra("devId")).getName());
        } finally {
            BuildConfig.isTuya = false;
            Hosts.stop();
        }
    }
}
