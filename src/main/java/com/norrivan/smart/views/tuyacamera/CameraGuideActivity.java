/*
 * Explains how to get a camera ready for pairing and, on Next, requests a pairing token from the
 * Tuya activator. The token is requested for the home id that TuyaDeviceUtil gives for this
 * context. A token leads on to CameraQRCodeActivity, and a failure is shown as a toast. The
 * loading dialog covers the whole request, and both callbacks close it.
 */
package com.norrivan.smart.views.tuyacamera;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

/**
 * Tells how to get a camera ready for pairing ("ssid" and "password" extras from
 * WiFiConnectActivity). Next fetches a pairing token for the Tuya home and opens
 * CameraQRCodeActivity with the token, ssid and password.
 */
public class CameraGuideActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_guide;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.camera_guide_title);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_camera_guide_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDialog.show();
                // The request runs asynchronously, and the anonymous callback keeps a reference to
                // this activity until the SDK answers.
                TuyaHomeSdk.getActivatorInstance().getActivatorToken(TuyaDeviceUtil.getTuyaHomeId(mContext), new ITuyaActivatorGetToken() {
                    @Override
                    public void onSuccess(String token) {
                        mLoadingDialog.dismiss();
                        Intent intent = new Intent(mContext, CameraQRCodeActivity.class);
                        intent.putExtra("token", token);
                        // Both extras are read from this activity's own intent when the token
                        // arrives and are passed on unchanged, so a missing extra is forwarded as
                        // null.
                        intent.putExtra("ssid", getIntent().getStringExtra("ssid"));
                        intent.putExtra("password", getIntent().getStringExtra("password"));
                        // This activity is not finished, so Back from the QR code screen returns
                        // here.
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        mLoadingDialog.dismiss();
                        // Code and message are joined with no separator: code "1" with error
                        // "fail" shows as "1fail".
                        ToastUtil.showShort(mContext, code + error);
                    }
                });
            }
        });
    }

    @Override
    protected void initDatas() {

    }
}
