/*
 * Shows one plug, whose DeviceVo arrives as the "device" extra, and follows its state from events
 * rather than from its own requests. initViews sets the names, the meter button, the power view
 * and the countdown picker, then asks the server for an existing countdown. A switch tap sends the
 * opposite of power: ZigBee plugs through a gateway message, other plugs through
 * updateOutletsStatus. Events for this device refresh the power view or start and stop the
 * countdown display. hasCountdown decides whether the countdown button cancels the countdown or
 * offers a new one.
 */
package com.norrivan.smart.views.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.ClockVo;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.callback.ClockCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.event.MqttCancelCdSuccessEvent;
import com.zendevo.ati.whatiesdk.event.MqttSetCdSuccessEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.CountdownTextView;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Controls one plug (Plug, ElectricDoor or ZigBeePlug) passed as the "device" extra: on and off, a
 * countdown that flips it, its timers, its power statistics when it has a meter, and its settings.
 */
public class PlugDetailActivity extends BaseActivity {

    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.iv_title_right0) ImageView ivTitleRight0;
    @BindView(R.id.iv_title_right1) ImageView ivTitleRight1;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.ll_title_right) LinearLayout llTitleRight;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_plug_detail_bg) ImageView ivPlugDetailBg;
    @BindView(R.id.tv_device_control_name) TextView tvDeviceControlName;
    @BindView(R.id.tv_device_control_state) TextView tvDeviceControlState;
    @BindView(R.id.ctv_device_control_countdown_time) CountdownTextView ctvDeviceControlCountdownTime;
    @BindView(R.id.rl_device_detail_bg) RelativeLayout rlDeviceDetailBg;
    @BindView(R.id.ll_device_detail_bgC) LinearLayout llDeviceDetailBgC;
    @BindView(R.id.tv_rom_version) TextView tvRomVersion;
    @BindView(R.id.ll_normal_plug) LinearLayout llNormalPlug;
    @BindView(R.id.btn_device_detail_switch) ImageView btnDeviceDetailSwitch;

    /**
     * Replaced on each status event for this device.
     */
    private DeviceVo mDeviceVo;
    /**
     * The state last shown; the switch and a new countdown both act on its opposite.
     */
    private boolean power;
    /**
     * Set by the server's clock list or a set-success event and cleared by a cancel event; while
     * it is true, the countdown button cancels instead of opening the picker.
     */
    private boolean hasCountdown;
    private TimePickerView countdownTimeView;

    /**
     * Passes the device as the Serializable "device" extra that initViews reads.
     */
    public static void actionStart(Context context, DeviceVo deviceVo) {
        Intent intent = new Intent(context, PlugDetailActivity.class);
        intent.putExtra("device", deviceVo);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_plug_detail;
    }

    @Override
    protected void initViews() {
        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
        tvTitle.setText(mDeviceVo.getDevice().getName());
        tvDeviceControlName.setText(mDeviceVo.getDevice().getName());
        if (mDeviceVo.getDevice().getHardwareVersion() != null) {
            tvRomVersion.setText(mDeviceVo.getDevice().getHardwareVersion().getVersion());
        }
        // The statistics button shows only for a plug with a power meter; the settings gear always.
        boolean hasMeter = mDeviceVo.getFunctionValuesMap() != null
                && mDeviceVo.getFunctionValuesMap().containsKey(Code.PLUG_METER);
        findViewById(R.id.ll_title_right0).setVisibility(hasMeter ? View.VISIBLE : View.GONE);
        ivTitleRight.setImageResource(R.drawable.shape_device_settings);
        // Until the plug reports, its state is the one the cloud listed.
        if (mDeviceVo.getFunctionValuesMap() != null) {
            Object on = mDeviceVo.getFunctionValuesMap().get(Code.FUNCTION_MAP_LOCAL_POWER);
            // With neither key present, the cast null makes Boolean.parseBoolean return false, so
            // the view shows off. With a null map, setPowerView is skipped and power stays false.
            setPowerView(Boolean.parseBoolean((String) (on != null ? on : mDeviceVo.getFunctionValuesMap().get(Code.FUNCTION_MAP_POWER))));
        }
        // Hidden until a countdown is known; INVISIBLE keeps its space in the layout.
        ctvDeviceControlCountdownTime.setVisibility(View.INVISIBLE);
        // Asynchronous; the callback may show a countdown later.
        getCountdownTime();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Only the hour and minute matter, because the picker shows only those; the range is 00:00
        // to 23:59.
        startDate.set(0, 0, 0, 0, 0, 0);
        endDate.set(0, 0, 0, 23, 59, 0);
        // Built once here and shown again by each countdown click.
        countdownTimeView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // E.g. 1 hour 30 minutes gives 5400 seconds; picking 00:00 gives 0, and nothing is
                // sent.
                int seconds = date.getHours() * 60 * 60 + date.getMinutes() * 60;
                if (seconds > 0) {
                    // When it runs out, the countdown puts the plug in the opposite state.
                    EHomeInterface.getINSTANCE().addTimerClockWithDeviceModel(mDeviceVo.getDevice().getDevId(), !power, seconds);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(getString(R.string.dialog_cancel))
                .setSubmitText(getString(R.string.dialog_ok))
                .isCenterLabel(false)
                .isCyclic(true)
                .setOutSideCancelable(false)
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "hours", "minutes", "")
                .build();
    }

    @Override
    protected void initEvents() {
        // Registers mContext; onDestroy unregisters the same object.
        EventBus.getDefault().register(mContext);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to the device's topic again each time the screen returns to the foreground.
        EHomeInterface.getINSTANCE().reSubscribeDeviceTopic(mDeviceVo.getDevice().getDevId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.btn_device_detail_switch, R.id.ll_title_right0,
            R.id.ll_title_right1, R.id.ll_plug_detail_countdown, R.id.ll_plug_detail_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
            // Both right title buttons open the settings.
            case R.id.ll_title_right1:
                DeviceSettingActivity.actionStart(mContext, mDeviceVo);
                break;
            case R.id.ll_title_right0:
                Intent stats = new Intent(mContext, ElecStasDetailActivity.class);
                stats.putExtra("device", mDeviceVo);
                startActivity(stats);
                break;
            case R.id.btn_device_detail_switch:
                // The view is not changed here; setPowerView runs when the status event arrives.
                switchPower(!power);
                break;
            case R.id.ll_plug_detail_countdown:
                // Without MQTT, the countdown can be neither set nor cancelled; only a toast
                // shows.
                if (!EHome.getInstance().isMqttOn()) {
                    ToastUtil.showShort(mContext, R.string.countdown_without_network);
                } else if (hasCountdown) {
                    // The display resets only when MqttCancelCdSuccessEvent arrives.
                    EHomeInterface.getINSTANCE().removeTimerClockWithDeviceModel(mDeviceVo.getDevice().getDevId());
                } else {
                    countdownTimeView.show();
                }
                break;
            case R.id.ll_plug_detail_alarm:
                if (EHome.getInstance().isMqttOn()) {
                    Intent intent = new Intent(mContext, TimerListActivity.class);
                    intent.putExtra("device", mDeviceVo);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(mContext, R.string.device_detail_cannot_set_alarm);
                }
                break;
        }
    }

    /**
     * Sends the new state; the view follows the device's answer.
     */
    private void switchPower(boolean on) {
        if ("ZigBeePlug".equals(mDeviceVo.getProductName())) {
            // The header takes the "topicDevId" entry of the additional map, cast to String, a
            // fresh short id, Code.GATEWAY_CONTROL and the current time in milliseconds.
            Header header = new Header((String) mDeviceVo.getAdditionalMap().get("topicDevId"),
                    StringUtils.generateShortUUID(), Code.GATEWAY_CONTROL, System.currentTimeMillis(), "1");
            List<Object> dpInfo = new ArrayList<>();
            HashMap<String, Object> params = new HashMap<>();
            // dpInfo holds one entry, with "nameEn" 0 and "value" the requested boolean.
            params.put("nameEn", 0);
            params.put("value", on);
            dpInfo.add(params);
            EHomeInterface.getINSTANCE().setZigbeeMqttMsg(
                    new ZigbeeSendEvent(header, new ZigbeeMqttPayload(mDeviceVo.getDevice().getDevId(), dpInfo)));
        } else {
            // Every other product name, Plug and ElectricDoor included, goes through
            // updateOutletsStatus.
            EHomeInterface.getINSTANCE().updateOutletsStatus(mDeviceVo.getDevice().getDevId(), on);
        }
    }

    /**
     * The only writer of power, so the field always matches the switch and the label.
     */
    private void setPowerView(boolean on) {
        power = on;
        btnDeviceDetailSwitch.setSelected(on);
        tvDeviceControlState.setText(on ? R.string.device_on : R.string.device_off);
    }

    private void showCountdown(int seconds) {
        hasCountdown = true;
        ctvDeviceControlCountdownTime.setVisibility(View.VISIBLE);
        // Seconds become milliseconds with a 1000 ms tick, e.g. 5400 becomes 5,400,000.
        ctvDeviceControlCountdownTime.setCountdownConfigAndStart(seconds * 1000L, 1000);
    }

    private void getCountdownTime() {
        EHomeInterface.getINSTANCE().getTimerClockWithDeviceModel(mContext, mDeviceVo.getDevice().getId(), new ClockCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<ClockVo>> response) {
                // Only the first clock's duration is shown; a failed or empty answer leaves the
                // countdown hidden and hasCountdown false.
                if (response.body() != null && response.body().isSuccess() && response.body().getList() != null
                        && !response.body().getList().isEmpty()) {
                    showCountdown(response.body().getList().get(0).getDurationTime());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceStatusNotifyEvent event) {
        if (event.getDevId().equals(mDeviceVo.getDevice().getDevId())) {
            if (event.getListType().equals(DeviceStatusNotifyEvent.ListType.DEVICES_LIST)) {
                mDeviceVo = EHome.getInstance().getmDeviceVos().get(event.getIndex());
            } else if (event.getListType().equals(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST)) {
                mDeviceVo = EHome.getInstance().getmSharedDeviceVos().get(event.getIndex());
            }
            // Reads only the local power key, with no fallback to the cloud key as in initViews,
            // so an absent key shows off.
            setPowerView(Boolean.parseBoolean(mDeviceVo.getFunctionValuesMap().get(Code.FUNCTION_MAP_LOCAL_POWER)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttSetCdSuccessEvent event) {
        if (event.getDevId().equals(mDeviceVo.getDevice().getDevId())) {
            // Each set-success event for this device shows the event's duration and sets
            // hasCountdown.
            showCountdown(event.getDuration());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttCancelCdSuccessEvent event) {
        if (event.getDevId().equals(mDeviceVo.getDevice().getDevId())) {
            // Clearing the flag makes the next countdown click open the picker again.
            hasCountdown = false;
            ctvDeviceControlCountdownTime.setVisibility(View.INVISIBLE);
            ctvDeviceControlCountdownTime.cancelCountdown();
        }
    }
}
