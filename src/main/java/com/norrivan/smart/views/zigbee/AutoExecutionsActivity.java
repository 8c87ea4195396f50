/*
 * Lists the current gateway's sub-devices that can be picked as an automation's execution, and
 * offers a row for setting a delay. Each onResume and each swipe-down calls getDExecutions. It
 * asks EHomeInterface for the gateway's sub-devices, keeps only the Gateway and ZigBeePlug
 * entries, and refreshes the adapter built in initDatas. Tapping a device row opens
 * ShowItemActivity with that device. Tapping the timer row opens TimeSetActivity.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.TimeSetActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoExecutionsActivity extends BaseActivity {
    /**
     * Besides naming the class, this string is passed to TimeSetActivity when the timer row is
     * tapped.
     */
    private static final String TAG = "AutoExecutionsActivity";

    @BindView(R.id.xrv_auto_dconditions_list)
    XRecyclerView xrvdExecution;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.srl_conditions_list)
    MySwipeRefreshLayout srlExecutionList;
    @BindView(R.id.tv_auto_condition_tip)
    TextView tvAutoTip;
    @BindView(R.id.tv_auto_timer)
    TextView tvAutoTimer;
    @BindView(R.id.iv_selcect_right)
    ImageView ivSelcectRight;
    /**
     * The same list object is given to the adapter in initDatas. getDExecutions therefore clears
     * and refills it in place and then calls notifyDataSetChanged, rather than assigning a new
     * list.
     */
    private List<DeviceVo> mdExecutionsList = new ArrayList<>();
    /**
     * Null until initDatas runs. The success branch of getDExecutions calls notifyDataSetChanged
     * on it.
     */
    private BaseRecyclerAdapter<DeviceVo> mdExecutiondapter;

    /**
     * No extras are sent; the gateway is read from WhatieApplication.mGateway when the list is
     * fetched.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AutoExecutionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_auto_conditions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires onViewClicked through
        // AutoExecutionsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.zigbee_auto_select_executions));
        tvAutoTip.setText(getString(R.string.zigbee_auto_condition_then));
        tvAutoTimer.setText(getString(R.string.zigbee_delay));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrvdExecution.setLayoutManager(linearLayoutManager);

        // XRecyclerView's own pull-to-refresh and load-more are both turned off. Refreshing goes
        // through the surrounding MySwipeRefreshLayout, and the whole list arrives in a single
        // request.
        xrvdExecution.setPullRefreshEnabled(false);

        xrvdExecution.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initEvents() {
        // A swipe only starts a fetch. Each branch of the fetch callback turns the spinner off
        // again.
        srlExecutionList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDExecutions();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here rather than in initDatas, so the list is reloaded every time the
        // screen returns to the foreground, for example after ShowItemActivity or TimeSetActivity
        // closes.
        getDExecutions();
    }

    /**
     * If WhatieApplication has no mGateway, no request is sent and the list keeps its previous
     * contents.
     */
    private void getDExecutions() {
        if (WhatieApplication.getInstance().mGateway != null) {
            EHomeInterface.getINSTANCE().getSubDeviceVoList(mContext, WhatieApplication.getInstance().mGateway
                    .getDevice().getId(), new DevicesCallback() {
                @Override
                public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                    // There are three outcomes. A successful body refills the list. A body with a
                    // failure code shows the message mapped by codeToStringId. No body at all
                    // shows network_error followed by the HTTP status, for example the text plus
                    // 500.
                    if (response.body() != null && response.body().isSuccess()) {
                        mdExecutionsList.clear();
                        String productName;
                        // The match is exact and case-sensitive. For example, a reply with devices
                        // named Gateway, ZigBeePlug and Light yields two rows.
                        for (DeviceVo deviceVo:response.body().getList()){
                            productName = deviceVo.getProductName();
                            if (productName.equals("Gateway")||productName.equals("ZigBeePlug")){
                                mdExecutionsList.add(deviceVo);
                            }
                        }
                        // notifyDataSetChanged redraws the rows from the refilled list.
                        // refreshComplete resets the XRecyclerView header, and
                        // setRefreshing(false) hides the swipe spinner.
                        mdExecutiondapter.notifyDataSetChanged();
                        xrvdExecution.refreshComplete();
                        srlExecutionList.setRefreshing(false);
                    } else if (response.body() != null) {
                        srlExecutionList.setRefreshing(false);
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        srlExecutionList.setRefreshing(false);
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }

                @Override
                public void onError(Response<BaseListResponse<DeviceVo>> response) {
                    // Failures are reported the same way as the non-success branches of onSuccess:
                    // a code message if a body exists, otherwise network_error plus the HTTP
                    // status.
                    super.onError(response);
                    srlExecutionList.setRefreshing(false);
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            });
        }
    }

    @Override
    protected void initDatas() {
        // The adapter reads from mdExecutionsList, which is why the fetch mutates that list rather
        // than replacing it.
        mdExecutiondapter = new BaseRecyclerAdapter<DeviceVo>(mContext, mdExecutionsList) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final DeviceVo item) {
                // Each row shows the device name and its room name. item is final so that the
                // click listener below can capture it.
                holder.setText(R.id.tv_item_conditions_device_name, item.getDevice().getName());
                holder.setText(R.id.tv_device_room, item.getRoomName());
                holder.setClickListener(R.id.rl_item_auto_dconditions, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The string names the calling screen for ShowItemActivity, and the whole
                        // DeviceVo for this row is passed along.
                        ShowItemActivity.actionStartWithDeviceVo(mContext, "AutoExecutionsActivity",item);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_zigbee_auto_dconditions;
            }

        };
        xrvdExecution.setAdapter(mdExecutiondapter);
    }

    /**
     * The binding class routes both views here, each through a debouncing listener.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_timer_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_timer_select:
                // Passes TAG as the caller and 0 as the third argument.
                TimeSetActivity.actionStart(mContext, TAG,0);
                break;
            default:
                break;
        }
    }
}
