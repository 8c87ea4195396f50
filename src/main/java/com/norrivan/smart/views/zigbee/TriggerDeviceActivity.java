/*
 * Lists the trigger devices passed in the intent, each with a switch. When Done is pressed, every
 * checked device is turned into a condition, which is written into the gateway's default scene on
 * the shared application object and sent to the server. The intent action chooses the mode:
 * "AlertActivity" or "DoorBellActivity" picks the title, the empty text, the per-device tip
 * strings and how the scene is updated. The adapter works on the same device list that the Done
 * handler reads, so switch taps change the checked flags that end up uploaded. The screen closes
 * only after the server reports success, or right away if no scene or execution is staged.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import java.util.List;

public class TriggerDeviceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_alert_trigger_device_list)
    XRecyclerView xrvAlertTriggerDeviceList;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_no_trigger_device)
    TextView tvNoTriggerDevice;
    /**
     * This list holds the devices shown in the list, and each element's checked flag is edited in
     * place when its switch is tapped.
     */
    private List<TriggerDeviceVO> mTriggerDeviceVOList = new ArrayList<>();
    /**
     * Rebuilt on every Done press, so it only ever holds the conditions for the current selection.
     */
    private List<Object> mConditions = new ArrayList<>();
    private BaseRecyclerAdapter<TriggerDeviceVO> mAdapter;
    private static final String TAG = "AlertTriggerDeviceAct";

    /**
     * start  {@link TriggerDeviceActivity}
     *
     * @param context
     * @param from              区分作用的页面
     * @param gatewayId         网关id
     * @param triggerDeviceVOList 需要回显的触发设备
     */
    public static void actionStart(Context context, String from, int gatewayId, List<TriggerDeviceVO> triggerDeviceVOList) {
        Intent intent = new Intent(context, TriggerDeviceActivity.class);
        // The page name is carried as the intent action, so each branch below compares against
        // exactly "AlertActivity" or "DoorBellActivity".
        intent.setAction(from);
        intent.putExtra("gatewayId", gatewayId);
        // The cast requires a List implementation that is Serializable, such as ArrayList; any
        // other list fails here with a ClassCastException.
        intent.putExtra("TriggerDeviceVO", (Serializable) triggerDeviceVOList);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_trigger;
    }

    @Override
    protected void initViews() {
        // Starting this screen without an action throws here, and any action other than the two
        // known names keeps the layout's default texts.
        if (getIntent().getAction().equals("AlertActivity")) {
            tvTitle.setText(R.string.zigbee_alert_trigger_device);
            tvNoTriggerDevice.setText(R.string.zigbee_alert_no_trigger);
        } else if (getIntent().getAction().equals("DoorBellActivity")) {
            tvTitle.setText(R.string.zigbee_doorbell_trigger_device);
            tvNoTriggerDevice.setText(R.string.zigbee_doorbell_no_trigger);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        xrvAlertTriggerDeviceList.setLayoutManager(layoutManager);
        // A zero change duration keeps a toggled row from animating when it is redrawn.
        xrvAlertTriggerDeviceList.getItemAnimator().setChangeDuration(0);
        xrvAlertTriggerDeviceList.setPullRefreshEnabled(false);
        xrvAlertTriggerDeviceList.setLoadingMoreEnabled(false);
        mTriggerDeviceVOList.clear();
        // The extra must be present, because addAll of a null collection throws.
        mTriggerDeviceVOList.addAll((List<TriggerDeviceVO>) getIntent().getSerializableExtra("TriggerDeviceVO"));
        // An empty list shows only the empty text; otherwise only the list is shown.
        if (mTriggerDeviceVOList.size() == 0) {
            tvNoTriggerDevice.setVisibility(View.VISIBLE);
            xrvAlertTriggerDeviceList.setVisibility(View.GONE);
        } else {
            tvNoTriggerDevice.setVisibility(View.GONE);
            xrvAlertTriggerDeviceList.setVisibility(View.VISIBLE);
        }
        Log.d(TAG, "initViews: " + mTriggerDeviceVOList.size());
        tvTitleRight.setText("Done");
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        // The adapter is given the same list object that the Done handler iterates.
        mAdapter = new BaseRecyclerAdapter<TriggerDeviceVO>(mContext, mTriggerDeviceVOList) {
            @Override
            public void bindData(final RecyclerViewHolder holder, final int position, final TriggerDeviceVO item) {
                holder.setText(R.id.tv_item_trigger_device_name, item.getDeviceName());
                if (getIntent().getAction().equals("DoorBellActivity")) {
                    // A switch on a null type name throws; any other type name sets no tip text.
                    switch (item.getProductTypeName()) {
                        case "DoorWindow":
                            holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_window_sensor_tip));
                            break;
                        case "WirelessClick":
                            holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_wireless_switch_tip));
                            break;
                        case "MotionSensor":
                            holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_motion_sensor_tip));
                            break;
                    }
                } else if (getIntent().getAction().equals("AlertActivity")) {
                    switch (item.getProductTypeName()) {
                        case "DoorWindow":
                            holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_window_sensor_tip_alert));
                            break;
                        case "WirelessClick":
                            holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_wireless_switch_tip_alert));
                            break;
                        case "MotionSensor":
                            holder.setText(R.id.tv_item_trigger_tips, getResources().getString(R.string.zigbee_motion_sensor_tip_alert));
                            break;
                    }
                }

                holder.setSwitchButtonState(R.id.sw_item_alet_trigger, item.isChecked());
                holder.setClickListener(R.id.sw_item_alet_trigger, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton switchButton) {
                        // The switch view is flipped first, then the model flag, so the view and
                        // the item agree after each tap.
                        holder.setSwitchButtonState(R.id.sw_item_alet_trigger, !item.isChecked());
                        item.setChecked(!item.isChecked());
                        // position is the value captured when the row was bound.
                        mTriggerDeviceVOList.set(position, item);
                        Log.d(TAG, "onClick:   " + item.getDeviceName() + "  :  " + item.isChecked());
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_zigbee_alert_trigger_device;
            }
        };
        xrvAlertTriggerDeviceList.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * The recycler id is bound here, but no case handles it, so taps on it do nothing.
     */
    @OnClick({R.id.ll_title_left, R.id.xrv_alert_trigger_device_list, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                mConditions.clear();
                for (TriggerDeviceVO triggerDevice : mTriggerDeviceVOList) {
                    if (triggerDevice.isChecked()) {
                        ConditionDeviceVO conditionDeviceVO = new ConditionDeviceVO();
                        // Each known product type maps to its own fixed data point; any other type
                        // leaves the condition's data point unset.
                        switch (triggerDevice.getProductTypeName()) {
                            case "WirelessClick":
                                conditionDeviceVO.setDps(new ZigBeeDpsVO(3, 1, 0.0));
                                break;
                            case "MotionSensor":
                                conditionDeviceVO.setDps(new ZigBeeDpsVO(6, 255, 0.0));
                                break;
                            case "DoorWindow":
                                conditionDeviceVO.setDps(new ZigBeeDpsVO(4, 255, 0.0));
                                break;
                        }
                        // Every condition gets type 1 here, whatever the product type.
                        conditionDeviceVO.setCondType(1);
                        conditionDeviceVO.setDevId(triggerDevice.getDevId());
                        conditionDeviceVO.setId(triggerDevice.getSceneRelationId());
                        // The order is 1-based among checked devices only. For example, if the
                        // devices at list positions 0 and 2 are checked, they get orders 1 and 2.
                        conditionDeviceVO.setOrder(mConditions.size() + 1);
                        mConditions.add(conditionDeviceVO);
                    }
                }
                if (getIntent().getAction().equals("AlertActivity")) {
                    // The screen closes without saving when the payload has no scenes or no
                    // executions are staged in the application.
                    if (WhatieApplication.getInstance().zigbeePayload.getScenes() == null
                            || WhatieApplication.getInstance().zigbeePayload.getScenes().size() == 0
                            || WhatieApplication.getInstance().mExecutionUpload.size() <= 0) {
                        finish();
                        return;
                    }
                    WhatieApplication.getInstance().mSceneList.clear();
                    WhatieApplication.getInstance().mConditionsUpload.clear();
                    WhatieApplication.getInstance().mConditionsUpload.addAll(mConditions);
                    WhatieApplication.getInstance().mConditionsUpload.clear();
                    WhatieApplication.getInstance().mConditionsUpload.addAll(mConditions);
                    // The shared scene's effect and executions are nulled, so only its conditions
                    // are part of the JSON that is sent.
                    WhatieApplication.getInstance().scenes.setConditions(mConditions);
                    WhatieApplication.getInstance().scenes.setEffect(null);
                    WhatieApplication.getInstance().scenes.setExecutions(null);
                    // The payload's scene list is replaced by a list holding just this one scene,
                    // because mSceneList was cleared above.
                    WhatieApplication.getInstance().mSceneList.add(WhatieApplication.getInstance().scenes);
                    WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);
                    Log.d(TAG, "onViewClicked: ==========" + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));
                    // If the gatewayId extra is missing, -1 is sent as the gateway id.
                    EHomeInterface.getINSTANCE().updateGatewayDefaultScene(mContext, getIntent().getIntExtra("gatewayId", -1),
                            JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload),
                            new BaseCallback() {
                                @Override
                                public void onSuccess(Response<BaseResponse> response) {
                                    // When the body reports failure, the screen stays open and no
                                    // message is shown.
                                    if (response.body().isSuccess()) {
                                        ToastUtil.showShort(mContext, R.string.set_flow_success);
                                        finish();
                                    }
                                }
                            });

                } else if (getIntent().getAction().equals("DoorBellActivity")) {
                    // This is the same precondition as the alert branch, inverted: the payload
                    // must have scenes and executions must be staged, or the screen just closes.
                    if (WhatieApplication.getInstance().zigbeePayload.getScenes() != null
                            && WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0
                            && WhatieApplication.getInstance().mExecutionUpload.size() > 0) {
                        tvTitle.setText(R.string.zigbee_doorbell_trigger_device);
                        // The doorbell branch edits the first scene in place and does not rebuild
                        // the scene list.
                        WhatieApplication.getInstance().mConditionsUpload.clear();
                        WhatieApplication.getInstance().mConditionsUpload.addAll(mConditions);
                        ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setConditions(WhatieApplication.getInstance().mConditionsUpload);
                        ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setExecutions(null);
                        ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setEffect(null);
                        Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));
                        // The whole payload is serialised again, including any scenes after the
                        // first, which are left unchanged.
                        EHomeInterface.getINSTANCE().updateGatewayDefaultScene(mContext, getIntent().getIntExtra("gatewayId", -1),
                                JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload),
                                new BaseCallback() {
                                    @Override
                                    public void onSuccess(Response<BaseResponse> response) {
                                        // finish runs only when the server reports success.
                                        if (response.body().isSuccess()) {
                                            ToastUtil.showShort(mContext, R.string.set_flow_success);
                                            finish();
                                        }
                                    }
                                });
                    } else {
                        finish();
                    }
                }
                break;
        }
    }
}
