/*
 * Shows a settings screen for one camera whose id arrives as the "devId" intent extra, and lets
 * the user rename it, remove it, or open detail screens. initDatas loads the cached DeviceBean and
 * a device handle and registers a listener that only logs data-point updates. onResume then
 * refreshes the name and the motion-level label from the cached data points, so changes made on
 * child screens show when the user comes back. onViewClicked dispatches the bound taps and passes
 * devId to each detail activity. Rename and delete go through the device handle, with the
 * inherited loading dialog shown until a callback fires.
 */
package com.norrivan.smart.views.tuyacamera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.R;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Overrides BaseActivity's layout and init hooks; mContext and mLoadingDialog are not declared
 * here, so they come from the superclass.
 */
public class CameraSettingsActivity extends BaseActivity {

    /**
     * Log tag for the data-point listener's debug output.
     */
    private static final String TAG = "CameraSettingActivity";
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.ll_title_right) LinearLayout llTitleRight;
    @BindView(R.id.iv_title_right1) ImageView ivTitleRight1;
    @BindView(R.id.ll_title_right1) LinearLayout llTitleRight1;
    @BindView(R.id.iv_title_right0) ImageView ivTitleRight0;
    @BindView(R.id.ll_title_right0) LinearLayout llTitleRight0;
    @BindView(R.id.rl_title_bg) RelativeLayout rlTitleBg;
    @BindView(R.id.tv_status_bar) TextView tvStatusBar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    /**
     * Holds the device name; onResume sets it from mDeviceBean and a successful rename overwrites
     * it with the new name.
     */
    @BindView(R.id.tv_camera_setting_name) TextView tvCameraSettingName;
    @BindView(R.id.rl_camera_setting_name) RelativeLayout rlCameraSettingName;
    @BindView(R.id.rl_camera_setting_info) RelativeLayout rlCameraSettingInfo;
    @BindView(R.id.rl_camera_setting_basic) RelativeLayout rlCameraSettingBasic;
    @BindView(R.id.rl_camera_setting_memory) RelativeLayout rlCameraSettingMemory;
    @BindView(R.id.rl_camera_setting_feedback) RelativeLayout rlCameraSettingFeedback;
    @BindView(R.id.rl_camera_setting_firmware) RelativeLayout rlCameraSettingFirmware;
    @BindView(R.id.btn_delete_camera) Button btnDeleteCamera;
    /**
     * Visible only for the product id checked in onResume, and hidden for every other camera.
     */
    @BindView(R.id.rl_camera_setting_power) RelativeLayout rlCameraSettingPower;
    /**
     * Looked up once in initDatas and read in onResume, onViewClicked and the rename dialog, so it
     * must be non-null before the first onResume.
     */
    private DeviceBean mDeviceBean;
    private String devId;
    /**
     * Device handle whose listener is registered in initDatas and unregistered in onDestroy;
     * rename and removal also go through it.
     */
    private ITuyaDevice mTuyaDevice;
    /**
     * Replaced on each onResume from the SDK's cached data points, keyed by data-point id as a
     * string.
     */
    private Map<String, Object> dps;
    /**
     * Shows off, low, medium or high as derived in onResume; an unrecognised value leaves the
     * previous text in place.
     */
    @BindView(R.id.tv_camera_motion_level) TextView tvCameraMotionLevel;
    @BindView(R.id.tv_camera_motion_or_pir) TextView tvCameraMotionOrPir;
    @BindView(R.id.rl_camera_setting_motion) RelativeLayout rlCameraSettingMotion;
    /**
     * Kept in a field so the button listeners can dismiss it, and so a second delete tap can close
     * an older dialog first.
     */
    private MaterialDialog mConfirmExitDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * mRunnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * This is the timeout action for device removal. It is posted when the delete is confirmed and
     * cancelled in onSuccess, onError and onDestroy.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Null-checked because the runnable can fire at any time within the delay window.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            ToastUtil.showShort(mContext, R.string.device_delete_failed);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_setting;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.camera_setting_title);
    }

    @Override
    protected void initDatas() {
        // The same extra key is used to pass the id on to every detail activity.
        devId = getIntent().getStringExtra("devId");
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // Only onDpUpdate does anything; the other callbacks are empty, so removal or going
        // offline elsewhere does not change this screen.
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.d(TAG, "onDpUpdate:  " + devId + "\n" + dpStr);
                // Parses the JSON data-point string into a map, then logs it with codes turned
                // into names; nothing in the UI is updated here.
                Map<String, Object> dataPoint = TuyaDeviceUtil.dpStrToMap(dpStr);
                Log.d(TAG, "dps : " + TuyaDeviceUtil.mapCodeToName(dataPoint));
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once, so a rename or level change made on another
        // screen is shown on return.
        tvCameraSettingName.setText(mDeviceBean.getName());
        dps = TuyaHomeSdk.getDataInstance().getDps(devId);

        // The same product id literal is tested in onViewClicked, and both checks must agree so
        // the label, the power row and the opened detail screen match.
        if ("fUa1xfOsABeiiCLL".equals(mDeviceBean.getProductId())) { // pir
            tvCameraMotionOrPir.setText(getString(R.string.camera_setting_pir));
            rlCameraSettingPower.setVisibility(View.VISIBLE);

            // Maps the string in data point "152" directly: "0" gives off, "1" low, "2" medium and
            // "3" high. For example, "2" shows medium, and "5" falls to default and changes
            // nothing.
            if (dps.get("152") != null) {
                String str = (String) dps.get("152");
                switch (str) {
                    case "0":
                        tvCameraMotionLevel.setText(R.string.camera_motion_level_off);
                        break;
                    case "1":
                        tvCameraMotionLevel.setText(R.string.camera_motion_level_low);
                        break;
                    case "2":
                        tvCameraMotionLevel.setText(R.string.camera_motion_level_medium);
                        break;
                    case "3":
                        tvCameraMotionLevel.setText(R.string.camera_motion_level_high);
                        break;
                    default:
                        break;
                }
            }

        } else { // motion detect
            tvCameraMotionOrPir.setText(getString(R.string.camera_setting_motion));
            rlCameraSettingPower.setVisibility(View.GONE);

            // Data point "134" is a boolean switch. False shows off whatever "106" holds, and true
            // falls through to the level in "106".
            if (dps.get("134") != null) {
                boolean switchStatus = (boolean) dps.get("134");
                if (!switchStatus) {
                    tvCameraMotionLevel.setText(R.string.camera_motion_level_off);
                } else {
                    // The codes are shifted one place from the "152" table, because off is handled
                    // by the switch: "0" is low, "1" medium, "2" high. So "1" reads low under
                    // "152" but medium here.
                    if (dps.get("106") != null) {
                        String str = (String) dps.get("106");
                        switch (str) {
                            case "0":
                                tvCameraMotionLevel.setText(R.string.camera_motion_level_low);
                                break;
                            case "1":
                                tvCameraMotionLevel.setText(R.string.camera_motion_level_medium);
                                break;
                            case "2":
                                tvCameraMotionLevel.setText(R.string.camera_motion_level_high);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is detached and any pending timeout is cancelled before the activity is
        // torn down, so mRunnable cannot toast into a destroyed activity.
        mTuyaDevice.unRegisterDevListener();
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @OnClick({
            R.id.ll_title_left,
            R.id.btn_delete_camera,
            R.id.rl_camera_setting_name,
            R.id.rl_camera_setting_info,
            R.id.rl_camera_setting_basic,
            R.id.rl_camera_setting_memory,
            R.id.rl_camera_setting_feedback,
            R.id.rl_camera_setting_firmware,
            R.id.rl_camera_setting_power,
            R.id.rl_camera_setting_motion
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left: {
                finish();
                break;
            }
            case R.id.btn_delete_camera: {
                showExitConfirmDialog();
                break;
            }
            case R.id.rl_camera_setting_name: {
                showNameEditDialog();
                break;
            }
            case R.id.rl_camera_setting_info: {
                Intent intent = new Intent(this, CameraMoreInfoActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            }
            case R.id.rl_camera_setting_basic: {
                Intent intent = new Intent(this, CameraMoreBasicActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            }
            case R.id.rl_camera_setting_power: {
                Intent intent = new Intent(this, CameraMorePowerActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            }
            case R.id.rl_camera_setting_motion: {
                Intent intent;
                // Chooses the PIR or motion detail screen with the same product test used in
                // onResume.
                if ("fUa1xfOsABeiiCLL".equals(mDeviceBean.getProductId())) {
                    intent = new Intent(this, CameraMorePirActivity.class);
                } else {
                    intent = new Intent(this, CameraMoreMotionActivity.class);
                }
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            }
            case R.id.rl_camera_setting_memory: {
                Intent intent = new Intent(this, CameraMoreMemoryActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            }
            case R.id.rl_camera_setting_feedback:
                break;
            case R.id.rl_camera_setting_firmware:
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh confirm dialog each time. Confirming starts the SDK removal and arms the
     * timeout, and cancelling only closes the dialog.
     */
    private void showExitConfirmDialog() {
        // Drops any dialog still open from an earlier tap, so only one confirm dialog exists at a
        // time.
        if (mConfirmExitDialog != null) {
            mConfirmExitDialog.dismiss();
            mConfirmExitDialog = null;
        }
        mConfirmExitDialog = new MaterialDialog(mContext);
        mConfirmExitDialog.setTitle(getString(R.string.device_unbind_title))
                .setMessage(getString(R.string.device_unbind_content))
                .setPositiveButton(getString(R.string.confirm_device_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmExitDialog.dismiss();
                        // Shown before the timeout is posted and the removal call is made; the
                        // callbacks and mRunnable are the only code that dismisses it.
                        mLoadingDialog.show();
                        // The delete has a 5000 ms deadline. Unless onSuccess or onError removes
                        // mRunnable first, it dismisses the loading dialog and shows the
                        // delete-failed toast. onError shows the SDK error code and message.
                        mHandler.postDelayed(mRunnable, 5000);
                        mTuyaDevice.removeDevice(new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                mLoadingDialog.dismiss();
                                mHandler.removeCallbacks(mRunnable);
                                // Error code and message are joined with no separator.
                                ToastUtil.showShort(mContext, code + error);
                            }

                            @Override
                            public void onSuccess() {
                                mLoadingDialog.dismiss();
                                mHandler.removeCallbacks(mRunnable);
                                ToastUtil.showShort(mContext, R.string.delete_device_success);
                                // The local database row is deleted only after the SDK reports
                                // success, and MainActivity is started afterwards. This activity
                                // does not call finish here.
                                DeviceDaoOpe.deleteDeviceByDevId(mContext, devId);
                                startActivity(new Intent(mContext, MainActivity.class));
                            }
                        });
                    }
                })
                .setNegativeButton(getString(R.string.download_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmExitDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Inflates a single EditText dialog prefilled with the current name. The label changes only
     * when the SDK confirms the rename.
     */
    private void showNameEditDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_edit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialog);
        builder.setTitle(R.string.camera_setting_rename_title);
        builder.setView(view);
        final EditText etRename = view.findViewById(R.id.et_dialog_edit);
        etRename.setText(mDeviceBean.getName());
        // Puts the cursor after the last character of the prefilled name.
        etRename.setSelection(mDeviceBean.getName().length());
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Surrounding whitespace is trimmed; an empty result is still sent to
                // renameDevice.
                final String newName = etRename.getText().toString().trim();
                mLoadingDialog.show();
                // newName and dialog are final so the async callbacks can capture them.
                mTuyaDevice.renameDevice(newName, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        mLoadingDialog.dismiss();
                        // On failure the label keeps the old name, and the toast shows the code
                        // and the message run together.
                        ToastUtil.showShort(mContext, code + error);
                    }

                    @Override
                    public void onSuccess() {
                        // mDeviceBean is not updated here, so the next onResume shows whatever
                        // name the SDK's cached bean then holds.
                        tvCameraSettingName.setText(newName);
                        mLoadingDialog.dismiss();
                        dialog.dismiss();
                    }
                });

            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
