/*
 * Shows three on/off camera settings and sends a change for each tap. The DPS and SWITCHES arrays
 * are read together by index. initDatas sets devId and mTuyaDevice, wires each switch, draws the
 * switches once and then registers a device listener. refreshUI and onDestroy depend on those
 * fields being set first. Every dp update from the device cancels the pending timeout and redraws
 * all three switches from the SDK's cached dps.
 */
package com.norrivan.smart.views.tuyacamera;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera's basic switches ("devId" extra): status indicator (dp 101), flipped view (103) and
 * time watermark (104). A tap sends the inverse of the shown state; the switches are redrawn from
 * the device's echo, and a 5 s timeout closes the loading dialog.
 */
public class CameraMoreBasicActivity extends BaseActivity {
    /**
     * DPS and SWITCHES must keep the same length and order, because index i pairs a dp key with
     * its switch, and both loops are bounded by DPS.length.
     */
    private static final String[] DPS = {TuyaDeviceUtil.KEY_CAMERA_INDICATOR,
            TuyaDeviceUtil.KEY_CAMERA_VIEW_FLIP, TuyaDeviceUtil.KEY_CAMERA_TIME_WATERMARK};
    private static final int[] SWITCHES = {R.id.sb_camera_basic_indicator, R.id.sb_camera_basic_flip,
            R.id.sb_camera_basic_watermark};

    private String devId;
    private ITuyaDevice mTuyaDevice;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * timeout runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * A single shared Runnable lets removeCallbacks in onDpUpdate and onDestroy cancel every
     * timeout that has been posted, including several queued by repeated taps.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_more_basic;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.camera_more_basic_title);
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
        devId = getIntent().getStringExtra("devId");
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        for (int i = 0; i < DPS.length; i++) {
            // Copying the key into a final local lets each anonymous listener capture its own dp
            // rather than the loop index.
            final String dp = DPS[i];
            ((SwitchButton) findViewById(SWITCHES[i])).setOnShortClickListener(new SwitchButton.OnShortClickListener() {
                @Override
                public void onClicked(SwitchButton switchButton) {
                    mLoadingDialog.show();
                    mHandler.postDelayed(mRunnable, 5000);
                    Map<String, Object> map = new HashMap<>();
                    // The value sent is computed from the checked state at tap time: a switch
                    // shown as on sends false.
                    map.put(dp, !switchButton.isChecked());
                    TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            // Only the dialog is closed here; the posted timeout stays queued and
                            // will call dismiss again when it fires.
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            });
        }
        // The first draw uses the cached dps, before any update can arrive from the listener.
        refreshUI();
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Any dp change counts as the echo, including changes to dps this screen does not
                // show.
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

    private void refreshUI() {
        // A switch counts as on only when its value equals Boolean.TRUE, so a missing or
        // non-boolean value draws the switch as off.
        Map<String, Object> dps = TuyaHomeSdk.getDataInstance().getDps(devId);
        for (int i = 0; i < DPS.length; i++) {
            ((SwitchButton) findViewById(SWITCHES[i])).setChecked(Boolean.TRUE.equals(dps.get(DPS[i])));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timeout keeps dismiss from running after destruction, and unregistering
        // stops updates from reaching findViewById on a destroyed activity.
        mHandler.removeCallbacks(mRunnable);
        mTuyaDevice.unRegisterDevListener();
        super.onDestroy();
    }
}
