package com.norrivan.smart.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.ToastUtil;

/**
 * Hands a home or a device to another user. The extra "QRCode_usage" says what for: 1 invites a
 * member to home "homeId", 2 shares device "deviceId", 3 transfers home "homeId" from host
 * "hostId". The other user's id is read from their QR code (through a barcode scanner app) or
 * typed in, and the confirm button makes the matching call.
 */
public class ShareActivity extends BaseActivity {

    public static final int USAGE_INVITE_MEMBER = 1;
    public static final int USAGE_SHARE_DEVICE = 2;
    public static final int USAGE_TRANSFER_HOME = 3;
    /** Scanner apps answer this action with the decoded text in "SCAN_RESULT". */
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final int REQUEST_SCAN = 1;

    private int usage;
    private EditText etUserId;

    @Override
    protected int getContentViewId() {
        return R.layout.act_share;
    }

    @Override
    protected void initViews() {
        usage = getIntent().getIntExtra("QRCode_usage", USAGE_INVITE_MEMBER);
        etUserId = (EditText) findViewById(R.id.et_share_user_id);
        int title = usage == USAGE_SHARE_DEVICE ? R.string.share_device_title
                : usage == USAGE_TRANSFER_HOME ? R.string.share_transfer_title : R.string.share_invite_title;
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_title_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_share_scan).setOnClickListener(v -> {
            try {
                startActivityForResult(new Intent(ACTION_SCAN).putExtra("SCAN_MODE", "QR_CODE_MODE"), REQUEST_SCAN);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort(mContext, R.string.share_no_scanner);
            }
        });
        findViewById(R.id.btn_share_confirm).setOnClickListener(this::onConfirm);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            etUserId.setText(data.getStringExtra("SCAN_RESULT"));
        }
    }

    private void onConfirm(View view) {
        long userId;
        try {
            userId = Long.parseLong(etUserId.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showShort(mContext, R.string.share_user_id_invalid);
            return;
        }
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().isSuccess()) {
                    ToastUtil.showShort(mContext, R.string.share_success);
                    finish();
                } else {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        };
        int homeId = getIntent().getIntExtra("homeId", -1);
        switch (usage) {
            case USAGE_SHARE_DEVICE:
                EHomeInterface.getINSTANCE().addShareByQRCode(mContext, getIntent().getIntExtra("deviceId", -1),
                        1, userId, callback);
                break;
            case USAGE_TRANSFER_HOME:
                EHomeInterface.getINSTANCE().transferHome(mContext, homeId, getIntent().getIntExtra("hostId", -1),
                        "host", userId, callback);
                break;
            default:
                EHomeInterface.getINSTANCE().inviteHomeMember(mContext, homeId, "member", userId, callback);
                break;
        }
    }
}
