package com.norrivan.smart.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.norrivan.smart.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the QR code with which another user takes up a home or a device. The extra "QRCode_usage"
 * says what for: 1 invites a member to home "homeId", 2 shares device "deviceId", 3 transfers home
 * "homeId" from host "hostId". The other user's app scans the code and calls accept, which makes
 * the matching request under that user's own session and account, so the cloud learns who takes
 * it up; the code's "generateTimeStamp" tells the cloud when it was made.
 */
public class ShareActivity extends BaseActivity {

    public static final int USAGE_INVITE_MEMBER = 1;
    public static final int USAGE_SHARE_DEVICE = 2;
    public static final int USAGE_TRANSFER_HOME = 3;

    @Override
    protected int getContentViewId() {
        return R.layout.act_share;
    }

    @Override
    protected void initViews() {
        int usage = getIntent().getIntExtra("QRCode_usage", USAGE_INVITE_MEMBER);
        ((TextView) findViewById(R.id.tv_title)).setText(usage == USAGE_SHARE_DEVICE ? R.string.share_device_title
                : usage == USAGE_TRANSFER_HOME ? R.string.share_transfer_title : R.string.share_invite_title);
        Map<String, Object> code = new HashMap<>();
        code.put("QRCode_usage", usage);
        code.put("generateTimeStamp", System.currentTimeMillis());
        if (usage == USAGE_SHARE_DEVICE) {
            code.put("deviceId", getIntent().getIntExtra("deviceId", -1));
            code.put("masterId", EHome.getInstance().getmUser().getId());
        } else {
            code.put("homeId", getIntent().getIntExtra("homeId", -1));
            code.put("hostId", getIntent().getIntExtra("hostId", -1));
        }
        Bitmap bitmap = new QREncode.Builder(mContext)
                .setContents(FastjsonUtils.serialize(code))
                .build()
                .encodeAsBitmap();
        ((ImageView) findViewById(R.id.iv_share_qrcode)).setImageBitmap(bitmap);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_title_left).setOnClickListener(v -> finish());
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Takes up a code shown by this screen on another phone, for the signed-in user. Returns
     * false, and calls nothing, when the text is not such a code.
     */
    public static boolean accept(Context context, String scanned, BaseCallback callback) {
        JSONObject code;
        try {
            code = JSON.parseObject(scanned);
        } catch (RuntimeException e) {
            return false;
        }
        if (code == null || !code.containsKey("QRCode_usage") || !code.containsKey("generateTimeStamp")) {
            return false;
        }
        long stamp = code.getLongValue("generateTimeStamp");
        String account = EHome.getInstance().getmUser().getEmail();
        switch (code.getIntValue("QRCode_usage")) {
            case USAGE_INVITE_MEMBER:
                EHomeInterface.getINSTANCE().inviteHomeMember(context, code.getIntValue("homeId"), account, stamp, callback);
                return true;
            case USAGE_SHARE_DEVICE:
                EHomeInterface.getINSTANCE().addShareByQRCode(context, code.getIntValue("masterId"),
                        code.getIntValue("deviceId"), stamp, callback);
                return true;
            case USAGE_TRANSFER_HOME:
                EHomeInterface.getINSTANCE().transferHome(context, code.getIntValue("homeId"),
                        code.getIntValue("hostId"), account, stamp, callback);
                return true;
            default:
                return false;
        }
    }
}
