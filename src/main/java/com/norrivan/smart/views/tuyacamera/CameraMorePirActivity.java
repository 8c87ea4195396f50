/*
 * Shows and changes a camera's PIR motion-sensing level, which is held in data point "152" as a
 * string: "0" means off, and "1", "2" and "3" match the low, medium and high rows. initDatas loads
 * the device, draws its cached state through refreshUI and registers a device listener. The switch
 * and the three rows each publish a new value, show a loading dialog and post a five-second
 * runnable. Views are redrawn only when the device reports a data point update, and that update
 * also closes the dialog. Otherwise a publish error or the runnable closes it. onDestroy removes
 * the listener and the pending runnable.
 */
package com.norrivan.smart.views.tuyacamera;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.R;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

public class CameraMorePirActivity extends BaseActivity {

    private static final String TAG = "CameraMorePirAct";

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.sb_camera_pir_switch)
    SwitchButton   sbCameraPirSwitch;
    @BindView(R.id.iv_pir_low_sense)
    ImageView      ivPirLowSense;
    @BindView(R.id.rl_pir_low_sense)
    RelativeLayout rlPirLowSense;
    @BindView(R.id.iv_pir_medium_sense)
    ImageView      ivPirMediumSense;
    @BindView(R.id.rl_pir_medium_sense)
    RelativeLayout rlPirMediumSense;
    @BindView(R.id.iv_pir_high_sense)
    ImageView      ivPirHighSense;
    @BindView(R.id.rl_pir_high_sense)
    RelativeLayout rlPirHighSense;
    @BindView(R.id.ll_camera_pir_sense)
    LinearLayout   llCameraPirSense;

    private ITuyaDevice mTuyaDevice;
    private String      devId;
    private DeviceBean  mDeviceBean;
    /**
     * Last data point map read by refreshUI. The switch listener reads "152" from it to choose the
     * value to send, so it has to be filled before the first click.
     */
    private Map<String, Object> dps;
    /**
     * Built with the activity, so mRunnable runs on the thread that created it.
     */
    private Handler     mHandler  = new Handler();
    /**
     * Timeout that closes the loading dialog when no data point update arrives within 5000 ms of a
     * publish. onDpUpdate cancels it.
     */
    private Runnable    mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_more_pir;
    }

    @Override
    protected void initViews() {

        tvTitle.setText(R.string.camera_setting_pir);
    }

    @Override
    protected void initDatas() {
        // devId comes from the launching intent, and the SDK lookups below and refreshUI all key
        // on it.
        devId = getIntent().getStringExtra("devId");
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);

        // Runs before the switch listener is set, so dps already holds the cached state when a
        // click can happen.
        refreshUI();

        sbCameraPirSwitch.setOnShortClickListener(new SwitchButton.OnShortClickListener() {
            @Override
            public void onClicked(SwitchButton sb) {
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable,5000);
                Map<String, Object> publishDps = new HashMap<>();
                // Toggles the level. When it is off ("0"), sensing turns on at medium ("2"). Any
                // other value turns it off with "0". A missing value also sends "0", because
                // equals on null is false.
                if ("0".equals(dps.get("152"))) {
                    publishDps.put("152", "2");
                } else {
                    publishDps.put("152", "0");
                }
                // onSuccess does nothing, so the dialog stays up until onDpUpdate or the timeout
                // closes it. The switch then takes its state from refreshUI once the device
                // reports the value.
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, publishDps, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        });

        // Any reported data point change, not only "152", cancels the timeout, closes the dialog
        // and redraws from the SDK cache.
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.d(TAG, "onDpUpdate:  " + devId + "\n" + dpStr);
                mHandler.removeCallbacks(mRunnable);
                mLoadingDialog.dismiss();
                refreshUI();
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
    protected void onDestroy() {
        // Removing the listener and the runnable stops either one from reaching the dialog or the
        // views after the activity is gone.
        mTuyaDevice.unRegisterDevListener();
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Each sensitivity row publishes a fixed level and goes through the same dialog and timeout
     * steps as the switch. The back area only finishes the activity.
     */
    @OnClick({R.id.rl_pir_medium_sense, R.id.ll_title_left, R.id.rl_pir_high_sense, R.id.rl_pir_low_sense})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_pir_low_sense:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable,5000);
                Map<String, Object> lowSenseDps = new HashMap<>();
                lowSenseDps.put("152", "1");
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, lowSenseDps, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                break;
            case R.id.rl_pir_medium_sense:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable,5000);
                Map<String, Object> mediumSenseDps = new HashMap<>();
                // Medium sends "2", the same value the switch sends when it turns sensing on.
                mediumSenseDps.put("152", "2");
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, mediumSenseDps, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                break;
            case R.id.rl_pir_high_sense:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable,5000);
                Map<String, Object> highSenseDps = new HashMap<>();
                highSenseDps.put("152", "3");
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, highSenseDps, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reads the SDK's cached data points rather than asking the device, so it shows the last state
     * the SDK holds.
     */
    private void refreshUI() {

        dps = TuyaHomeSdk.getDataInstance().getDps(devId);
        Log.d(TAG, "dps : " + TuyaDeviceUtil.mapCodeToName(dps));
        Log.d(TAG, "query pir dps " + TuyaHomeSdk.getDataInstance().getDp(devId, "152"));
        // A missing "152" leaves the views unchanged, and so does any value other than "0" to "3",
        // through the default case. The cast expects the value to be a String.
        if (dps.get("152") != null) {
            switch ((String) dps.get("152")) {
                // "0" unchecks the switch and hides the whole sensitivity panel. For example, "2"
                // checks the switch, shows the panel and shows only the medium mark.
                case "0":
                    sbCameraPirSwitch.setChecked(false);
                    llCameraPirSense.setVisibility(View.GONE);
                    break;
                case "1":
                    sbCameraPirSwitch.setChecked(true);
                    llCameraPirSense.setVisibility(View.VISIBLE);
                    ivPirLowSense.setVisibility(View.VISIBLE);
                    ivPirMediumSense.setVisibility(View.GONE);
                    ivPirHighSense.setVisibility(View.GONE);
                    break;
                case "2":
                    sbCameraPirSwitch.setChecked(true);
                    llCameraPirSense.setVisibility(View.VISIBLE);
                    ivPirLowSense.setVisibility(View.GONE);
                    ivPirMediumSense.setVisibility(View.VISIBLE);
                    ivPirHighSense.setVisibility(View.GONE);
                    break;
                case "3":
                    sbCameraPirSwitch.setChecked(true);
                    llCameraPirSense.setVisibility(View.VISIBLE);
                    ivPirLowSense.setVisibility(View.GONE);
                    ivPirMediumSense.setVisibility(View.GONE);
                    ivPirHighSense.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

}
