/*
 * Sets a time in one of three modes, chosen in initViews from the intent action. The same
 * delayMode and sceneMode flags then steer save(). In delay mode the two wheels are minutes and
 * seconds (0–59 each); otherwise they are hours (0–23) and minutes. The repeat mask is edited in
 * TimeTypeActivity through startActivityForResult and comes back in onActivityResult. Timer saves
 * and deletes go through EHomeInterface with one shared callback that closes the screen on
 * success. Delays are written into the application-wide lists mExecutions and mExecutionUpload at
 * matching positions.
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

import com.contrarywind.view.WheelView;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.CodeUtil;
import com.norrivan.smart.utils.TimeTypeUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.scene.AddOrEditSceneActivity;
import com.norrivan.smart.views.zigbee.AddOrEditZBSceneActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.widget.togglebutton.ToggleButton;
import com.norrivan.smart.zigbeeBean.ExecutionDelayVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets a time. The intent's action says for whom:
 * - a device timer (ADD_TIMER, EDIT_TIMER from TimerListActivity): time, repeat days and what the
 *   timer does, saved on the server; an edited timer can also be deleted;
 * - a timed scene (AddOrEditSceneActivity.FROM_ADD_SCENE, SCENE_EDIT_TIME): time and repeat days,
 *   handed back with RESULT_OK as "time_day_setting", "hour" and "minute";
 * - a delay of a gateway scene ("AutoExecutionsActivity", "AddOrEditZBScene" with an index to
 *   edit): minutes and seconds, put in the scene being edited.
 */
public class TimeSetActivity extends BaseActivity {

    /**
     * Compared against the intent action in initViews and save(); EDIT_TIMER also shows the delete
     * button and sends the timer id instead of the device id.
     */
    public static final String ADD_TIMER = "add_timer";
    public static final String EDIT_TIMER = "edit_timer";
    private static final int REQUEST_TIME_TYPE = 1;

    @BindView(R.id.ll_timer) LinearLayout llTimer;
    /**
     * Holds hours in timer and scene modes, but minutes in delay mode; Min holds minutes or
     * seconds to match.
     */
    @BindView(R.id.wv_hour) WheelView Hour;
    @BindView(R.id.wv_min) WheelView Min;
    @BindView(R.id.tv_title) TextView tvtitle;
    @BindView(R.id.tv_title_right) TextView tvtitleright;
    @BindView(R.id.tv_title_left) TextView tvtitleleft;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.rl_timer_type) RelativeLayout rlTimerType;
    @BindView(R.id.rl_timer_add_state) RelativeLayout rlTimerState;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.tv_timer_type) TextView tvTimerType;
    @BindView(R.id.ll_title_right) LinearLayout llTitleRight;
    @BindView(R.id.tb_timer_state) ToggleButton tbTimerState;
    @BindView(R.id.tv_delete_timer) TextView tvDeleteTimer;
    @BindView(R.id.tv_tip1) TextView tvTip1;
    @BindView(R.id.tv_tip2) TextView tvTip2;

    private String action;
    /**
     * Set once in initViews. The two flags cannot both be true, since their actions differ; when
     * both are false the screen is in device-timer mode.
     */
    private boolean delayMode;
    private boolean sceneMode;
    /**
     * The 7-character repeat mask: index 0 is Sunday, 1 Saturday, down to 6 Monday.
     */
    private String timerType = "0000000";
    /**
     * True means the timer switches the device on. It is flipped by the toggle and sent as the dps
     * values.
     */
    private boolean timerAction = true;
    /**
     * Read from the "index" extra; -1 means a new delay.
     */
    private int index;

    public static void actionStart(Context context, String action, int type) {
        // The index of -1 marks the delay as a new one.
        actionStart(context, action, type, -1);
    }

    /**
     * index is the position of the delay to edit in the scene's executions, or -1 to add one.
     */
    public static void actionStart(Context context, String action, int type, int index) {
        Intent intent = new Intent(context, TimeSetActivity.class);
        intent.setAction(action);
        intent.putExtra("type", type);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_time_set;
    }

    @Override
    protected void initViews() {
        action = getIntent().getAction();
        // These are literal action strings, not constants, so the callers must send exactly these
        // texts.
        delayMode = "AutoExecutionsActivity".equals(action) || "AddOrEditZBScene".equals(action);
        sceneMode = AddOrEditSceneActivity.FROM_ADD_SCENE.equals(action) || AddOrEditSceneActivity.SCENE_EDIT_TIME.equals(action);
        index = getIntent().getIntExtra("index", -1);
        tvtitleright.setText(R.string.text_save);
        // Every mode counts the second wheel from 0 to 59.
        Min.setMaxValue(59);
        if (delayMode) {
            tvtitle.setText(R.string.zigbee_delay);
            Hour.setMaxValue(59);
            tvTip1.setText(R.string.zigbee_minute);
            tvTip2.setText(R.string.zigbee_second);
            rlTimerType.setVisibility(View.GONE);
            rlTimerState.setVisibility(View.GONE);
            tvDeleteTimer.setVisibility(View.GONE);
            if (index != -1) {
                // The function name holds the delay in seconds as written by saveDelay, so a
                // stored "125" shows 2 on the first wheel and 5 on the second.
                int seconds = Integer.parseInt(WhatieApplication.getInstance().mExecutions.get(index).getFunctionName());
                Hour.setValue(seconds / 60);
                Min.setValue(seconds % 60);
            }
            // Returning here skips the repeat-day, on/off and delete setup that delay mode does
            // not show.
            return;
        }
        tvtitle.setText(R.string.timer_set_title);
        Hour.setMaxValue(23);
        tvTip1.setText(R.string.timer_hour);
        tvTip2.setText(R.string.timer_minute);
        if (getIntent().getStringExtra("timerType") != null) {
            timerType = getIntent().getStringExtra("timerType");
        }
        String finishTime = getIntent().getStringExtra("finishTime");
        // Expects "HHmm" as passed by TimerListActivity; "0730" sets 7 and 30. A shorter value
        // leaves the wheels at their defaults.
        if (finishTime != null && finishTime.length() >= 4) {
            Hour.setValue(Integer.parseInt(finishTime.substring(0, 2)));
            Min.setValue(Integer.parseInt(finishTime.substring(2, 4)));
        }
        showTimerType();
        if (sceneMode) {
            rlTimerState.setVisibility(View.GONE);
            tvDeleteTimer.setVisibility(View.GONE);
        } else {
            // Only device timers have an on/off action; scene mode keeps the default of true and
            // never uses it.
            timerAction = getIntent().getBooleanExtra("timerAction", true);
            showTimerAction();
            tvDeleteTimer.setVisibility(EDIT_TIMER.equals(action) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {

    }

    private void showTimerType() {
        tvTimerType.setText(TimeTypeUtil.getRepeatDay(timerType));
    }

    private void showTimerAction() {
        if (timerAction) {
            tbTimerState.toggleOn();
        } else {
            tbTimerState.toggleOff();
        }
    }

    @OnClick({R.id.rl_timer_type, R.id.ll_title_left, R.id.ll_title_right, R.id.tb_timer_state, R.id.tv_delete_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_timer_type:
                Intent intent = new Intent(mContext, TimeTypeActivity.class);
                intent.putExtra("timerType", timerType);
                // The chosen mask comes back in onActivityResult under the same "timerType" key.
                startActivityForResult(intent, REQUEST_TIME_TYPE);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tb_timer_state:
                timerAction = !timerAction;
                showTimerAction();
                break;
            case R.id.tv_delete_timer:
                // Without a "timerId" extra the server is asked to remove id -1.
                EHomeInterface.getINSTANCE().removeTimer(mContext, getIntent().getIntExtra("timerId", -1), finishOnSuccess());
                break;
            case R.id.ll_title_right:
                save();
                break;
        }
    }

    private void save() {
        // Zero-padded, so 7 becomes "07" and hour + minute always gives four digits, for example
        // "0730".
        String hour = String.format(Locale.US, "%02d", Hour.getValue());
        String minute = String.format(Locale.US, "%02d", Min.getValue());
        if (delayMode) {
            // Converts the wheels to seconds: 2 minutes and 5 seconds give 2 × 60 + 5 = 125.
            saveDelay(Hour.getValue() * 60 + Min.getValue());
        } else if (sceneMode) {
            Intent data = new Intent();
            data.putExtra("time_day_setting", timerType);
            data.putExtra("hour", hour);
            data.putExtra("minute", minute);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // The device is only read here; the edit branch below never uses it.
            DeviceVo deviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
            int stripsMode = getIntent().getIntExtra("stripsMode", 0);
            Map<String, Object> dps = new HashMap<>();
            // For a plug, keys "1" and "2" both carry the action. For a strip, the socket number
            // and its state are sent instead. TimerListActivity reads back "1" or "stripsStatus"
            // to show the action.
            if (stripsMode == 0) {
                dps.put("1", timerAction);
                dps.put("2", timerAction);
            } else {
                dps.put("stripsMode", stripsMode);
                dps.put("stripsStatus", timerAction);
            }
            // The server gets the date and the time joined, "yyyyMMdd" + "HHmm".
            String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            // Editing addresses the timer by its id, while adding addresses the device; both send
            // the mask, today's date, the "HHmm" time and the dps.
            if (EDIT_TIMER.equals(action)) {
                EHomeInterface.getINSTANCE().editTimer(mContext, getIntent().getIntExtra("timerId", -1), timerType,
                        date, hour + minute, dps, finishOnSuccess());
            } else {
                EHomeInterface.getINSTANCE().addTimer(mContext, deviceVo.getDevice().getId(), timerType,
                        date, hour + minute, dps, finishOnSuccess());
            }
        }
    }

    /**
     * A delay is kept in the gateway scene being edited: shown as a "delay" row whose function
     * name is the seconds, and uploaded as an ExecutionDelayVO in the same position.
     */
    private void saveDelay(int seconds) {
        WhatieApplication application = WhatieApplication.getInstance();
        // An edited delay keeps its id and order.
        SmartDeviceVo old = index == -1 ? null : application.mExecutions.get(index);
        // An edited delay keeps its id and order. A new one gets order equal to the upload list
        // size plus one (for example 3 when two entries exist) and id 0.
        int order = old == null ? application.mExecutionUpload.size() + 1 : old.getOrder();
        int id = old == null ? 0 : old.getId();
        SmartDeviceVo smartVo = new SmartDeviceVo();
        smartVo.setId(id);
        smartVo.setDeviceName("delay");
        smartVo.setFunctionName(String.valueOf(seconds));
        smartVo.setOrder(order);
        ExecutionDelayVO delayVO = new ExecutionDelayVO(seconds, CodeUtil.EXE_DELAY, id, order);
        // Adding appends to both lists, and editing replaces the same index in both. The shown
        // rows and the upload entries must therefore stay aligned position by position.
        if (index == -1) {
            application.mExecutions.add(smartVo);
            application.mExecutionUpload.add(delayVO);
        } else {
            application.mExecutions.set(index, smartVo);
            application.mExecutionUpload.set(index, delayVO);
        }
        // Reopens the scene editor with "Back" so it shows the changed list, then closes this
        // screen.
        AddOrEditZBSceneActivity.actionStart(mContext, "Back");
        finish();
    }

    /**
     * Shared by delete, edit and add. If the server rejects the request, a message mapped from its
     * code is shown and the screen stays open. A response without a body does nothing.
     */
    private BaseCallback finishOnSuccess() {
        return new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    finish();
                } else if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                // The network-error text is followed by the HTTP status code.
                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no result, so the mask and its label stay as they were.
        if (requestCode == REQUEST_TIME_TYPE && resultCode == RESULT_OK) {
            timerType = data.getStringExtra("timerType");
            showTimerType();
        }
    }
}
