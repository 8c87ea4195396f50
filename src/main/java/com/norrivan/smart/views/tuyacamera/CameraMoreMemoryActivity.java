/*
 * Shows a camera's SD card status and lets the user turn recording on or off, pick event or
 * continuous recording, and format the card, all through device data points (dps). initDatas reads
 * the cached dps once. If dp 110 equals 5, it shows a dialog whose button closes the screen;
 * otherwise dp 109 fills the capacity labels and a device listener is registered. Each user action
 * publishes one dp, shows the loading dialog and posts mRunnable as a 5 second fallback that
 * closes it. The matching reply in onDpUpdate cancels that fallback and refreshes the views.
 * setRecordModeVisibility keeps the mode panel in step with the switch and with dp 151.
 */
package com.norrivan.smart.views.tuyacamera;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.R;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

public class CameraMoreMemoryActivity extends BaseActivity {

    private final static String TAG = "CameraMoreMemoryAct";

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_camera_memory_total)
    TextView tvCameraMemoryTotal;
    @BindView(R.id.tv_camera_memory_used)
    TextView tvCameraMemoryUsed;
    @BindView(R.id.tv_camera_memory_remain)
    TextView tvCameraMemoryRemain;
    @BindView(R.id.sb_camera_memory_switch)
    SwitchButton sbCameraMemorySwitch;
    @BindView(R.id.ll_camera_memory_mode)
    LinearLayout llCameraMemoryMode;
    @BindView(R.id.rl_camera_memory_format)
    RelativeLayout rlCameraMemoryFormat;
    @BindView(R.id.iv_record_mode_event)
    ImageView ivRecordModeEvent;
    @BindView(R.id.rl_record_mode_event)
    RelativeLayout rlRecordModeEvent;
    @BindView(R.id.iv_record_mode_continuous)
    ImageView ivRecordModeContinuous;
    @BindView(R.id.rl_record_mode_continuous)
    RelativeLayout rlRecordModeContinuous;
    @BindView(R.id.rl_record_switch)
    RelativeLayout rlRecordSwitch;


    /**
     * Display strings in the order total, used, remaining, matching indices 0, 1 and 2 of the
     * result of TuyaDeviceUtil.getSDCardCapacity.
     */
    private String[] capacity = new String[3];
    private ITuyaDevice mTuyaDevice;
    private String devId;
    private DeviceBean mDeviceBean;
    /**
     * A snapshot of the device's cached dps, taken once in initDatas; later changes reach this
     * screen only through the device listener, not through this map.
     */
    private Map<String, Object> dps;
    private IDevListener devListener;
    /**
     * The last value read from dp 151. Only "1" counts as event mode; any other value, including
     * null, shows continuous mode.
     */
    private String recordMode;

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_more_memory;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.camera_more_memory_title);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {
        // devId must arrive as an Intent extra, because the device bean, mTuyaDevice and every
        // cache lookup below are keyed by it.
        devId = getIntent().getStringExtra("devId");
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);

        dps = TuyaHomeSdk.getDataInstance().getDps(devId);
        Log.d(TAG, "dps : " + TuyaDeviceUtil.mapCodeToName(dps));
        // Dp 110 equal to 5 is treated as no card present. In that branch no capacity is shown and
        // no listener is registered, and the dialog's button finishes the activity.
        if (5 == (Integer) dps.get("110")) {
            //nosdcard
            Log.d(TAG, "initDatas: nosdcard");
            showNoSDCardDialog();
        } else {
            //sdcard normal
            Log.d(TAG, "initDatas: sdcard normal");
            // Dp 109 is parsed into the three capacity strings that fill the labels.
            capacity = TuyaDeviceUtil.getSDCardCapacity((String) dps.get("109"));
            tvCameraMemoryTotal.setText(capacity[0]);
            tvCameraMemoryUsed.setText(capacity[1]);
            tvCameraMemoryRemain.setText(capacity[2]);
            // For this one product id, the record switch row and the format row are hidden and the
            // switch is forced off, so setRecordModeVisibility below also hides the mode panel.
            if ("fUa1xfOsABeiiCLL".equals(mDeviceBean.getProductId())) {
                sbCameraMemorySwitch.setChecked(false);
                rlRecordSwitch.setVisibility(View.GONE);
                rlCameraMemoryFormat.setVisibility(View.GONE);
            } else {
                // For other products, dp 150 holds the recording on/off state.
                sbCameraMemorySwitch.setChecked((Boolean) dps.get("150"));
                sbCameraMemorySwitch.setOnShortClickListener(new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton switchButton) {
                        // The request sends the negation of the switch's current checked state.
                        // The switch is then set from the device's dp 150 reply in onDpUpdate. The
                        // loading dialog closes on that reply, on onError, or when mRunnable fires
                        // after 5000 ms, whichever comes first.
                        mLoadingDialog.show();
                        mHandler.postDelayed(mRunnable, 5 * 1000);
                        Map<String, Object> map = new HashMap<>();
                        map.put("150", !sbCameraMemorySwitch.isChecked());
                        TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                });
            }

            setRecordModeVisibility();

            // Replies to the switch, the mode rows and the format request all come back here as dp
            // strings, which are converted to a map and handled key by key.
            mTuyaDevice.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String devId, String dpStr) {
                    Log.d(TAG, "onDpUpdate:  " + devId + "\n" + dpStr);
                    Map<String, Object> dpsMap = TuyaDeviceUtil.dpStrToMap(dpStr);
                    for (Map.Entry entry : dpsMap.entrySet()) {
                        // A dp 150 reply ends the pending switch request, applies the device's
                        // value to the switch and shows or hides the mode panel to match.
                        if (((String) entry.getKey()).equals("150")) {
                            mHandler.removeCallbacks(mRunnable);
                            mLoadingDialog.dismiss();
                            sbCameraMemorySwitch.setChecked((Boolean) entry.getValue());
                            setRecordModeVisibility();
                        } else if (((String) entry.getKey()).equals("151")) {
                            mHandler.removeCallbacks(mRunnable);
                            mLoadingDialog.dismiss();
                            setRecordModeVisibility();
                        } else if (((String) entry.getKey()).equals("117")) {
                            //sd 卡格式化进度
                            mHandler.removeCallbacks(mRunnable);
                            // Dp 117 reports format progress as a percentage. The fallback above
                            // is cancelled on every report, so the loading dialog stays up for the
                            // whole format. Values from 0 to 99 only update the message, 100
                            // closes the screen with a success toast, and any negative value
                            // counts as a failure.
                            if ((Integer) entry.getValue() >= 0) {
                                mLoadingDialog.setMessage(((Integer) entry.getValue() + "%"));
                                if ((Integer) entry.getValue() == 100) {
                                    mLoadingDialog.dismiss();
                                    ToastUtil.showShort(mContext, R.string.camera_memory_format_success);
                                    finish();
                                }
                            } else {
                                mLoadingDialog.dismiss();
                                ToastUtil.showShort(mContext, R.string.camera_memory_format_failed);
                            }
                        }
                    }
                }

                @Override
                public void onRemoved(String devId) {

                }

                @Override
                public void onStatusChanged(String devId, boolean online) {

                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean online) {

                }

                @Override
                public void onDevInfoUpdate(String devId) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removing the listener and any pending mRunnable keeps late callbacks from touching the views
     * of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        mTuyaDevice.unRegisterDevListener();
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    /**
     * Shows the mode panel only while the switch is checked and marks the current mode: dp 151
     * equal to "1" marks event, and any other value marks continuous. The unselected mark uses
     * INVISIBLE rather than GONE, so both rows keep their layout space.
     */
    private void setRecordModeVisibility() {
        if (sbCameraMemorySwitch.isChecked()) {
            llCameraMemoryMode.setVisibility(View.VISIBLE);
            recordMode = (String) TuyaHomeSdk.getDataInstance().getDp(devId, "151");
            if ("1".equals(recordMode)) {
                ivRecordModeEvent.setVisibility(View.VISIBLE);
                ivRecordModeContinuous.setVisibility(View.INVISIBLE);
            } else {
                ivRecordModeEvent.setVisibility(View.INVISIBLE);
                ivRecordModeContinuous.setVisibility(View.VISIBLE);
            }
        } else {
            llCameraMemoryMode.setVisibility(View.GONE);
        }
    }

    /**
     * The generated binding delivers these clicks. The two mode rows publish dp 151 as "1" (event)
     * or "2" (continuous), using the same loading and 5 second fallback pattern as the switch.
     */
    @OnClick({R.id.ll_title_left, R.id.rl_camera_memory_format, R.id.rl_record_mode_event, R.id.rl_record_mode_continuous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_camera_memory_format:
                showFormatCardDialog();
                break;
            case R.id.rl_record_mode_event:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5 * 1000);
                Map<String, Object> map = new HashMap<>();
                map.put("151", "1");
                // A failed publish only closes the loading dialog. The mode marks stay unchanged
                // until a dp 151 update arrives.
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });

                break;
            case R.id.rl_record_mode_continuous:
                mLoadingDialog.show();
                mHandler.postDelayed(mRunnable, 5 * 1000);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("151", "2");
                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map1, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {

                    }
                });

                break;
        }
    }

    /**
     * Any dialog still held in mNoSDCardDialog is dismissed first, because the format confirmation
     * shares this field.
     */
    private void showNoSDCardDialog() {
        if (mNoSDCardDialog != null) {
            mNoSDCardDialog.dismiss();
            mNoSDCardDialog = null;
        }
        mNoSDCardDialog = new MaterialDialog(mContext);
        mNoSDCardDialog.setTitle(getString(R.string.camera_more_memory_nosdcard))
                .setPositiveButton(getString(R.string.confirm_device_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mNoSDCardDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Confirming publishes dp 111 as true to start a format; its progress is then followed through
     * dp 117 in onDpUpdate. A publish error closes the loading dialog with a failure toast.
     */
    private void showFormatCardDialog() {
        if (mNoSDCardDialog != null) {
            mNoSDCardDialog.dismiss();
            mNoSDCardDialog = null;
        }
        mNoSDCardDialog = new MaterialDialog(mContext);
        mNoSDCardDialog.setTitle(getString(R.string.camera_memory_format_dialog))
                .setMessage(R.string.camera_memory_format_notice)
                .setPositiveButton(getString(R.string.confirm_device_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mNoSDCardDialog.dismiss();
                        mLoadingDialog.show();
                        // The first dp 117 update cancels this fallback. If no update arrives
                        // within 5000 ms, the loading dialog closes with no toast.
                        mHandler.postDelayed(mRunnable, 5 * 1000);
                        Map<String, Object> map = new HashMap<>();
                        map.put("111", true);
                        TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, map, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                mLoadingDialog.dismiss();
                                ToastUtil.showShort(mContext, R.string.camera_memory_format_failed);
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });

                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mNoSDCardDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A shared timeout for every pending request. The Handler binds to the looper of the thread
     * that constructs the activity, so mRunnable runs there and may touch views.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
        }
    };

    /**
     * Holds whichever dialog was shown last, either the no-card notice or the format confirmation;
     * each show method replaces it.
     */
    private MaterialDialog mNoSDCardDialog;
}
