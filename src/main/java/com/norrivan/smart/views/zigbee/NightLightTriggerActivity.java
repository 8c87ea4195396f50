/*
 * Lets the user pick which devices trigger the gateway's night light, and saves that choice into
 * the first scene of the shared gateway payload held by the application object. The device list
 * arrives as an intent extra and is sorted with the gateway first. It is shown with one switch per
 * row; a switch click flips the row's checked flag and asks a Handler to redraw the list. On
 * resume the screen reads the effective period from the shared effect and shows it as a time
 * range. Saving turns each checked device into a numbered condition and uploads the whole payload.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.TriggerDeviceVO;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ConditionDeviceVO;
import com.norrivan.smart.zigbeeBean.Scenes;
import com.norrivan.smart.zigbeeBean.ZigBeeDpsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NightLightTriggerActivity extends BaseActivity {
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_nlight_trigger_device)
    XRecyclerView xrvNlightTriggerDevice;
    @BindView(R.id.tv_effective_time_period_detail)
    TextView tvEffectiveTimePeriodDetail;
    /**
     * Holds the rows the adapter shows; it is filled from the intent extra and reordered in place
     * by initDatas.
     */
    List<TriggerDeviceVO> mTriggerDeviceList = new ArrayList<>();
    /**
     * Start and end of the effective period as hour-and-minute integers, such as 930 for 09:30;
     * both are read again from the shared effect on every resume.
     */
    int startTime;
    int endTime;

    BaseRecyclerAdapter<TriggerDeviceVO> mAdapter;
    private static final String TAG = "NightLightTriggerAct";
    /**
     * Replaced in initEvents by a Handler that redraws the list; this default instance handles no
     * messages.
     */
    Handler mHandler = new Handler();

    /**
     * The list goes in as a Serializable extra, so the list given must be serializable. initViews
     * copies it back and would throw a NullPointerException from addAll if the extra were absent.
     */
    public static void actionStart(Context context, List<TriggerDeviceVO> list) {
        Intent intent = new Intent(context, NightLightTriggerActivity.class);
        intent.putExtra("TriggerDeviceVO", (Serializable) list);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_nlight_trigger;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_induction_nlight_trigger);
        tvTitleRight.setText(R.string.text_save);
        tvTitleRight.setVisibility(View.VISIBLE);
        // A one-column grid, so rows stack as in a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        xrvNlightTriggerDevice.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = xrvNlightTriggerDevice.getItemAnimator();
        // With no change animation, rows redrawn after a switch click update in place instead of
        // cross-fading.
        itemAnimator.setChangeDuration(0);
        // Pull-to-refresh and load-more are off because the whole list comes from the intent.
        xrvNlightTriggerDevice.setPullRefreshEnabled(false);
        xrvNlightTriggerDevice.setLoadingMoreEnabled(false);
        // Clearing first keeps the list from doubling if initViews runs again on the same
        // instance.
        mTriggerDeviceList.clear();
        mTriggerDeviceList.addAll((List<TriggerDeviceVO>) getIntent().getSerializableExtra("TriggerDeviceVO"));

    }

    @Override
    protected void initEvents() {
        // Message 0x1233 is the only one handled, and it redraws every row from
        // mTriggerDeviceList. It relies on mAdapter having been built in initDatas, which holds
        // because only adapter rows send it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0x1233) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

    }

    @Override
    protected void initDatas() {

        // Keep the gateway at the top of the list
        Collections.sort(mTriggerDeviceList, new Comparator<TriggerDeviceVO>() {
            @Override
            public int compare(TriggerDeviceVO o1, TriggerDeviceVO o2) {
                // Collections.sort is stable, so devices other than the gateway keep their
                // incoming order: for example, [DoorWindow, Gateway, MotionSensor] becomes
                // [Gateway, DoorWindow, MotionSensor]. Each compared item needs a non-null type
                // name because equals is called on it.
                if (o1.getProductTypeName().equals("Gateway")
                        && !o2.getProductTypeName().equals("Gateway")) {
                    return -1;
                } else if (!o1.getProductTypeName().equals("Gateway")
                        && o2.getProductTypeName().equals("Gateway")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        mAdapter = new BaseRecyclerAdapter<TriggerDeviceVO>(mContext, mTriggerDeviceList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_zigbee_alert_trigger_device;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, final TriggerDeviceVO item) {
                // The position is captured at bind time, and the click handler below uses it to
                // write the checked flag into mTriggerDeviceList.
                int currentPosition = position;
                holder.setText(R.id.tv_item_trigger_device_name, item.getDeviceName());
                // Types other than these four set no tip text on the row.
                switch (item.getProductTypeName()) {
                    case "WirelessClick":
                        holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_wireless_switch_tip));
                        break;
                    case "MotionSensor":
                        holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_motion_sensor_tip));
                        break;
                    case "DoorWindow":
                        holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_window_sensor_tip));
                        break;
                    case "Gateway":
                        holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_turn_on_induction_tip));
                        break;
                }
                // The gateway trigger cannot be switched off
                if (item.getProductTypeName().equals("Gateway")) {
                    holder.setVisibility(R.id.sw_item_alet_trigger, View.INVISIBLE);
                } else {
                    holder.setVisibility(R.id.sw_item_alet_trigger, View.VISIBLE);
                }
                holder.setSwitchButtonState(R.id.sw_item_alet_trigger, item.isChecked());
                // A click flips both the switch drawing and the stored flag, and saving reads only
                // the stored flag. On a gateway row nothing changes, but the redraw message is
                // still posted.
                holder.setClickListener(R.id.sw_item_alet_trigger, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton btn) {
                        if (!item.getProductTypeName().equals("Gateway")) {
                            if (item.isChecked()) {
                                holder.setSwitchButtonState(R.id.sw_item_alet_trigger, false);
                                mTriggerDeviceList.get(currentPosition).setChecked(false);
                                Log.d(TAG, "onClicked: " + item.isChecked());
                            } else {
                                holder.setSwitchButtonState(R.id.sw_item_alet_trigger, true);
                                mTriggerDeviceList.get(currentPosition).setChecked(true);
                                Log.d(TAG, "onClicked: " + item.isChecked());
                            }
                        }
                        mHandler.sendEmptyMessage(0x1233);
                    }
                });
            }
        };
        xrvNlightTriggerDevice.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mEffect must already be set on the application object. Reading it on every resume means
        // a period changed in SetTimerActivity shows when this screen returns.
        startTime = WhatieApplication.getInstance().mEffect.getStartTime();
        endTime = WhatieApplication.getInstance().mEffect.getEndTime();
        Log.d(TAG, "onResume: =========================" + endTime);
        String startTimeOfDay = String.valueOf(startTime);
        String endTimeOfDay = String.valueOf(endTime);
        // Pads the integer into HH:MM by its digit count: 1745 gives 17:45, 930 gives 09:30, 45
        // gives 00:45 and 5 gives 00:05.
        String tvTimeStart = startTime > 999 ? startTimeOfDay.substring(0, 2) + ":" + startTimeOfDay.substring(2) :
                startTime > 99 ? "0" + startTimeOfDay.substring(0, 1) + ":" + startTimeOfDay.substring(1) :
                        startTime > 9 ? "00:" + startTimeOfDay : "00:0" + startTimeOfDay;
        String tvTimeEnd = endTime > 999 ? endTimeOfDay.substring(0, 2) + ":" + endTimeOfDay.substring(2) :
                endTime > 99 ? "0" + endTimeOfDay.substring(0, 1) + ":" + endTimeOfDay.substring(1) :
                        endTime > 9 ? "00:" + endTimeOfDay : "00:0" + endTimeOfDay;
        tvEffectiveTimePeriodDetail.setText(tvTimeStart + "--" + tvTimeEnd);
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.ll_effective_time_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // If there is no payload with scenes, no gateway, or no upload execution, the save
                // button just closes the screen and nothing is stored.
                if (WhatieApplication.getInstance().zigbeePayload == null
                        || WhatieApplication.getInstance().zigbeePayload.getScenes() == null
                        || WhatieApplication.getInstance().mGateway == null
                        || WhatieApplication.getInstance().mExecutionUpload.size() <= 0) {
                    finish();
                    break;
                }
                ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).getConditions().clear();
                WhatieApplication.getInstance().mConditionsUpload.clear();
                for (TriggerDeviceVO item : mTriggerDeviceList) {
                    if (!item.isChecked()) continue;
                    ConditionDeviceVO vo = new ConditionDeviceVO();
                    // Each known product type maps to a fixed ZigBeeDpsVO. A checked device of any
                    // other type keeps whatever dps a new ConditionDeviceVO starts with.
                    switch (item.getProductTypeName()) {
                        case "WirelessClick":
                            vo.setDps(new ZigBeeDpsVO(3, 1, new Double(0.0)));
                            break;
                        case "MotionSensor":
                            vo.setDps(new ZigBeeDpsVO(6, 255, new Double(0.0)));
                            break;
                        case "DoorWindow":
                            vo.setDps(new ZigBeeDpsVO(4, 255, new Double(0.0)));
                            break;
                        case "Gateway":
                            vo.setDps(new ZigBeeDpsVO(10, 0, new Double(0.0)));
                            break;
                    }
                    vo.setCondType(1);
                    vo.setDevId(item.getDevId());
                    vo.setId(item.getSceneRelationId());
                    // Order counts from 1 in list order: the gateway, sorted first, gets 1 if it
                    // is checked, and the next checked device gets 2.
                    vo.setOrder(WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                    WhatieApplication.getInstance().mConditionsUpload.add(vo);
                }
                ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setConditions(WhatieApplication.getInstance().mConditionsUpload);
                ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setEffect(null);
                ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setExecutions(null);
                Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));
                // Zero or one condition is refused with a toast and no upload. By this point the
                // shared scene's conditions have already been replaced above.
                if (WhatieApplication.getInstance().mConditionsUpload != null &&
                        WhatieApplication.getInstance().mConditionsUpload.size() <= 1) {
                    ToastUtil.showShort(mContext, R.string.zigbee_you_must_add_device);
                } else {
                    // Sends the whole payload as JSON under the gateway's device id. The shown
                    // callback closes the screen only when the response body reports success.
                    EHomeInterface.getINSTANCE().updateGatewayDefaultScene(mContext,
                            WhatieApplication.getInstance().mGateway.getDevice().getId(),
                            JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload),
                            new BaseCallback() {
                                @Override
                                public void onSuccess(Response<BaseResponse> response) {
                                    if (response.body().isSuccess()) {
                                        ToastUtil.showShort(mContext, R.string.set_flow_success);
                                        finish();

                                    }
                                }
                            });
                }

                break;
            case R.id.ll_effective_time_period:
                // Opens the period editor with the shared effect; onResume shows the new period
                // when this screen comes back.
                SetTimerActivity.actionStart(mContext, "NightLightTriggerActivity", WhatieApplication.getInstance().mEffect);
                break;
        }
    }
}
