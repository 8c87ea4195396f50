/*
 * Shows and edits a Tuya camera's motion-detection settings for the device whose id arrives as the
 * "devId" intent extra. refreshUI renders the SDK's cached data points: dp "134" sets the on/off
 * switch and whether the detail section shows, dp "135" (or dp "114" when it is absent) picks the
 * all-day or schedule radio, and dp "106" picks which of three sensitivity marks is visible. Each
 * edit publishes one data point through TuyaDeviceUtil.publishDps, shows the loading dialog and
 * posts mRunnable five seconds out. The device listener's onDpUpdate cancels that timeout, hides
 * the dialog and re-renders, so the screen changes only when the device reports back, not on
 * publish success.
 */
package com.norrivan.smart.views.tuyacamera;

import android.content.Intent;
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

public class CameraMoreMotionActivity extends BaseActivity {

    private static final String TAG = "CameraMoreMotionAct";
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_camera_motion_switch)
    SwitchButton sbCameraMotionSwitch;
    @BindView(R.id.btn_motion_radio_allday)
    ImageView btnMotionRadioAllday;
    @BindView(R.id.rl_motion_allday)
    RelativeLayout rlMotionAllday;
    @BindView(R.id.btn_motion_radio_schedule)
    ImageView btnMotionRadioSchedule;
    @BindView(R.id.iv_motion_schedule_right)
    ImageView ivMotionScheduleRight;
    @BindView(R.id.tv_motion_schedule_time)
    TextView tvMotionScheduleTime;
    @BindView(R.id.rl_motion_schedule)
    RelativeLayout rlMotionSchedule;
    @BindView(R.id.iv_motion_low_sense)
    ImageView ivMotionLowSense;
    @BindView(R.id.rl_motion_low_sense)
    RelativeLayout rlMotionLowSense;
    @BindView(R.id.iv_motion_medium_sense)
    ImageView ivMotionMediumSense;
    @BindView(R.id.rl_motion_medium_sense)
    RelativeLayout rlMotionMediumSense;
    @BindView(R.id.iv_motion_high_sense)
    ImageView ivMotionHighSense;
    @BindView(R.id.rl_motion_high_sense)
    RelativeLayout rlMotionHighSense;
    @BindView(R.id.ll_camera_motion_detail)
    LinearLayout llCameraMotionDetail;
    private String devId;
    private DeviceBean mDeviceBean;
    private ITuyaDevice mTuyaDevice;
    private Map<String, Object> dps;
    /**
     * A no-argument Handler binds to the Looper of the creating thread, which is the main thread
     * for an activity, so mRunnable and its dialog dismissal run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Timeout that hides the loading dialog when no data-point update arrives within five seconds
     * of a publish; onDpUpdate and onDestroy remove it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_more_motion;
    }

    @Override
    protected void initDatas() {
        // devId keys both cache lookups below and every later getDps call in refreshUI.
        devId = getIntent().getStringExtra("devId");
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);


        // Renders the cached values before the listener is registered, so the screen starts from
        // the SDK's last known state.
        refreshUI();
        sbCameraMotionSwitch.setOnShortClickListener(new SwitchButton.OnShortClickListener() {
            @Override
            public void onClicked(SwitchButton switchButton) {
                // The dialog is shown and the timeout armed before publishing, so onError can hide
                // the dialog straight away and a silent device still releases it after five
                // seconds.
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5000);
                Map<String, Object> map = new HashMap<>();
                // Sends the inverse of what the switch shows now; the switch itself is then set
                // from the device's reported dp "134" when onDpUpdate calls refreshUI.
                map.put("134", !sbCameraMotionSwitch.isChecked());
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map,  new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        mLoadingDialog.dismiss();
                    }

                    // Nothing happens on success; the dialog stays up until onDpUpdate or the
                    // five-second timeout.
                    @Override
                    public void onSuccess() {
                    }
                });
            }
        });


        // Listener on this device instance; only onDpUpdate acts, and onDestroy unregisters it.
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.d(TAG, "onDpUpdate:  " + devId + "\n" + dpStr);
                // removeCallbacks drops every pending post of mRunnable, so several quick edits
                // leave no stale timeout behind once any update arrives.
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

    /**
     * Shows the current dps: 134 motion switch, 135 schedule mode,
     * 114 schedule time range ("start|end"), 106 sensitivity ("0"-"2").
     */
    private void refreshUI() {
        dps = TuyaHomeSdk.getDataInstance().getDps(devId);
        Log.d(TAG, "dps : " + TuyaDeviceUtil.mapCodeToName(dps));
        Log.d(TAG, "query motion switch dps " + TuyaHomeSdk.getDataInstance().getDp(devId, "134"));

        // Boolean.TRUE.equals treats a missing or non-Boolean dp "134" as off.
        sbCameraMotionSwitch.setChecked(Boolean.TRUE.equals(dps.get("134")));
        Object dp135 = dps.get("135");
        if (dp135 != null) {
            // When dp "135" is present, true selects the schedule radio and false selects all-day;
            // the label then shows dp "114" with its "|" replaced by "-", e.g. "22:00|06:00"
            // becomes "22:00-06:00".
            btnMotionRadioAllday.setSelected(!(Boolean) dps.get("135"));
            btnMotionRadioSchedule.setSelected((Boolean) dps.get("135"));
            String s = (String) dps.get("114");
            String[] split = s.split("\\|");
            tvMotionScheduleTime.setText(split[0] + "-" + split[1]);
        } else {
            // Without dp 135, equal start and end times mean all day
            String[] split = ((String) dps.get("114")).split("\\|");
            tvMotionScheduleTime.setText(split[0] + "-" + split[1]);
            // For example, "00:00|00:00" selects all-day and "08:00|18:00" selects schedule.
            btnMotionRadioAllday.setSelected(split[0].equals(split[1]));
            btnMotionRadioSchedule.setSelected(!split[0].equals(split[1]));
        }

        String s = (String) dps.get("106");
        // -1 marks a dp "106" value other than "0", "1" or "2"; no case below matches it, so the
        // three sensitivity marks keep the visibility they already had.
        int i = -1;
        switch (s) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                ivMotionLowSense.setVisibility(View.VISIBLE);
                ivMotionMediumSense.setVisibility(View.INVISIBLE);
                ivMotionHighSense.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ivMotionLowSense.setVisibility(View.INVISIBLE);
                ivMotionMediumSense.setVisibility(View.VISIBLE);
                ivMotionHighSense.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ivMotionLowSense.setVisibility(View.INVISIBLE);
                ivMotionMediumSense.setVisibility(View.INVISIBLE);
                ivMotionHighSense.setVisibility(View.VISIBLE);
                break;
        }

        // This reads the switch after setChecked above, so the detail section follows dp "134":
        // visible when on, GONE (taking no space) when off.
        if (sbCameraMotionSwitch.isChecked()) {
            llCameraMotionDetail.setVisibility(View.VISIBLE);
        } else {
            llCameraMotionDetail.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initViews() {
        setTitleBarColor(R.color.white_block_bg);
        setStatusBarColor(R.color.white_block_bg);
        tvTitle.setText(R.string.camera_setting_motion);

    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void onDestroy() {
        // The listener is unregistered and the timeout cancelled before super.onDestroy, so
        // neither refreshUI nor mRunnable touches this activity's views after it is destroyed.
        mTuyaDevice.unRegisterDevListener();
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }


    /**
     * All eight click targets route here. The all-day icon and its row both publish dp "135" as
     * false and the schedule icon publishes true, while tapping the schedule row opens
     * CameraMotionScheduleActivity with the same devId instead of publishing. Each sensitivity row
     * publishes dp "106" as "0", "1" or "2", the same strings refreshUI maps back to the low,
     * medium and high marks.
     */
    @OnClick({R.id.ll_title_left, R.id.btn_motion_radio_allday, R.id.rl_motion_allday, R.id.btn_motion_radio_schedule, R.id.rl_motion_schedule, R.id.rl_motion_low_sense, R.id.rl_motion_medium_sense, R.id.rl_motion_high_sense})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.btn_motion_radio_allday:
                // Same pattern as the switch: dialog and five-second timeout first, then the
                // publish; onError hides the dialog at once.
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5000);
                Map<String, Object> map = new HashMap<>();
                map.put("135", false);
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });

                break;
            case R.id.rl_motion_allday:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5000);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("135", false);
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map2, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                break;
            case R.id.btn_motion_radio_schedule:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5000);
                Map<String, Object> maps = new HashMap<>();
                maps.put("135", true);
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, maps, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                break;
            case R.id.rl_motion_schedule:
                Intent intent1 = new Intent(this, CameraMotionScheduleActivity.class);
                intent1.putExtra("devId", devId);
                startActivity(intent1);
                break;
            case R.id.rl_motion_low_sense:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5000);
                Map<String, Object> map4 = new HashMap<>();
                map4.put("106", "0");
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map4, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                break;
            case R.id.rl_motion_medium_sense:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5000);
                Map<String, Object> map5 = new HashMap<>();
                map5.put("106", "1");
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map5, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                break;
            case R.id.rl_motion_high_sense:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5000);
                Map<String, Object> map6 = new HashMap<>();
                map6.put("106", "2");
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map6, new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                break;
        }
    }
}
