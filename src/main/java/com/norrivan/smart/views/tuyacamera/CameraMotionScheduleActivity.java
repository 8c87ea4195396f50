/*
 * Lets the user pick a daily start and end time for the camera's motion feature and sends them to
 * the device. initDatas reads the device's current data points, fills the two time labels from the
 * "|"-separated value of "114", and registers a listener for data-point reports. Tapping a row
 * opens the shared hour-and-minute picker through showTimerPicker, which records in timeType which
 * label the pick goes to. Saving publishes "135" as true and "114" as "on|off", shows a loading
 * dialog and arms a five-second timeout. The screen closes with a success toast once the listener
 * has counted two reports of those codes; otherwise the timeout dismisses the dialog and shows a
 * failure toast.
 */
package com.norrivan.smart.views.tuyacamera;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norrivan.smart.R;
import com.norrivan.smart.utils.DatetimeUtil;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CameraMotionScheduleActivity extends BaseActivity {

    private static final String TAG = "CameraMotionScheduleAct";

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_motion_on_time)
    TextView tvMotionOnTime;
    @BindView(R.id.rl_motion_on_time)
    RelativeLayout rlMotionOnTime;
    @BindView(R.id.tv_motion_off_time)
    TextView tvMotionOffTime;
    @BindView(R.id.rl_motion_off_time)
    RelativeLayout rlMotionOffTime;
    @BindView(R.id.btn_motion_save_schedule)
    Button btnMotionSaveSchedule;

    private String devId;
    private DeviceBean mDeviceBean;
    /**
     * Device handle used both to publish data points on save and to register the report listener,
     * which onDestroy unregisters.
     */
    private ITuyaDevice mTuyaDevice;
    /**
     * Snapshot of the device's data points taken once in initDatas; it is logged and its "114"
     * entry seeds the two labels.
     */
    private Map<String, Object> dps;

    /**
     * One picker, built in initViews and reused for both rows; its select callback writes to
     * whichever label timeType names.
     */
    private TimePickerView countdownTimeView;
    /**
     * Set by showTimerPicker before the picker opens, so the select callback knows which label to
     * update.
     */
    private PickingTimeType timeType;
    /**
     * Posts and cancels the save timeout mRunnable; nothing else is scheduled on it.
     */
    private Handler mHandler = new Handler();

    /**
     * Save timeout, posted for 5000 ms on each save; it is removed when the second report arrives
     * or the activity is destroyed, and if it runs the save is treated as failed.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
            ToastUtil.showShort(mContext, R.string.camera_motion_schedule_failed);
        }
    };

    /**
     * Each report of "114" or "135" adds one, and the count is reset on save. Any
     * two reports reach 2, including the same code twice.
     */
    private int functionCount = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.act_camera_motion_schedule;
    }

    @Override
    protected void initDatas() {
        // devId must arrive in the intent, since every SDK lookup below is keyed by it.
        devId = getIntent().getStringExtra("devId");
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        dps = TuyaHomeSdk.getDataInstance().getDps(devId);
        Log.d(TAG, "dps : " + TuyaDeviceUtil.mapCodeToName(dps));

        // The schedule value is read as "start|end", e.g. "22:00|06:00" gives an on time of 22:00
        // and an off time of 06:00; split takes a regex, so the bar is escaped.
        String[] times = ((String) dps.get("114")).split("\\|");
        tvMotionOnTime.setText(times[0]);
        tvMotionOffTime.setText(times[1]);

        // Reports of "114" and "135" are what confirm a save; the listener stays registered until
        // onDestroy.
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Log.d(TAG, "onDpUpdate:  " + devId + "\n" + dpStr);

                // One report can carry several codes, and each matching entry counts on its own,
                // so a single report holding both codes completes the save.
                Map<String, Object> dpsMap = TuyaDeviceUtil.dpStrToMap(dpStr);
                for (Map.Entry<String, Object> entry : dpsMap.entrySet()) {
                    if (entry.getKey().equals("114")) {
                        functionCount++;
                        // Only the exact value 2 acts; further reports push the count past 2 and
                        // do nothing until the next save resets it.
                        if (functionCount == 2) {
                            // The timeout is cancelled first so it cannot show a failure toast
                            // after success.
                            mHandler.removeCallbacks(mRunnable);
                            mLoadingDialog.dismiss();
                            ToastUtil.showShort(mContext, R.string.camera_motion_schedule_success);
                            finish();
                        }
                    } else if (entry.getKey().equals("135")) {
                        functionCount++;
                        if (functionCount == 2) {
                            mHandler.removeCallbacks(mRunnable);
                            mLoadingDialog.dismiss();
                            ToastUtil.showShort(mContext, R.string.camera_motion_schedule_success);
                            finish();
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
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.camera_setting_motion);

        Calendar startDate = Calendar.getInstance();//开始时间
        Calendar endDate = Calendar.getInstance();//终止时间
        // Only the hour and minute of these bounds matter because the picker shows just those
        // columns, so the allowed range is 00:00 to 23:59.
        startDate.set(0, 0, 0, 0, 0);
        endDate.set(0, 0, 0, 23, 59);

        // The type flags enable only the hour and minute columns, matching the labels set at those
        // positions; the chosen time is written as HH:mm, the same format initDatas splits and
        // showTimerPicker parses.
        countdownTimeView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker is shown only from showTimerPicker, which sets timeType first, so it
                // is not null here.
                if (timeType.equals(PickingTimeType.ON_TIME)) {
                    tvMotionOnTime.setText(DatetimeUtil.date2Str(date, "HH:mm"));
                } else {
                    tvMotionOffTime.setText(DatetimeUtil.date2Str(date, "HH:mm"));
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(getString(R.string.dialog_cancel))
                .setSubmitText(getString(R.string.dialog_ok))
                .isCenterLabel(false)
                .isCyclic(true)
                .setOutSideCancelable(false)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", getResources().getString(R.string.hours), getResources().getString(R.string.minutes), "")
                .build();
    }

    @Override
    protected void onDestroy() {
        // 解注册设备监听
        mTuyaDevice.unRegisterDevListener();
        // A pending timeout is dropped so it cannot touch the dialog or show a toast after the
        // activity is gone.
        mHandler.removeCallbacks(mRunnable);

        super.onDestroy();
    }

    @OnClick({R.id.ll_title_left, R.id.rl_motion_on_time, R.id.rl_motion_off_time, R.id.btn_motion_save_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_motion_on_time:
                showTimerPicker(PickingTimeType.ON_TIME);
                break;
            case R.id.rl_motion_off_time:
                showTimerPicker(PickingTimeType.OFF_TIME);
                break;
            case R.id.btn_motion_save_schedule:

                // Reset before publishing so reports left over from an earlier save don't count
                // toward this one.
                functionCount = 0;
                mLoadingDialog.show();
                // Five-second limit for both reports to come back; the listener cancels it on the
                // second report.
                mHandler.postDelayed(mRunnable, 5000);

                // Success is judged by the device reports counted in the listener, not by these
                // callbacks, which do nothing on success.
                Map<String, Object> dpsSwitch = new HashMap<>();
                dpsSwitch.put("135", true);

                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, dpsSwitch, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String code, String error) {
                        mLoadingDialog.dismiss();
                    }
                });

                Map<String, Object> dpsTime = new HashMap<>();
                // The two label texts are joined with a bar, e.g. "08:30" and "18:00" give
                // "08:30|18:00", the same form initDatas splits.
                dpsTime.put("114", tvMotionOnTime.getText().toString().trim() + "|" + tvMotionOffTime.getText().toString().trim());
                Log.d(TAG, "onViewClicked:  dpsScheduleTime : " + dpsTime.toString());

                TuyaDeviceUtil.publishDps(mContext, mTuyaDevice, dpsTime, new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String code, String error) {
                        mLoadingDialog.dismiss();
                        ToastUtil.showShort(mContext, R.string.camera_motion_schedule_failed);
                    }
                });
                break;
        }
    }

    /**
     * 显示时间选择器，并预设为当前显示的时间
     */
    private void showTimerPicker(PickingTimeType type) {
        // Remembers which row opened the picker so onTimeSelect writes back to the same label.
        timeType = type;
        Calendar calendar = Calendar.getInstance();
        if (type.equals(PickingTimeType.ON_TIME)) {
            // The label text must parse as HH:mm, which holds for text set by initDatas or by the
            // picker callback.
            calendar.setTime(DatetimeUtil.parse(tvMotionOnTime.getText().toString().trim(), "HH:mm"));
        } else {
            calendar.setTime(DatetimeUtil.parse(tvMotionOffTime.getText().toString().trim(), "HH:mm"));
        }
        countdownTimeView.setDate(calendar);
        countdownTimeView.show();
    }

    // 当前设置的时间，是开始时间，还是结束时间
    private enum PickingTimeType {
        ON_TIME,
        OFF_TIME
    }
}
