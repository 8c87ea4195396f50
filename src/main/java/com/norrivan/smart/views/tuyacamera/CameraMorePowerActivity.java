/*
 * Shows a camera's battery level from data point "145" and lets the user pick a low-battery
 * threshold for data point "147", from 10% to 50% in steps of 5. initViews fills the percent list.
 * initDatas builds the picker over that list, draws the cached values and registers a device
 * listener. Picking a value publishes it, shows a loading dialog and posts a five-second runnable
 * that closes the dialog. A device update that carries "147" cancels that runnable, closes the
 * dialog and redraws. onDestroy cancels the runnable and removes the listener.
 */
package com.norrivan.smart.views.tuyacamera;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.norrivan.smart.R;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraMorePowerActivity extends BaseActivity {

    private static final String TAG = "CameraMorePowerAct";
    @BindView(R.id.ll_title_left)
    LinearLayout           llTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout           llTitleRight;
    @BindView(R.id.tv_title)
    TextView               tvTitle;
    @BindView(R.id.tv_camera_power_battery_level)
    TextView               tvCameraPowerBatteryLevel;
    @BindView(R.id.tv_camera_power_mode)
    TextView               tvCameraPowerMode;
    @BindView(R.id.rl_camera_power_threshold)
    RelativeLayout         rlCameraPowerThreshold;
    @BindView(R.id.tv_camera_power_threshold_level)
    TextView               tvCameraPowerThresholdLevel;

    /**
     * Built in initDatas. refreshUI moves its selection, so the picker must exist before refreshUI
     * runs.
     */
    private OptionsPickerView pvThresholdOptions;
    /**
     * Holds nine entries, 10 to 50, and the picker's index maps onto them in order.
     */
    private List<Integer> mPercentList = new ArrayList<>();
    private int thresholdPercent = 20;
    private ITuyaDevice mTuyaDevice;
    private String      devId;
    private Map<String, Object> dps;
    private DeviceBean  mDeviceBean;

    private Handler     mHandler  = new Handler();
    /**
     * Timeout that closes the loading dialog when no "147" update arrives within 5000 ms of a
     * publish.
     */
    private Runnable    mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_more_power;
    }

    @Override
    protected void initViews() {

        tvTitle.setText(R.string.camera_setting_power);
        initThresholdData();
    }

    @Override
    protected void initDatas() {
        devId = getIntent().getStringExtra("devId");
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);

        pvThresholdOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable,5000);
                Map<String, Object> thresholdDps = new HashMap<>();
                // Turns the index into a percent with 10 + index * 5, so index 4 gives 30. This
                // has to agree with initThresholdData and with the reverse formula in refreshUI.
                Integer integer = 10 + options1 * 5;
                // Sent as an Integer. onDpUpdate and refreshUI later cast "147" back to int.
                thresholdDps.put("147", integer);
                Log.d(TAG, "onOptionsSelect:  " + integer);
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, thresholdDps, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.d(TAG, "onError:  " + errorCode + errorMessage);
                        mLoadingDialog.dismiss();
                    }
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onSuccess: ");
                    }
                });
            }
        })
                .isCenterLabel(false) //是否只显示中间的label文字
                .setLabels("%", "", "")
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .setSelectOptions(20)
                .build();

        // The picker shows whatever mPercentList holds at this point, and initThresholdData is
        // what fills that list.
        pvThresholdOptions.setPicker(mPercentList);



        // Called after the picker is built, because it sets the picker's selection.
        refreshUI();

        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.d(TAG, "onDpUpdate:  " + devId + "\n" + dpStr);
                Map map = TuyaDeviceUtil.dpStrToMap(dpStr);

                // Only updates that carry "147" close the dialog and redraw, so an update with
                // only the battery level changes nothing here. The cast expects an Integer value.
                if (map.get("147") != null) {
                    tvCameraPowerThresholdLevel.setText((int)map.get("147") + "%");
                    mHandler.removeCallbacks(mRunnable);
                    mLoadingDialog.dismiss();

                    refreshUI();
                }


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
        // Cancelling the runnable and removing the listener keeps both from reaching the dialog or
        // the views after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        mTuyaDevice.unRegisterDevListener();
        super.onDestroy();
    }

    @Override
    protected void initEvents() {

    }

    private void showThresholdPicker() {
        pvThresholdOptions.show();
    }

    private void initThresholdData() {
        // i runs from 2 to 10, and multiplying by 5 gives 10, 15 and so on up to 50, which is nine
        // entries.
        for (int i = 2; i <= 10; i++) {
            mPercentList.add(i * 5);
        }

    }


    @OnClick({R.id.ll_title_left, R.id.rl_camera_power_threshold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_camera_power_threshold:
                showThresholdPicker();
                break;
            default:
                break;
        }
    }

    private void refreshUI() {

        // Reads the SDK's cached data points rather than querying the device.
        dps = TuyaHomeSdk.getDataInstance().getDps(devId);
        Log.d(TAG, "dps : " + TuyaDeviceUtil.mapCodeToName(dps));
        Log.d(TAG, "query pir dps " + TuyaHomeSdk.getDataInstance().getDp(devId, "152"));


        tvCameraPowerBatteryLevel.setText(dps.get("145") + "%");
        tvCameraPowerThresholdLevel.setText(dps.get("147") + "%");
        // The picker takes an index: 10% is entry 0, 15% entry 1, up to 50% at entry 8.
        if (dps.get("147") != null) {
            pvThresholdOptions.setSelectOptions(((int)dps.get("147") - 10) / 5);
        }



    }
}
