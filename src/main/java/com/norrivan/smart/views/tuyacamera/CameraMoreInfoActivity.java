/*
 * Fills four text views once, from the SDK's cached DeviceBean for the id passed in. No listener
 * is registered, so the values shown do not change while the screen is open.
 */
package com.norrivan.smart.views.tuyacamera;

import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Shows the camera's name, id, product id and whether it is online ("devId" extra).
 */
public class CameraMoreInfoActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_more_info;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.camera_more_info_title);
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
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(getIntent().getStringExtra("devId"));
        // If there is no cached bean for the id, or the extra is missing, the text views keep
        // their layout defaults.
        if (deviceBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_camera_info_name)).setText(deviceBean.getName());
        ((TextView) findViewById(R.id.tv_camera_info_id)).setText(deviceBean.getDevId());
        ((TextView) findViewById(R.id.tv_camera_info_product)).setText(deviceBean.getProductId());
        ((TextView) findViewById(R.id.tv_camera_info_online)).setText(
                Boolean.TRUE.equals(deviceBean.getIsOnline()) ? R.string.device_online : R.string.device_offline);
    }
}
