/*
 * Lists one device's timers, or one strip socket's timers, from the server. onResume,
 * pull-to-refresh, a switch change and the MQTT timer events all call getTimers. getTimers refills
 * mTimers in place and refreshes the adapter bound to that list. Adding and editing happen in
 * TimeSetActivity through timeSetIntent; the changes appear when this screen resumes.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.ClockVo;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.ClockCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.MqttCancelTimerSuccessEvent;
import com.zendevo.ati.whatiesdk.event.MqttSetTimerSuccessEvent;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.TimeTypeUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The timers of one device ("device" extra), or of one socket of a strip ("stripsMode" 1 to 3).
 * A row shows the time, the repeat days and what the timer does, and switches the timer on or
 * off; a tap edits it in TimeSetActivity, and the title's right button adds one.
 */
public class TimerListActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.srl_alarm_list) MySwipeRefreshLayout srlAlarmList;
    @BindView(R.id.rv_alarm_list) RecyclerView xrvAlarmList;
    @BindView(R.id.ll_no_timer) LinearLayout llNoTimer;

    /**
     * Its device id is used for the list query, and it is forwarded to TimeSetActivity.
     */
    private DeviceVo mDeviceVo;
    /**
     * 0 for a plug; 1 to 3 for a socket of a strip.
     */
    private int stripsMode;
    /**
     * The adapter holds this same list object, so getTimers clears and refills it rather than
     * replacing it.
     */
    private List<ClockVo> mTimers = new ArrayList<>();
    private BaseRecyclerAdapter<ClockVo> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.act_timer_list;
    }

    @Override
    protected void initViews() {
        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
        stripsMode = getIntent().getIntExtra("stripsMode", 0);
        tvTitle.setText(R.string.timer_list_title);
        tvTitleRight.setText(R.string.timer_add);
        xrvAlarmList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseRecyclerAdapter<ClockVo>(mContext, mTimers) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final ClockVo item) {
                final String finishTime = item.getDeviceClock().getFinishTime();
                // Uses the last four characters of finishTime as "HHmm"; a value ending in "0730"
                // shows "07:30".
                holder.setText(R.id.tv_timer_item_time, finishTime.substring(finishTime.length() - 4, finishTime.length() - 2)
                        + ":" + finishTime.substring(finishTime.length() - 2));
                holder.setText(R.id.tv_timer_item_repeat, TimeTypeUtil.getRepeatDay(item.getDeviceClock().getTimerType()));
                holder.setText(R.id.tv_timer_item_action, getString(timerAction(item) ? R.string.device_on : R.string.device_off));
                // The switch shows the server's status for the timer, not the user's last tap.
                holder.setSwitchButtonState(R.id.sb_timer_item, item.getDeviceClock().isStatus());
                holder.setClickListener(R.id.sb_timer_item, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton view) {
                        // Sends the opposite of the stored status; the row changes only after the
                        // reload that follows success.
                        switchTimer(item.getDeviceClock().getClockId(), !item.getDeviceClock().isStatus());
                    }
                });
                holder.setClickListener(R.id.rl_timer_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = timeSetIntent(TimeSetActivity.EDIT_TIMER);
                        intent.putExtra("timerId", item.getDeviceClock().getClockId());
                        intent.putExtra("timerType", item.getDeviceClock().getTimerType());
                        // Passes just "HHmm", which TimeSetActivity splits into hour and minute.
                        intent.putExtra("finishTime", finishTime.substring(finishTime.length() - 4));
                        intent.putExtra("timerAction", timerAction(item));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_timer;
            }
        };
        xrvAlarmList.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        EventBus.getDefault().register(mContext);
        srlAlarmList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTimers();
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes timers added, edited or deleted in TimeSetActivity show
        // on return.
        getTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                startActivity(timeSetIntent(TimeSetActivity.ADD_TIMER));
                break;
        }
    }

    /**
     * Both add and edit carry the device and strip mode, which TimeSetActivity needs to build the
     * dps.
     */
    private Intent timeSetIntent(String action) {
        Intent intent = new Intent(mContext, TimeSetActivity.class);
        intent.setAction(action);
        intent.putExtra("device", mDeviceVo);
        intent.putExtra("stripsMode", stripsMode);
        return intent;
    }

    /**
     * What the timer does: a plug's timer carries {"1":on,"2":on}, a strip's
     * {stripsMode, stripsStatus}.
     */
    private boolean timerAction(ClockVo clockVo) {
        JSONObject dps = JSONObject.parseObject(clockVo.getDeviceClock().getDps());
        // getBooleanValue gives false when the key is missing, so such a timer shows as off.
        return stripsMode == 0 ? dps.getBooleanValue("1") : dps.getBooleanValue("stripsStatus");
    }

    private void getTimers() {
        EHomeInterface.getINSTANCE().getTimerList(mContext, mDeviceVo.getDevice().getId(), new ClockCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<ClockVo>> response) {
                // The spinner is stopped whatever the result.
                srlAlarmList.setRefreshing(false);
                if (response.body() != null && response.body().isSuccess()) {
                    mTimers.clear();
                    if (response.body().getList() != null) {
                        for (ClockVo clockVo : response.body().getList()) {
                            // A strip's socket lists only its own timers.
                            if (stripsMode == 0 || JSONObject.parseObject(clockVo.getDeviceClock().getDps())
                                    .getIntValue("stripsMode") == stripsMode) {
                                mTimers.add(clockVo);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The empty-list hint shows only after a successful load.
                    llNoTimer.setVisibility(mTimers.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                }
            }

            @Override
            public void onError(Response<BaseListResponse<ClockVo>> response) {
                super.onError(response);
                srlAlarmList.setRefreshing(false);
                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
            }
        });
    }

    private void switchTimer(int timerId, boolean status) {
        EHomeInterface.getINSTANCE().updateTimerStatus(mContext, timerId, status, new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Reloads so the switch shows the status the server now holds.
                    getTimers();
                } else if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttSetTimerSuccessEvent event) {
        // A timer set through MQTT triggers a reload of the list.
        getTimers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttCancelTimerSuccessEvent event) {
        // A cancelled timer also triggers a reload, which removes it from the rows.
        getTimers();
    }
}
