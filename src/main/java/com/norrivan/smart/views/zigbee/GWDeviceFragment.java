/*
 * Lists the sub-devices of the gateway stored in WhatieApplication's mGateway and routes a tap on
 * a row to a detail screen chosen by product name. The list is reloaded from getSubDeviceVoList
 * each time the fragment resumes and on each swipe-down. A successful reply refills mGwDeviceList
 * in place, sorts gateway entries to the top and notifies mGwDeviceAdapter, while a failure only
 * stops the spinner and shows a toast. The add-child-device label opens GWChildDeviceActivity.
 */
package com.norrivan.smart.views.zigbee;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.views.device.PlugDetailActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GWDeviceFragment extends BaseFragment {

    private static final String TAG = "GWDeviceFragment";
    @BindView(R.id.xrv_gateway_device_list)
    XRecyclerView xrvGatewayDeviceList;
    @BindView(R.id.tv_gateway_add_child_device)
    TextView tvGatewayAddChildDevice;
    @BindView(R.id.srl_gateway_device_list)
    MySwipeRefreshLayout srlGatewayDeviceList;
    Unbinder unbinder;

    /**
     * 网关子设备数据
     */
    private List<DeviceVo> mGwDeviceList = new ArrayList<>();

    /**
     * 网关子设备适配器
     */
    private BaseRecyclerAdapter<DeviceVo> mGwDeviceAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_zigbee_gateway_device;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is off and both XRecyclerView gestures are disabled, so the outer swipe
        // layout owns refreshing and the list never pages.
        xrvGatewayDeviceList.setNestedScrollingEnabled(false);
        xrvGatewayDeviceList.setHasFixedSize(true);
        xrvGatewayDeviceList.setLayoutManager(layoutManager);
        xrvGatewayDeviceList.setPullRefreshEnabled(false);
        xrvGatewayDeviceList.setLoadingMoreEnabled(false);
    }

    /**
     * 获取网关子设备
     */
    private void getGWDevice() {
        // The gateway is read from the application-wide mGateway at call time, so it and its
        // device must be set before this runs.
        EHomeInterface.getINSTANCE().getSubDeviceVoList(mContext, WhatieApplication.getInstance().mGateway.getDevice().getId(), new DevicesCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Old rows are dropped only on a successful reply; on failure the previous
                    // list stays on screen.
                    mGwDeviceList.clear();
                    mGwDeviceList.addAll(response.body().getList());

                    // Collections.sort is stable, so entries named Gateway move ahead of all
                    // others while each group keeps the server's order. For example, Plug,
                    // Gateway, Sensor becomes Gateway, Plug, Sensor.
                    Collections.sort(mGwDeviceList, new Comparator<DeviceVo>() {
                        @Override
                        public int compare(DeviceVo o1, DeviceVo o2) {
                            if (o1.getProductName().equals("Gateway") && !o2.getProductName().equals("Gateway")) {
                                return -1;
                            } else if (!o1.getProductName().equals("Gateway") && o2.getProductName().equals("Gateway")) {
                                return 1;
                            }
                            return 0;
                        }
                    });

                    mGwDeviceAdapter.notifyDataSetChanged();
                    xrvGatewayDeviceList.refreshComplete();
                    srlGatewayDeviceList.setRefreshing(false);
                } else {
                    srlGatewayDeviceList.setRefreshing(false);
                    // The toast shows the body's error code as a string, or the network-error text
                    // followed by the HTTP status when there is no body.
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<DeviceVo>> response) {
                // Transport error: only the spinner is stopped, and the list keeps its previous
                // rows.
                super.onError(response);
                srlGatewayDeviceList.setRefreshing(false);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });

    }

    @Override
    protected void initEvents() {
        srlGatewayDeviceList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe only refetches; either callback clears the spinner.
                getGWDevice();
            }
        });
    }

    @Override
    protected void initDatas() {
        mGwDeviceAdapter = new BaseRecyclerAdapter<DeviceVo>(mContext, mGwDeviceList) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final DeviceVo item) {
                // Declared final so the click listener compares the name bound to this row.
                final String productName = item.getProductName();
                holder.setText(R.id.tv_item_zigbee_gateway_device_name, item.getDevice().getName());

                holder.setClickListener(R.id.ll_item_zigbee_gateway_device, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exact, case-sensitive names pick the screen: MotionSensor, DoorWindow
                        // and WirelessClick share DvMSensorActivity, and a tap on any other name
                        // does nothing. Each name matches at most one of these separate checks.
                        if (productName.equals("Gateway")) {
                            DvControlHubActivity.actionStart(mContext, item);
                        }
                        if (productName.equals("MotionSensor")) {
                            DvMSensorActivity.actionStart(mContext, item);
                        }
                        if (productName.equals("Humiture")) {
                            DvHumitrueActivity.actionStart(mContext, item);
                        }
                        if (productName.equals("DoorWindow")) {
                            DvMSensorActivity.actionStart(mContext, item);
                        }
                        if (productName.equals("WirelessClick")) {
                            DvMSensorActivity.actionStart(mContext, item);
                        }
                        if (productName.equals("ZigBeePlug")) {
                            PlugDetailActivity.actionStart(mContext, item);
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_zigbee_gateway_device;
            }
        };

        xrvGatewayDeviceList.setAdapter(mGwDeviceAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched every time the fragment resumes, so changes made on the screens
        // opened from here show up on return.
        getGWDevice();
    }

    /**
     * The arguments bundle is empty; the fragment gets its gateway from the application instead.
     */
    public static GWDeviceFragment newInstance() {
        Bundle args = new Bundle();
        GWDeviceFragment fragment = new GWDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three ids call this method, but only the add-child-device label acts. Clicks on the list
     * or the swipe layout fall through the switch.
     */
    @OnClick({R.id.xrv_gateway_device_list, R.id.tv_gateway_add_child_device, R.id.srl_gateway_device_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gateway_add_child_device:
                GWChildDeviceActivity.actionStart(mContext);
                break;
        }
    }
}
