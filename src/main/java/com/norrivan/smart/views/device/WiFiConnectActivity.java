/*
 * Shows the Wi-Fi network the phone is on and fills in a password remembered for that SSID. On
 * confirm, a camera product gets a Tuya user session, logging in first if needed, and then
 * CameraGuideActivity opens with the SSID and password. Any other product fetches a network token
 * from the EHome service and opens SmartconfigActivity with the token, password and product info.
 * Both async paths share one loading dialog, one Handler and one timeout Runnable: each request
 * posts the runnable for 5 seconds, and each reply removes it and dismisses the dialog.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.callback.BaseStringCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.smartconfig.EspWifiAdminSimple;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.database.db.WifiDaoOpe;
import com.norrivan.smart.utils.NetworkUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.tuyacamera.CameraGuideActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class WiFiConnectActivity extends BaseActivity{

    private static final String TAG = "WiFiConnectActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;

    @BindView(R.id.et_wifi_password)
    EditText etWifiPassword;
    @BindView(R.id.tv_change_wifi)
    TextView tvChangeWifi;
    @BindView(R.id.tv_confirm_wifi)
    TextView tvConfirmWifi;
    /**
     * Created in initViews, which must therefore run before initDatas reads the SSID from it.
     */
    private EspWifiAdminSimple mWifiAdmin;
    private String ssid;
    private String password;
    private String token;
    private NetworkUtils netWorkConnectedUtil;
    private String ip;
    private String productName;
    /**
     * Stays -1 when the launching intent has no "productType" extra.
     */
    private int productType = -1;

    /**
     * The no-argument Handler uses the creating thread's Looper, so mRunnable runs on the UI
     * thread and may touch the dialog.
     */
    private Handler mHandler = new Handler();
    /**
     * Each request sets this before posting mRunnable, so the timeout toast names the operation
     * that is still pending.
     */
    private int mTimeoutMsg = R.string.tuya_login_failed;
    /**
     * Runs only if no callback removed it within the 5 s delay.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
            ToastUtil.showShort(mContext, mTimeoutMsg);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_connect_wifi;
    }

    @Override
    protected void initViews() {
        mWifiAdmin = new EspWifiAdminSimple(mContext);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {
        ssid = mWifiAdmin.getWifiConnectedSsid();
        tvWifiName.setText(ssid);
        // Only a remembered password is prefilled; otherwise the field keeps its layout content
        // and the password field stays null.
        if(WifiDaoOpe.queryWifiByName(mContext, ssid)!=null){
            password=WifiDaoOpe.queryWifiByName(mContext, ssid).getPassword();
            etWifiPassword.setText(password);
        }
        productType = getIntent().getIntExtra("productType", -1);
        productName = getIntent().getStringExtra("productName");
    }


    /**
     * 获取网络token
     */
    private void getNetToken(final String password) {
        // 1000 * 5l gives a 5000 ms timeout, matched by the 5 s used in toCameraGuide.
        mLoadingDialog.show();
        mTimeoutMsg = R.string.network_error;
        mHandler.postDelayed(mRunnable, 1000 * 5l);
        EHomeInterface.getINSTANCE().getNetToken(mContext, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<String>> response) {
                //也可能不是成功获取token值
                if (response.body() != null && response.body().isSuccess()) {
                    // The token passed on is the response value, and the password is the trimmed
                    // text given as the argument, not the field.
                    mHandler.removeCallbacks(mRunnable);
                    mLoadingDialog.dismiss();
                    Intent intent = new Intent(WiFiConnectActivity.this, SmartconfigActivity.class);
                    intent.putExtra("token", response.body().getValue());
                    intent.putExtra("password", password);
                    intent.putExtra("productName", productName);
                    intent.putExtra("productType", productType);
                    startActivity(intent);
                }else {
                    mHandler.removeCallbacks(mRunnable);
                    mLoadingDialog.dismiss();
                    // With a body, its code is mapped to a string resource; without one, the toast
                    // is the network-error text with the response's code appended.
                    if (response.body() != null){
                        ToastUtil.showShort(mContext,ToastUtil.codeToStringId(response.body().getCode()));
                    }else{
                        ToastUtil.showShort(mContext, getString(R.string.network_error)+response.code());
                    }

                }
            }

            @Override
            public void onError(Response<BaseModelResponse<String>> response) {
                super.onError(response);
                // Errors also cancel the timeout, so the user sees one toast, not two.
                mHandler.removeCallbacks(mRunnable);
                mLoadingDialog.dismiss();
                if (response.body() != null){
                    ToastUtil.showShort(mContext,ToastUtil.codeToStringId(response.body().getCode()));
                }else{
                    ToastUtil.showShort(mContext, getString(R.string.network_error)+response.code());
                }

            }
        });
    }


    private void toCameraGuide() {
        // Logs in only when no Tuya session exists; otherwise it opens the guide directly.
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            mLoadingDialog.show();
            mTimeoutMsg = R.string.tuya_login_failed;
            mHandler.postDelayed(mRunnable, 1000 * 5l);
            // The account and password are each a format string followed by the stored userId,
            // which defaults to -1 when none is saved; for example, a userId of 42 appends 42 to
            // both.
            TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("", getResources().getString(R.string.tuya_account_format) + SharedPreferenceUtils.get(mContext, "userId", -1), getResources().getString(R.string.tuya_password_format) + SharedPreferenceUtils.get(mContext, "userId", -1), new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    Log.d(TAG, "Tuya UID登陆成功");
                    mHandler.removeCallbacks(mRunnable);
                    mLoadingDialog.dismiss();
                    Intent intent = new Intent(WiFiConnectActivity.this, CameraGuideActivity.class);
                    // Uses the password field that onViewClicked set just before this call.
                    intent.putExtra("ssid", ssid);
                    intent.putExtra("password", password);
                    startActivity(intent);
                }
                @Override
                public void onError(String code, String error) {
                    Log.d(TAG, "login tuya onError: code: " + code + " error:" + error);
                    mHandler.removeCallbacks(mRunnable);
                    mLoadingDialog.dismiss();
                    ToastUtil.showShort(mContext, R.string.tuya_login_failed);
                }
            });
        } else {
            Intent intent = new Intent(this, CameraGuideActivity.class);
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", password);
            startActivity(intent);
        }

    }

    @OnClick({R.id.ll_title_left, R.id.tv_change_wifi, R.id.tv_confirm_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_change_wifi:
                //跳转到手机WIFI设置
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));

                break;
            case R.id.tv_confirm_wifi:
                Log.d(TAG, "onViewClicked:  productType = " + productType);
                // The branch is chosen by comparing productName with Code.PRODUCT_TYPE_CAMERA;
                // productType is only logged here.
                if (Code.PRODUCT_TYPE_CAMERA.equals(productName)) {
                    // A camera pairs through the camera cloud, with a QR code of the typed password.
                    password = etWifiPassword.getText().toString().trim();
                    toCameraGuide();
                    break;
                }
                // Other products receive the trimmed password as an argument, so the password
                // field is left unchanged.
                getNetToken(etWifiPassword.getText().toString().trim());
                break;
        }
    }
}
