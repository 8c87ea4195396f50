/*
 * Starts the Tuya SDK's camera activator in initDatas with the token and Wi-Fi details passed in,
 * then only reacts to its listener. An error shows a toast and closes the screen; success hands
 * the new device's id and name to DeviceStartActivity and closes it. The activator is created once
 * and stopped in onDestroy, so it stops waiting whichever way the screen closes.
 */
package com.norrivan.smart.views.tuyacamera;

import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.utils.CodeUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.DeviceStartActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Waits, after the camera has read the QR code, for it to join the Wi-Fi and the cloud ("token",
 * "ssid", "password" extras). On success the new camera is named in DeviceStartActivity's Tuya
 * flow; on an error or after 100 s the screen shows the failure and closes.
 */
public class CameraAddingActivity extends BaseActivity {
    /**
     * Passed to the activator as its time-out.
     */
    private static final long TIMEOUT = 100;
    private ITuyaCameraDevActivator mActivator;

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_adding;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.camera_adding_title);
        findViewById(R.id.ll_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {
        // Missing extras reach the builder as null; nothing is checked here.
        TuyaCameraActivatorBuilder builder = new TuyaCameraActivatorBuilder()
                .setContext(mContext)
                .setToken(getIntent().getStringExtra("token"))
                .setSsid(getIntent().getStringExtra("ssid"))
                .setPassword(getIntent().getStringExtra("password"))
                .setTimeOut(TIMEOUT)
                .setListener(new ITuyaSmartCameraActivatorListener() {
                    // The QR code URL is not used on this screen.
                    @Override
                    public void onQRCodeSuccess(String qrcodeUrl) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtil.showShort(mContext, R.string.camera_adding_failed);
                        finish();
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        DeviceStartActivity.actionStart(mContext, CodeUtil.FROM_TUYA, devResp.getDevId(), devResp.getName());
                        // finish leaves the naming page in front and removes this waiting screen.
                        finish();
                    }
                });
        mActivator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(builder);
        mActivator.start();
    }

    @Override
    protected void onDestroy() {
        // Stopping here ends the activator's wait when the user leaves before success or time-out.
        mActivator.stop();
        super.onDestroy();
    }
}
