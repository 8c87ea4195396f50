/*
 * The edit box starts out holding the current name. The save button trims the entry and, if it is
 * empty, shows a hint; otherwise it shows the loading dialog and sends the update. After the
 * server accepts it, every matching entry in both the own-device and shared-device lists held by
 * EHome gets the new name in place, so DeviceSettingActivity shows it when it resumes, and the
 * screen closes. A rejection or a failed request shows a toast and keeps the screen open for
 * another try.
 */
package com.norrivan.smart.views.device;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;

/**
 * Renames a device ("devId" and "deviceName" extras) on the server, then in the SDK's lists.
 */
public class ChangeDeviceNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText etDeviceName;
    private String devId;

    @Override
    protected int getContentViewId() {
        return R.layout.act_device_name_change;
    }

    @Override
    protected void initViews() {
        // Kept in a field so that the callback can use the same devId to find the list entries
        // after the request.
        devId = getIntent().getStringExtra("devId");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.device_settings_edit);
        etDeviceName = (EditText) findViewById(R.id.et_device_name_change);
        etDeviceName.setText(getIntent().getStringExtra("deviceName"));
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_title_left).setOnClickListener(this);
        findViewById(R.id.iv_name_clear).setOnClickListener(this);
        findViewById(R.id.btn_change_device_name).setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.iv_name_clear:
                etDeviceName.setText("");
                break;
            case R.id.btn_change_device_name:
                // Trimming makes a name of only spaces count as empty: "  " becomes "" and gets
                // the tip instead of a request.
                final String name = etDeviceName.getText().toString().trim();
                if (name.equals("")) {
                    ToastUtil.showShort(mContext, R.string.change_name_tip);
                } else {
                    rename(name);
                }
                break;
        }
    }

    private void rename(final String name) {
        // Both callbacks dismiss the dialog before anything else, so it never stays up after a
        // reply.
        mLoadingDialog.show();
        EHomeInterface.getINSTANCE().updateDeviceName(mContext, devId, name, new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                mLoadingDialog.dismiss();
                if (response.body() != null && response.body().isSuccess()) {
                    // Both lists are scanned in full, without stopping at the first match, because
                    // the device may sit in either. The DeviceVo objects are changed in place, so
                    // anything holding the same objects sees the new name.
                    for (DeviceVo deviceVo : EHome.getInstance().getmDeviceVos()) {
                        if (devId.equals(deviceVo.getDevice().getDevId())) {
                            deviceVo.getDevice().setName(name);
                        }
                    }
                    for (DeviceVo deviceVo : EHome.getInstance().getmSharedDeviceVos()) {
                        if (devId.equals(deviceVo.getDevice().getDevId())) {
                            deviceVo.getDevice().setName(name);
                        }
                    }
                    ToastUtil.showShort(mContext, R.string.device_settings_edit_success);
                    finish();
                } else if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    // No body at all: the network error text is shown with the response's code
                    // appended.
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                mLoadingDialog.dismiss();
                // Same split as in onSuccess: the body's code if there is a body, otherwise the
                // network error plus the response code.
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }
}
