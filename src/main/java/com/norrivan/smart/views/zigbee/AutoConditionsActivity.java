/*
 * Lists the gateway's sub-devices, leaving out any whose product name is ZigBeePlug, as conditions
 * that can be picked for a scene automation, next to a separate timer option. onResume and
 * pull-to-refresh both fetch the device list through EHomeInterface. The result goes into
 * mdConditionList, which is the list that the adapter created in initDatas reads. While binding
 * each row, the code decides from shared application state whether the row is locked. That state
 * is WhatieApplication's scenes.getIsAnyMet() and mConditions, together with
 * AddOrEditZBSceneActivity's mDeviceNames. A locked row only shows a toast. An unlocked row opens
 * ShowGatewayItemActivity for the gateway and ShowItemActivity for other devices. The timer row
 * opens SetTimerActivity with the static mEffect.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.TimeZoneUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.EffectVO;
import com.norrivan.smart.zigbeeBean.ZigbeePayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoConditionsActivity extends BaseActivity {


    /**
     * Static, so one instance outlives this activity and is shared by every class that reads it.
     */
    public static ZigbeePayload zigbeePayload = new ZigbeePayload();

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.xrv_auto_dconditions_list)
    XRecyclerView xrvdConditions;

    @BindView(R.id.srl_conditions_list)
    MySwipeRefreshLayout srlConditonList;


    /**
     * Built in initDatas over mdConditionList; the list is changed in place, then this adapter is
     * notified.
     */
    private BaseRecyclerAdapter<DeviceVo> mdConditiondapter;
    private List<DeviceVo> mdConditionList = new ArrayList<DeviceVo>();
    private static final String TAG = "AutoConditionsActivity";
    /**
     * Replaced in initViews by the very list held by AddOrEditZBSceneActivity, so it is shared,
     * not copied. The lock checks read "timer" and device names from it.
     */
    private ArrayList<String> mDeviceNames = new ArrayList<>();

    /**
     * A single map with "lock" set to "true" is handed to every row that gets locked in bindData.
     */
    private HashMap<String, String> map = new HashMap<>();

    @BindView(R.id.iv_selcect_right)
    ImageView ivSelectRight;
    /**
     * Set in initViews when the timer is already a condition and isAnyMet is 0; onViewClicked then
     * refuses the timer row.
     */
    private boolean islock = false;
    /**
     * Static and recreated on every initViews; handed to SetTimerActivity when the timer row is
     * chosen.
     */
    public static EffectVO mEffect;


    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_auto_conditions;
    }

    @Override
    protected void initViews() {//初始化控件
        mEffect = new EffectVO();
        map = new HashMap<>();
        mDeviceNames = new ArrayList<>();
        // The list created just above is discarded, and this reference may be null, which the
        // check below allows for.
        mDeviceNames = AddOrEditZBSceneActivity.mDeviceNames;
        Log.d(TAG, "initViews: " + mDeviceNames);
        // Calls equals on the action, so the Intent must carry one (actionStart sets it). Only
        // "Add" replaces the empty EffectVO with these preset values and the current time zone.
        if (getIntent().getAction().equals("Add")) {
            mEffect = new EffectVO(0, 0, "1111111", TimeZoneUtil.getCurrentTimeZone());
        }

        tvTitle.setText(this.getString(R.string.zigbee_auto_select_conditions));

        // With isAnyMet 0 and "timer" among the names, e.g. ["Lamp", "timer"], the timer row shows
        // a lock icon and islock blocks it.
        if (WhatieApplication.getInstance().scenes.getIsAnyMet() == 0) {
            if (mDeviceNames != null && mDeviceNames.contains("timer")) {
                ivSelectRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock));
                islock = true;
            }
        }

        LinearLayoutManager llmLongLink = new LinearLayoutManager(mContext);
        llmLongLink.setOrientation(LinearLayoutManager.VERTICAL);
        xrvdConditions.setLayoutManager(llmLongLink);
        // The list sits inside MySwipeRefreshLayout. XRecyclerView's own pull refresh and load
        // more are off, so only the outer layout triggers getDConditions.
        xrvdConditions.setNestedScrollingEnabled(false);
        xrvdConditions.setHasFixedSize(true);
        xrvdConditions.setPullRefreshEnabled(false);
        xrvdConditions.setLoadingMoreEnabled(false);
    }



    @Override
    protected void initEvents() {
        srlConditonList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDConditions();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so rows rebind and their lock state is recomputed
        // from the current mConditions and mDeviceNames. The adapter from initDatas must exist
        // before this first runs.
        getDConditions();
    }

    private void getDConditions() {

        // Reads the gateway id through mGateway, so a gateway must be selected in
        // WhatieApplication before this screen opens.
        EHomeInterface.getINSTANCE().getSubDeviceVoList(mContext, WhatieApplication.getInstance().mGateway.getDevice().getId(), new DevicesCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                // Three outcomes: a successful body refills the list; a body with a failure code
                // toasts the message mapped from that code; no body toasts the network error
                // followed by the HTTP code. Every branch stops the spinner.
                if (response.body() != null && response.body().isSuccess()) {
                    // Cleared and refilled in place, because the adapter holds this same list
                    // object.
                    mdConditionList.clear();
                    for (DeviceVo deviceVo : response.body().getList()) {
                        // For example, a response of [Gateway, ZigBeePlug, Sensor] leaves
                        // [Gateway, Sensor].
                        if (!deviceVo.getProductName().equals("ZigBeePlug"))
                            mdConditionList.add(deviceVo);
                    }
                    mdConditiondapter.notifyDataSetChanged();
                    xrvdConditions.refreshComplete();
                    srlConditonList.setRefreshing(false);

                } else if (response.body() != null) {
                    srlConditonList.setRefreshing(false);
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));

                } else {
                    srlConditonList.setRefreshing(false);
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<DeviceVo>> response) {
                // Errors always stop the refresh spinner, then show the mapped code or the network
                // error plus HTTP code.
                super.onError(response);
                srlConditonList.setRefreshing(false);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));

                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }

        });


    }

    @Override
    protected void initDatas() {
        mdConditiondapter = new BaseRecyclerAdapter<DeviceVo>(mContext, mdConditionList) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final DeviceVo item) {
                holder.setText(R.id.tv_item_conditions_device_name, item.getDevice().getName());
                holder.setText(R.id.tv_device_room, item.getRoomName());
                // A non-gateway device is locked when isAnyMet is 0 and its name already appears
                // in mDeviceNames.
                if (WhatieApplication.getInstance().scenes.getIsAnyMet() == 0 && mDeviceNames.contains(item.getDevice().getName())
                        && !item.getProductName().equals("Gateway")) {
                    map.put("lock", "true");
                    Log.d(TAG, "bindData: " + map.get("lock"));
                    // The list element at this position is the same object as item, so the check
                    // at the next step sees the map.
                    mdConditionList.get(position).setAdditionalMap(map);
                }
                // lockNum counts every mConditions entry named DARKER_BRIGHTNESS or ALARM. One of
                // each gives 2 and locks the gateway; two ALARM entries also give 2; three
                // matching entries give 3 and leave it unlocked.
                if (item.getProductName().equals("Gateway")) {
                    int lockNum = 0;
                    for (SmartDeviceVo blindDeviceVo : WhatieApplication.getInstance().mConditions) {
                        if (blindDeviceVo.getFunctionName().equals("DARKER_BRIGHTNESS")) {
                            lockNum++;
                        }
                        if (blindDeviceVo.getFunctionName().equals("ALARM")) {
                            lockNum++;
                        }
                    }
                    if (lockNum == 2) {
                        map.put("lock", "true");
                        Log.d(TAG, "bindData: " + map.get("lock"));
                        mdConditionList.get(position).setAdditionalMap(map);
                    }
                }

                // A lock takes effect only when isAnyMet is 0. For 1 or any other value, every
                // row, the gateway included, opens ShowItemActivity.
                if (WhatieApplication.getInstance().scenes.getIsAnyMet() == 0) {
                    // Assumes every DeviceVo returns a non-null additional map.
                    if (item.getAdditionalMap().get("lock") != null && item.getAdditionalMap().get("lock").equals("true")) {
                        holder.setImageResource(R.id.iv_dCondition_right, R.drawable.ic_lock);
                        // A locked row still takes taps, but only shows a toast instead of opening
                        // a screen.
                        holder.setClickListener(R.id.rl_item_auto_dconditions, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showShort(mContext, getString(R.string.zigbee_canonot_choose_condition));
                            }
                        });
                    } else {
                        holder.setClickListener(R.id.rl_item_auto_dconditions, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getProductName().equals("Gateway")) {
                                    // Set through indexOf for each entry whose product type is
                                    // Gateway, so the last match wins; e.g. [Light, Gateway] gives
                                    // 1, and no match leaves -1.
                                    int gatewayNum = -1;
                                    for (SmartDeviceVo smartDeviceVo : WhatieApplication.getInstance().mConditions) {
                                        if ("Gateway".equals(smartDeviceVo.getProductTypeName()))
                                            gatewayNum = WhatieApplication.getInstance().mConditions.indexOf(smartDeviceVo);
                                    }
                                    ShowGatewayItemActivity.actionStart(mContext, "GatewayConditionAdd", gatewayNum, item);
                                } else {
                                    ShowItemActivity.actionStartWithDeviceVo(mContext, "AutoConditionsActivity", item);
                                }
                            }
                        });
                    }
                } else if (WhatieApplication.getInstance().scenes.getIsAnyMet() == 1) {
                    holder.setClickListener(R.id.rl_item_auto_dconditions, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowItemActivity.actionStartWithDeviceVo(mContext, "AutoConditionsActivity", item);
                        }
                    });


                } else {
                    holder.setClickListener(R.id.rl_item_auto_dconditions, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowItemActivity.actionStartWithDeviceVo(mContext, "AutoConditionsActivity", item);
                        }
                    });
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_zigbee_auto_dconditions;
            }
        };
        // getDConditions notifies this adapter, so it must be attached before the first fetch
        // finishes.
        xrvdConditions.setAdapter(mdConditiondapter);
    }

    @OnClick({R.id.ll_timer_select, R.id.ll_title_left})
    public void onViewClicked(View view) {
        // Both the back button and the timer row arrive here, told apart by view id.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_timer_select:
                if (islock) {
                    ToastUtil.showShort(mContext, getString(R.string.zigbee_canonot_choose_condition));
                } else {
                    // Passes the static mEffect, which initViews filled with presets only for the
                    // "Add" action.
                    SetTimerActivity.actionStart(mContext, "AutoConditionsActivity", mEffect);
                }
                break;
        }
    }

    /**
     * The action string drives initViews; "Add" starts from a preset timer effect.
     */
    public static void actionStart(Context mContext, String Action) {
        Intent intent = new Intent(mContext, AutoConditionsActivity.class);
        intent.setAction(Action);
        mContext.startActivity(intent);
    }
}
