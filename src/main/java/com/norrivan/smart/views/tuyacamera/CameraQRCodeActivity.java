/*
 * Shows a QR code built from a network name, password and token passed in by the caller, and keeps
 * the screen at full brightness while it is open. initDatas reads the three intent extras, stores
 * them in a map under the keys "p", "s" and "t", serializes the map to JSON and encodes the result
 * as a bitmap. Brightness is raised in beforeSetContentView and set back in onDestroy. The second
 * button forwards the same three extras to CameraAddingActivity.
 */
package com.norrivan.smart.views.tuyacamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class CameraQRCodeActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.iv_camera_qrcode)
    ImageView ivCameraQrcode;
    @BindView(R.id.btn_hear_voice)
    Button btnHearVoice;

    /**
     * Kept as fields so the same values can be passed on when the user moves to
     * CameraAddingActivity.
     */
    private String token;
    private String ssid;
    private String password;

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_qrcode;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        setBrightnessFull();
    }

    @Override
    protected void initDatas() {
        token = getIntent().getStringExtra("token");
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("password");

        //设置二维码相关配置
        Map<String, String> map = new HashMap();
        // The short keys p, s and t stand for password, ssid and token in the encoded text; the
        // map holds whatever the intent supplied, including null for a missing extra.
        map.put("p", password);
        map.put("s", ssid);
        map.put("t", token);

        Bitmap bitmap = new QREncode.Builder(mContext)
                .setContents(FastjsonUtils.serialize(map))
                .build()
                .encodeAsBitmap();
        ivCameraQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        // Reverses the brightness change made in beforeSetContentView before the activity is torn
        // down.
        setBrightnessNormal();
        super.onDestroy();
    }

    @OnClick({R.id.ll_title_left, R.id.btn_hear_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.btn_hear_voice:
                Intent intent = new Intent(this, CameraAddingActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", password);
                startActivity(intent);
                break;
        }
    }
}
