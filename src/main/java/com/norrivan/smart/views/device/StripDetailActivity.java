/*
 * Shows and controls a power strip with a master switch and three sockets, plus a countdown and a
 * timer list for each socket. The device passed in the launching intent seeds the switch states,
 * and initViews also asks the cloud for any running countdown clocks and builds an
 * hours-and-minutes picker. Taps send commands through EHomeInterface, but the views change only
 * when EventBus delivers a status, countdown-set or countdown-cancel event for this device. As a
 * result, powerStatus and the per-socket countdown flags mirror what was last reported. The bus
 * registration in initEvents is paired with the unregistration in onDestroy.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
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
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.ClockVo;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.callback.ClockCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.event.MqttCancelCdSuccessEvent;
import com.zendevo.ati.whatiesdk.event.MqttSetCdSuccessEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.LogUtil;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.CountdownTextView;
import com.norrivan.smart.widget.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StripDetailActivity extends BaseActivity {
    private static final String TAG = "StripDetailActivity";

    @BindView(R.id.btn_strip_main_switch) Button btnStripMainSwitch;
    @BindView(R.id.btn_strip_switch_s1) Button btnStripSwitchS1;
    @BindView(R.id.btn_strip_switch_s2) Button btnStripSwitchS2;
    @BindView(R.id.btn_strip_switch_s3) Button btnStripSwitchS3;
    @BindView(R.id.ctv_strip_countdown_s1) CountdownTextView ctvStripCountdownS1;
    @BindView(R.id.ctv_strip_countdown_s2) CountdownTextView ctvStripCountdownS2;
    @BindView(R.id.ctv_strip_countdown_s3) CountdownTextView ctvStripCountdownS3;
    @BindView(R.id.iv_strip_bg) ImageView ivStripBg;
    @BindView(R.id.iv_strip_countdown_s1) ImageView ivStripCountdownS1;
    @BindView(R.id.iv_strip_countdown_s2) ImageView ivStripCountdownS2;
    @BindView(R.id.iv_strip_countdown_s3) ImageView ivStripCountdownS3;
    @BindView(R.id.iv_strip_indicator_s1) ImageView ivStripIndicatorS1;
    @BindView(R.id.iv_strip_indicator_s2) ImageView ivStripIndicatorS2;
    @BindView(R.id.iv_strip_indicator_s3) ImageView ivStripIndicatorS3;
    @BindView(R.id.iv_strip_main_indicator) ImageView ivStripMainIndicator;
    @BindView(R.id.iv_strip_timer_s1) ImageView ivStripTimerS1;
    @BindView(R.id.iv_strip_timer_s2) ImageView ivStripTimerS2;
    @BindView(R.id.iv_strip_timer_s3) ImageView ivStripTimerS3;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.ll_title_right) LinearLayout llTitleRight;
    @BindView(R.id.rl_title_bg) RelativeLayout rlTitleBg;
    @BindView(R.id.tv_status_bar) TextView tvStatusBar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;

    private DeviceVo mDeviceVo;
    /**
     * Index 0 is the master switch and indexes 1 to 3 are sockets S1 to S3. setViewStatus fills
     * it, and the click handlers read it to send the opposite state.
     */
    private boolean[] powerStatus = new boolean[4];
    /**
     * Set when a countdown for S1 is known to be running, either from the cloud query or a set
     * event, and cleared by a cancel event. A switch tap uses it to decide whether to cancel the
     * countdown first.
     */
    private boolean s1HasCountDown = false;
    private boolean s2HasCountDown = false;
    private boolean s3HasCountDown = false;
    /**
     * Last non-empty clock list returned by the cloud query. It is only iterated inside that
     * callback.
     */
    private List<ClockVo> countdownClock;
    private TimePickerView countdownTimeView;
    /**
     * Socket number from 1 to 3, written just before the picker is shown and read back in its
     * select callback, so one shared picker serves all three sockets.
     */
    private int countdownSocket;

    @Override
    protected int getContentViewId() {
        return R.layout.act_strip;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.strip_title);
        ivTitleRight.setImageResource(R.drawable.shape_device_settings);
        // Every later command uses this device's id. Status events may replace this object with
        // the copy held in EHome's device lists.
        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
        // The status events are not sticky, so the last known status is shown from the device.
        if (mDeviceVo.getFunctionValuesMap() != null && mDeviceVo.getFunctionValuesMap().get("local_strip_status") != null) {
            setViewStatus(mDeviceVo.getFunctionValuesMap().get("local_strip_status"));
        }

        // The request is asynchronous, and its callback starts the countdown views once clocks
        // come back.
        getCountdownTime();

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Year, month and day are zeroed because the picker shows only hours and minutes, set by
        // the setType flags below. Selection starts at 00:00.
        selectedDate.set(0, 0, 0, 0, 0,0);
        startDate.set(0, 0, 0, 0, 0,0);
        // Together with startDate, this limits the picker to 00:00 through 23:59.
        endDate.set(0, 0, 0,  23,59 ,0);
        countdownTimeView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            //选中事件回调
            @Override
            public void onTimeSelect(Date date, View v){
                // Only hours and minutes count. For example, 1 h 30 min gives 1*3600 + 30*60 =
                // 5400 seconds.
                int seconds = date.getHours() * 60 * 60 + date.getMinutes() * 60;
                LogUtil.log(TAG , seconds + "");
                // Picking 00:00 gives 0 seconds, and no timer is sent.
                if (seconds > 0){
                    // The timer carries the opposite of the chosen socket's current state, so an
                    // on socket gets an off action and the reverse.
                    setCountdownTimer(mDeviceVo.getDevice().getDevId(), countdownSocket, !powerStatus[countdownSocket], seconds);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(getString(R.string.dialog_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.dialog_ok))//确认按钮文字
                .isCenterLabel(false) //是否显示为对称居中的label(即等距)
                .isCyclic(true)
                .setOutSideCancelable(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "hours", "minutes", "")
                .build();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {
        // 事件注册
        EventBus.getDefault().register(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first start, so the device topic is
        // subscribed again after the activity comes back.
        EHomeInterface.getINSTANCE().reSubscribeDeviceTopic(mDeviceVo.getDevice().getDevId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEvents. Without it, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(mContext);
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.btn_strip_main_switch, R.id.btn_strip_switch_s1, R.id.btn_strip_switch_s2,
            R.id.btn_strip_switch_s3, R.id.iv_strip_countdown_s1, R.id.iv_strip_countdown_s2, R.id.iv_strip_countdown_s3,
            R.id.iv_strip_timer_s1, R.id.iv_strip_timer_s2, R.id.iv_strip_timer_s3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                DeviceSettingActivity.actionStart(mContext, mDeviceVo);
                break;
            case R.id.btn_strip_main_switch:
                // Any running socket countdown is cancelled through mode 0, which cancels all
                // sockets, before the master switch is toggled.
                if (s1HasCountDown || s2HasCountDown || s3HasCountDown){
                    cancelCountdownTimer(mDeviceVo.getDevice().getDevId(), 0);
                }
                HashMap<Object, Object> map0 = new HashMap<>();
                map0.put("stripsMode", 0);
                // Sends the inverse of the cached state. The button itself is not redrawn here and
                // waits for the status event.
                map0.put("stripsStatus", !powerStatus[0]);
                EHomeInterface.getINSTANCE().updateDeviceStatus(mDeviceVo.getDevice().getDevId(), Code.STRIP_CONTROL, map0);
                break;
            case R.id.btn_strip_switch_s1:
                // Only this socket's countdown is cancelled. The other sockets keep theirs.
                if (s1HasCountDown){
                    cancelCountdownTimer(mDeviceVo.getDevice().getDevId(), 1);
                }
                HashMap<Object, Object> map1 = new HashMap<>();
                map1.put("stripsMode", 1);
                map1.put("stripsStatus", !powerStatus[1]);
                EHomeInterface.getINSTANCE().updateDeviceStatus(mDeviceVo.getDevice().getDevId(), Code.STRIP_CONTROL, map1);
                break;
            case R.id.btn_strip_switch_s2:
                if (s2HasCountDown){
                    cancelCountdownTimer(mDeviceVo.getDevice().getDevId(), 2);
                }
                HashMap<Object, Object> map2 = new HashMap<>();
                map2.put("stripsMode", 2);
                map2.put("stripsStatus", !powerStatus[2]);
                EHomeInterface.getINSTANCE().updateDeviceStatus(mDeviceVo.getDevice().getDevId(), Code.STRIP_CONTROL, map2);
                break;
            case R.id.btn_strip_switch_s3:
                if (s3HasCountDown){
                    cancelCountdownTimer(mDeviceVo.getDevice().getDevId(), 3);
                }
                HashMap<Object, Object> map3 = new HashMap<>();
                map3.put("stripsMode", 3);
                map3.put("stripsStatus", !powerStatus[3]);
                EHomeInterface.getINSTANCE().updateDeviceStatus(mDeviceVo.getDevice().getDevId(), Code.STRIP_CONTROL, map3);
                break;
            case R.id.iv_strip_countdown_s1:
                // Countdowns need the MQTT connection. Offline, a toast is shown and the picker
                // stays closed.
                if (EHome.getInstance().isMqttOn()) {
                    countdownSocket= 1;
                    countdownTimeView.show();
                } else {
                    ToastUtil.showShort(mContext, R.string.countdown_without_network);
                }
                break;
            case R.id.iv_strip_countdown_s2:
                if (EHome.getInstance().isMqttOn()) {
                    countdownSocket= 2;
                    countdownTimeView.show();
                } else {
                    ToastUtil.showShort(mContext, R.string.countdown_without_network);
                }
                break;
            case R.id.iv_strip_countdown_s3:
                if (EHome.getInstance().isMqttOn()) {
                    countdownSocket= 3;
                    countdownTimeView.show();
                } else {
                    ToastUtil.showShort(mContext, R.string.countdown_without_network);
                }
                break;
            // The timer screen learns which socket to manage from the stripsMode extra, 1 to 3.
            case R.id.iv_strip_timer_s1:
                if (EHome.getInstance().isMqttOn()) {
                    Intent intent = new Intent(this, TimerListActivity.class);
                    intent.putExtra("device", mDeviceVo);
                    intent.putExtra("stripsMode", 1);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(mContext, R.string.device_detail_cannot_set_alarm);
                }
                break;
            case R.id.iv_strip_timer_s2:
                if (EHome.getInstance().isMqttOn()) {
                    Intent intent = new Intent(this, TimerListActivity.class);
                    intent.putExtra("device", mDeviceVo);
                    intent.putExtra("stripsMode", 2);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(mContext, R.string.device_detail_cannot_set_alarm);
                }
                break;
            case R.id.iv_strip_timer_s3:
                if (EHome.getInstance().isMqttOn()) {
                    Intent intent = new Intent(this, TimerListActivity.class);
                    intent.putExtra("device", mDeviceVo);
                    intent.putExtra("stripsMode", 3);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(mContext, R.string.device_detail_cannot_set_alarm);
                }
                break;
        }
    }

    /**
     * The master switch uses its own drawables. When on, the button shows the close label with a
     * green indicator. When off, it shows the open label with a red indicator.
     */
    private void setPower0(boolean power){
        if (power){
            btnStripMainSwitch.setText(R.string.strip_close);
            btnStripMainSwitch.setBackgroundResource(R.drawable.shape_strip_main_switch_open);
            ivStripMainIndicator.setImageResource(R.drawable.ic_strip_indicator_green);
        } else {
            btnStripMainSwitch.setText(R.string.strip_open);
            btnStripMainSwitch.setBackgroundResource(R.drawable.shape_strip_main_switch_close);
            ivStripMainIndicator.setImageResource(R.drawable.ic_strip_indicator_red);
        }
    }

    /**
     * Same pattern as the master switch but with the normal socket drawables. setPower2 and
     * setPower3 repeat it for their own views.
     */
    private void setPower1(boolean power){
        if (power){
            btnStripSwitchS1.setText(R.string.strip_close);
            btnStripSwitchS1.setBackgroundResource(R.drawable.shape_strip_normal_switch_open);
            ivStripIndicatorS1.setImageResource(R.drawable.ic_strip_indicator_green);
        } else {
            btnStripSwitchS1.setText(R.string.strip_open);
            btnStripSwitchS1.setBackgroundResource(R.drawable.shape_strip_normal_switch_close);
            ivStripIndicatorS1.setImageResource(R.drawable.ic_strip_indicator_red);
        }
    }

    private void setPower2(boolean power){
        if (power){
            btnStripSwitchS2.setText(R.string.strip_close);
            btnStripSwitchS2.setBackgroundResource(R.drawable.shape_strip_normal_switch_open);
            ivStripIndicatorS2.setImageResource(R.drawable.ic_strip_indicator_green);
        } else {
            btnStripSwitchS2.setText(R.string.strip_open);
            btnStripSwitchS2.setBackgroundResource(R.drawable.shape_strip_normal_switch_close);
            ivStripIndicatorS2.setImageResource(R.drawable.ic_strip_indicator_red);
        }
    }

    private void setPower3(boolean power){
        if (power){
            btnStripSwitchS3.setText(R.string.strip_close);
            btnStripSwitchS3.setBackgroundResource(R.drawable.shape_strip_normal_switch_open);
            ivStripIndicatorS3.setImageResource(R.drawable.ic_strip_indicator_green);
        } else {
            btnStripSwitchS3.setText(R.string.strip_open);
            btnStripSwitchS3.setBackgroundResource(R.drawable.shape_strip_normal_switch_close);
            ivStripIndicatorS3.setImageResource(R.drawable.ic_strip_indicator_red);
        }
    }

    private void getCountdownTime(){
        // Queries by the device's getId value rather than its devId, which the MQTT commands use.
        EHomeInterface.getINSTANCE().getTimerClockWithDeviceModel(mContext, mDeviceVo.getDevice().getId(), new ClockCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<ClockVo>> response) {
                // Countdowns start only when the call succeeds with a non-empty list. A successful
                // empty or null list does nothing and shows no toast.
                if (response.body() != null && response.body().isSuccess() && response.body().getList() != null && !response.body().getList().isEmpty()) {
                    countdownClock = response.body().getList();
                    for (ClockVo clockVo:countdownClock){
                        // Clock ids here run 0 to 2 for S1 to S3, while the set and cancel events
                        // below use stripsMode values 1 to 3. Other ids are ignored.
                        switch (clockVo.getDeviceClock().getClockId()){
                            case 0:
                                s1HasCountDown = true;
                                ctvStripCountdownS1.setVisibility(View.VISIBLE);
                                // The duration is converted from seconds to milliseconds, with a
                                // one-second tick. For example, 5400 s becomes 5,400,000 ms.
                                ctvStripCountdownS1.setCountdownConfigAndStart(clockVo.getDurationTime() * 1000, 1000);
                                break;
                            case 1:
                                s2HasCountDown = true;
                                ctvStripCountdownS2.setVisibility(View.VISIBLE);
                                ctvStripCountdownS2.setCountdownConfigAndStart(clockVo.getDurationTime() * 1000, 1000);
                                break;
                            case 2:
                                s3HasCountDown = true;
                                ctvStripCountdownS3.setVisibility(View.VISIBLE);
                                ctvStripCountdownS3.setCountdownConfigAndStart(clockVo.getDurationTime() * 1000, 1000);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (response.body() == null || !response.body().isSuccess()) {
                    if (response.body() != null) {
                        ToastUtil.showShort (mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<ClockVo>> response) {
                super.onError (response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }
    /**
     * Only sends the request. The view and flag update happens later in the MqttSetCdSuccessEvent
     * handler.
     */
    private void setCountdownTimer(String devId, int stripsMode, boolean stripsStatus, int duration) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("stripsMode", stripsMode);
        map.put("stripsStatus", stripsStatus);
        EHomeInterface.getINSTANCE().addTimerClockWithDps(devId, map, duration);
    }
    private void cancelCountdownTimer(String devId, int stripsMode){
        // Mode 0 first sends a removal for each of sockets 1 to 3, then falls through to send one
        // for mode 0 itself, so four requests go out.
        if (stripsMode == 0){
            for (int i = 0; i < 3; i++){
                cancelCountdownTimer(devId, i + 1);
            }
        }

        HashMap<Object, Object> map = new HashMap<>();
        map.put("stripsMode", stripsMode);
        // The removal map names the socket by stripsMode and always passes stripsStatus true,
        // whatever status was sent when the countdown was set.
        map.put("stripsStatus", true);
        EHomeInterface.getINSTANCE().removeTimerClockWithDps(devId, map);
    }

    /**
     * Expects a string of at least three characters, one for each socket. A shorter string makes
     * chars[i] throw ArrayIndexOutOfBoundsException.
     */
    public void setViewStatus(String strings){
        // The master is shown on when any character is '1'. It is off only when every socket is
        // off.
        this.powerStatus[0] = strings.contains("1");
        char[] chars = strings.toCharArray();
        for (int i = 0; i < 3; i++){
            // Character i maps to socket i+1. For example, "101" gives S1 on, S2 off, S3 on, and
            // the master on.
            this.powerStatus[i + 1] = (chars[i] == '1');
        }
        setPower0(this.powerStatus[0]);
        setPower1(this.powerStatus[1]);
        setPower2(this.powerStatus[2]);
        setPower3(this.powerStatus[3]);
    }

    /**
     * The switches follow each status the device reports. It runs on the main thread because it
     * touches views.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceStatusNotifyEvent event) {
        Log.d(TAG, "onEventMainThread: MqttReceiveStripStatusEvent");
        // Events for other devices are ignored.
        if(event.getDevId().equals(mDeviceVo.getDevice().getDevId())) {
            // The event carries only an index, so the fresh device object is read from whichever
            // EHome list the event names before its status string is used.
            if (event.getListType().equals(DeviceStatusNotifyEvent.ListType.DEVICES_LIST)) {
                mDeviceVo = EHome.getInstance().getmDeviceVos().get(event.getIndex());
            } else if (event.getListType().equals(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST)){
                mDeviceVo = EHome.getInstance().getmSharedDeviceVos().get(event.getIndex());
            }
            // Unlike initViews, there is no null check here, so the status map and its key must be
            // present.
            setViewStatus(mDeviceVo.getFunctionValuesMap().get("local_strip_status"));
        }
    }

    @Subscribe(priority = 4, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttSetCdSuccessEvent event) {
        if (event.getDevId().equals(mDeviceVo.getDevice().getDevId())) {
            // The dps value is cast to int, so it must be a non-null Integer. Values outside 1 to
            // 3 change nothing.
            switch ((int)event.getDps().get("stripsMode")){
                case 1:
                    s1HasCountDown = true;
                    ctvStripCountdownS1.setVisibility(View.VISIBLE);
                    // The duration from the event is in seconds, and the countdown is started
                    // again from the full value.
                    ctvStripCountdownS1.setCountdownConfigAndStart(event.getDuration() * 1000, 1000);
                    break;
                case 2:
                    s2HasCountDown = true;
                    ctvStripCountdownS2.setVisibility(View.VISIBLE);
                    ctvStripCountdownS2.setCountdownConfigAndStart(event.getDuration() * 1000, 1000);
                    break;
                case 3:
                    s3HasCountDown = true;
                    ctvStripCountdownS3.setVisibility(View.VISIBLE);
                    ctvStripCountdownS3.setCountdownConfigAndStart(event.getDuration() * 1000, 1000);
                    break;
                default:
                    break;
            }
        }
    }
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttCancelCdSuccessEvent event) {
        if (event.getDevId().equals(mDeviceVo.getDevice().getDevId())) {
            // Mirrors the set handler. The countdown view is hidden with INVISIBLE, so it keeps
            // its space in the layout.
            switch ((int)event.getDps().get("stripsMode")){
                case 1:
                    s1HasCountDown = false;
                    ctvStripCountdownS1.setVisibility(View.INVISIBLE);
                    // Stops the running tick after the flag is cleared, so the next switch tap
                    // skips cancelling.
                    ctvStripCountdownS1.cancelCountdown();
                    break;
                case 2:
                    s2HasCountDown = false;
                    ctvStripCountdownS2.setVisibility(View.INVISIBLE);
                    ctvStripCountdownS2.cancelCountdown();
                    break;
                case 3:
                    s3HasCountDown = false;
                    ctvStripCountdownS3.setVisibility(View.INVISIBLE);
                    ctvStripCountdownS3.cancelCountdown();
                    break;
                default:
                    break;
            }
        }
    }
}
