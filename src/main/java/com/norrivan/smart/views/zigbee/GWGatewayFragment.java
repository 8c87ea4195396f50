/*
 * Drives a Zigbee gateway screen with three parts: a two-page pager of alert and light summaries,
 * a horizontal row of controllable sub-devices, and a list of sensor readings. Each time the
 * screen is resumed or shown again, getGatewayInfo fetches the gateway state through
 * EHomeInterface. It refills the two adapter-backed lists in place and reposts alert, light and
 * color as sticky EventBus events for the page fragments. Tapping an online plug sends a Zigbee
 * MQTT command with the opposite power value, and incoming GatewayStatusChangeEvent payloads patch
 * the matching row. The adapters built in initEvents must exist before a fetch completes, because
 * the callback notifies them.
 */
package com.norrivan.smart.views.zigbee;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.GatewayDeviceLogList;
import com.zendevo.ati.whatiesdk.bean.GatewayInfo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.callback.GatewayInfoCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.GatewayStatusChangeEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.adapter.MyFragmentPageAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.DatetimeUtil;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.Endpoints;
import com.norrivan.smart.zigbeeBean.ItemStatusEvent;
import com.norrivan.smart.zigbeeBean.PayloadReceive;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;
import com.zendevo.ati.whatiesdk.util.Code;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GWGatewayFragment extends BaseFragment {
    public static String rgb = "";
    private static final String TAG = "GWGatewayFragment";
    @BindView(R.id.rv_gateway_subdevice_list)
    RecyclerView rvGatewaySubDeviceList;
    @BindView(R.id.vp_gateway_abstract)
    ViewPager vpGatewayAbstract;
    @BindView(R.id.xrv_gateway_information_list)
    XRecyclerView xrvGatewayInformationList;
    @BindView(R.id.iv_point_alert)
    ImageView ivPointAlert;
    @BindView(R.id.iv_point_light)
    ImageView ivPointLight;
    @BindView(R.id.tv_rom_version)
    TextView tvRomVersion;
    @BindView(R.id.ll_control_list)
    LinearLayout llControlList;
    /**
     * Alert state from the last successful fetch. It is static, so every instance shares it, and
     * it stays null until a fetch succeeds.
     */
    public static Boolean alertStatus;
    Unbinder unbinder;
    /**
     * Pages of the pager, rebuilt on every onResume. Index 0 is the alert summary and index 1 is
     * the light summary; onHiddenChanged and the page listener depend on this order.
     */
    List<Fragment> mListFragment = new ArrayList<>();
    /**
     * Header attached to every plug command. It is built once in initViews, so all commands sent
     * by this instance reuse the same generated id and timestamp.
     */
    Header header;
    MyFragmentPageAdapter myFragmentPageAdapter;
    FragmentManager mFragmenManager;
    /**
     * Backing list of mSubDeviceAdapter. It is cleared and refilled in place, never reassigned, so
     * the adapter keeps seeing the same list; status events also patch entries here by index.
     */
    private List<GatewayDeviceLogList> mSubDeviceList = new ArrayList<>();
    /**
     * Backing list of mLogAdapter, refilled in place from the gateway's sensor list on each fetch.
     */
    private List<GatewayDeviceLogList> mLogList = new ArrayList<>();
    private BaseRecyclerAdapter<GatewayDeviceLogList> mSubDeviceAdapter;
    private BaseRecyclerAdapter<GatewayDeviceLogList> mLogAdapter;
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_zigbee_gateway_main;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGatewaySubDeviceList.setLayoutManager(layoutManager);
        // A change duration of zero stops notifyDataSetChanged after a status update from
        // cross-fading the row icons.
        rvGatewaySubDeviceList.getItemAnimator().setChangeDuration(0);
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 1);
        xrvGatewayInformationList.setLayoutManager(layoutManager1);
        xrvGatewayInformationList.getItemAnimator().setChangeDuration(0);
        // Nested scrolling, pull-to-refresh and load-more are all off, so the list shows exactly
        // what one fetch returned and refreshes only through getGatewayInfo.
        xrvGatewayInformationList.setNestedScrollingEnabled(false);
        xrvGatewayInformationList.setHasFixedSize(true);
        xrvGatewayInformationList.setPullRefreshEnabled(false);
        xrvGatewayInformationList.setLoadingMoreEnabled(false);
        // Needs WhatieApplication's mGateway to be set before the views are created, because the
        // header takes the gateway's devId as its device id.
        header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_CONTROL, System.currentTimeMillis(), "1");
        // When no hardware version is reported, the ROM text keeps whatever the layout sets.
        if (WhatieApplication.getInstance().mGateway.getDevice().getHardwareVersion() != null) {
            tvRomVersion.setText(WhatieApplication.getInstance().mGateway.getDevice().getHardwareVersion().getVersion());
        }
    }

    public static GWGatewayFragment newInstance() {
        Bundle args = new Bundle();
        GWGatewayFragment fragment = new GWGatewayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Makes fresh page fragments and a fresh adapter on the child fragment manager every time,
     * resets to the alert page, then fetches so the new pages can receive the sticky status
     * events.
     */
    @Override
    public void onResume() {
        super.onResume();
        GWAbstractAlertFragment fragment1 = new GWAbstractAlertFragment();
        GWAbstractLightFragment fragment2 = new GWAbstractLightFragment();
        mListFragment.clear();
        mListFragment.add(fragment1);
        mListFragment.add(fragment2);
        mFragmenManager = getChildFragmentManager();
        myFragmentPageAdapter = new MyFragmentPageAdapter(mFragmenManager, mListFragment);
        vpGatewayAbstract.setAdapter(myFragmentPageAdapter);
        vpGatewayAbstract.setCurrentItem(0);
        getGatewayInfo();
    }

    /**
     * When the fragment becomes visible again, it refetches and recolors the host's title bar and
     * status bar for the current page: page 0 gets the theme color and page 1 gets the light
     * background. The cast means the host must be a GatewayMainActivity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            getGatewayInfo();
            if (vpGatewayAbstract.getCurrentItem() == 0) {
                ((GatewayMainActivity) getActivity()).rlTitleBg.setBackgroundColor(getResources().getColor(R.color.main_theme_color));
                ((GatewayMainActivity) getActivity()).tvStatusBar.setBackgroundColor(getResources().getColor(R.color.main_theme_color));
            } else if (vpGatewayAbstract.getCurrentItem() == 1) {
                ((GatewayMainActivity) getActivity()).rlTitleBg.setBackgroundColor(getResources().getColor(R.color.gateway_light_bg));
                ((GatewayMainActivity) getActivity()).tvStatusBar.setBackgroundColor(getResources().getColor(R.color.gateway_light_bg));
            }
        }
    }

    @Override
    protected void initEvents() {
        vpGatewayAbstract.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blends colors while swiping. At position 0 the offset moves from the theme color
                // toward the light background; for example, offset 0.5 gives the color halfway
                // between them. At position 1 or more the color is the light background. The
                // result paints the pager's parent and the host's bars.
                int resultColor;
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                int state = getResources().getColor(R.color.main_theme_color);
                if (position == 0) {
                    resultColor = (int) argbEvaluator.evaluate(positionOffset, state, getResources().getColor(R.color.gateway_light_bg));
                } else {
                    resultColor = getResources().getColor(R.color.gateway_light_bg);
                }
                ((View) vpGatewayAbstract.getParent()).setBackgroundColor(resultColor);
                ((GatewayMainActivity) getActivity()).rlTitleBg.setBackgroundColor(resultColor);
                ((GatewayMainActivity) getActivity()).tvStatusBar.setBackgroundColor(resultColor);
            }

            @Override
            public void onPageSelected(int position) {
                // Page indicator: the selected page's dot is full white and the other is half
                // white.
                if (position == 0) {
                    ivPointAlert.setImageResource(R.drawable.ic_point_white);
                    ivPointLight.setImageResource(R.drawable.ic_point_white_half);
                } else if (position == 1) {

                    ivPointAlert.setImageResource(R.drawable.ic_point_white_half);
                    ivPointLight.setImageResource(R.drawable.ic_point_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Log.d(TAG, "initEvents: " + mSubDeviceList.size());
        // Sub-device row. Only ZigBeePlug items get icon states and click handling; every other
        // type just shows its remote icon.
        mSubDeviceAdapter = new BaseRecyclerAdapter<GatewayDeviceLogList>(mContext, mSubDeviceList) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, GatewayDeviceLogList item) {
                // The delete badge is hidden for all items. An offline plug shows the transparent
                // icon, and tapping it only shows the offline toast.
                if (item.getProductTypeName().equals("ZigBeePlug")) {
                    holder.setVisibility(R.id.iv_deleted, View.GONE);
                    if (!item.getOnline()) {
                        holder.setImageResource(R.id.iv_item_zigbee_control_icon, R.drawable.ic_zigbee_gateway_plug_transparent);
                        holder.setClickListener(R.id.ll_item_zigbee_control, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showShort(mContext, R.string.device_list_offline);
                            }
                        });
                    } else {
                        // Power is kept as the string "true" or "false" in functionValuesMap. When
                        // a plug is on, tapping sends datapoint nameEn 0 with value false, so the
                        // payload is [{nameEn:0, value:false}].
                        if ((item.getFunctionValuesMap().get("power")).equals("true")) {
                            holder.setImageResource(R.id.iv_item_zigbee_control_icon, R.drawable.ic_zigbee_gateway_plug);
                            holder.setClickListener(R.id.ll_item_zigbee_control, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Online is checked again at tap time on the same item object.
                                    // The icon is not changed here; it changes only when a
                                    // GatewayStatusChangeEvent for this device patches the list.
                                    if (item.getOnline()) {
                                        List<Object> list = new ArrayList<>();
                                        HashMap mapl = new HashMap();
                                        mapl.put("nameEn", 0);
                                        mapl.put("value", false);
                                        list.add(mapl);
                                        ZigbeeMqttPayload zigbeeMqttPayload = new ZigbeeMqttPayload(item.getDevId(), list);
                                        EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, zigbeeMqttPayload));
                                    } else {
                                        ToastUtil.showShort(mContext, R.string.device_list_offline);
                                    }

                                }
                            });
                        } else {
                            // A plug with any power value other than "true" shows the gray icon,
                            // and tapping it sends nameEn 0 with value true.
                            holder.setImageResource(R.id.iv_item_zigbee_control_icon, R.drawable.ic_zigbee_gateway_plug_gray);
                            holder.setClickListener(R.id.ll_item_zigbee_control, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (item.getOnline()) {
                                        List<Object> list = new ArrayList<>();
                                        HashMap mapl = new HashMap();
                                        mapl.put("nameEn", 0);
                                        mapl.put("value", true);
                                        list.add(mapl);
                                        ZigbeeMqttPayload zigbeeMqttPayload = new ZigbeeMqttPayload(item.getDevId(), list);
                                        EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, zigbeeMqttPayload));
                                    } else {
                                        ToastUtil.showShort(mContext, R.string.device_list_offline);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Non-plug devices load their icon from the server icon path.
                    holder.saveImageCache(R.id.iv_item_zigbee_control_icon, item.getIconPath());
                    holder.setVisibility(R.id.iv_deleted, View.GONE);
                }
                holder.setText(R.id.tv_item_zigbee_control_name, item.getDeviceName());

            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_zigbee_gateway_control_device;
            }
        };
        rvGatewaySubDeviceList.setAdapter(mSubDeviceAdapter);

        Log.d(TAG, "initEvents:    " + mLogList.size());
        // Sensor list. Each row shows the icon, the name and a status line built from the product
        // type.
        mLogAdapter = new BaseRecyclerAdapter<GatewayDeviceLogList>(mContext, mLogList) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, GatewayDeviceLogList item) {
                holder.saveImageCache(R.id.iv_item_zigbee_information, item.getIconPath());
                holder.setText(R.id.iv_item_zigbee_information_name, item.getDeviceName());
                // The status stays empty for unlisted types, and for event-style types when
                // updateTime is null.
                String status = "";
                Log.d(TAG, "bindData: ");
                switch (item.getProductTypeName()) {
                    // Door/window: power "true" shows the open text, otherwise the closed text.
                    // The text is followed by four spaces and a relative time from DatetimeUtil.
                    case "DoorWindow":
                        if (item.getUpdateTime() != null) {
                            if ((item.getFunctionValuesMap().get("power")).equals("true")) {
                                status = getResources().getString(R.string.zigbee_open);
                            } else {
                                status = getResources().getString(R.string.zigbee_close);
                            }
                            status = status + "    " + DatetimeUtil.friendlyTime(mContext, item.getUpdateTime());
                        }
                        break;
                    // Motion sensor: power "true" means someone moved, otherwise nobody moved,
                    // with the same time suffix.
                    case "MotionSensor":
                        if (item.getUpdateTime() != null) {
                            if ((item.getFunctionValuesMap().get("power")).equals("true")) {
                                status = getResources().getString(R.string.zigbee_someone_move);
                            } else {
                                status = getResources().getString(R.string.zigbee_nobody_move);
                            }
                            status = status + "    " + DatetimeUtil.friendlyTime(mContext, item.getUpdateTime());
                        }
                        break;
                    case "ZigBeePlug":
                        if (item.getUpdateTime() != null) {
                            if ((item.getFunctionValuesMap().get("power")).equals("true")) {
                                status = getResources().getString(R.string.zigbee_open);
                            } else {
                                status = getResources().getString(R.string.zigbee_close);
                            }
                            status = status + "    " + DatetimeUtil.friendlyTime(mContext, item.getUpdateTime());
                        }
                        break;
                    // Humiture shows raw values with no time. For example, TEMPERATURE "23" and
                    // HUMIDITY "45" give "23℃    45%".
                    case "Humiture":
                        status = item.getFunctionValuesMap().get("TEMPERATURE") +
                                "℃    " + item.getFunctionValuesMap().get("HUMIDITY") + "%";
                        Log.d(TAG, "bindData: " + item.getFunctionValuesMap().get("TEMPERATURE"));


                        break;
                    // CLICK "0" means a long press, "1" a single click and "2" a double click. Any
                    // other value leaves the label empty, but the time suffix is still added.
                    case "WirelessClick":
                        if (item.getUpdateTime() != null) {
                            if ((item.getFunctionValuesMap().get("CLICK")).equals("0")) {
                                status = getResources().getString(R.string.zigbee_long_click);
                            } else if ((item.getFunctionValuesMap().get("CLICK")).equals("1")) {
                                status = getResources().getString(R.string.zigbee_single_click);
                            } else if ((item.getFunctionValuesMap().get("CLICK")).equals("2")) {
                                status = getResources().getString(R.string.zigbee_double_click);
                            }
                            status = status + "    " + DatetimeUtil.friendlyTime(mContext, item.getUpdateTime());
                        }
                        break;
                }
                holder.setText(R.id.iv_item_zigbee_information_detail, status);
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_zigbee_log;
            }


        };
        xrvGatewayInformationList.setAdapter(mLogAdapter);
    }
    /**
     * Registering in onCreate and unregistering in onDestroy keeps events arriving while the
     * fragment is hidden. Because the subscriber is sticky, it also receives the latest
     * GatewayStatusChangeEvent as soon as it registers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches by the gateway device's getId, which is a different value from the devId used in
     * headers. On success it stores the GatewayInfo in the application, refills both lists, and
     * posts the color, Light and Alert as sticky events. Sticky posting lets pager fragments
     * created later still receive the last values.
     */
    private void getGatewayInfo() {
        EHomeInterface.getINSTANCE().getGatewayInfo(mContext, WhatieApplication.getInstance().mGateway.getDevice().getId(), new GatewayInfoCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<GatewayInfo>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    WhatieApplication.getInstance().mGatewayInfo = response.body().getValue();
                    mSubDeviceList.clear();
                    mSubDeviceList.addAll(response.body().getValue().getDeviceControlList());
                    // The control row container is hidden when the gateway reports no controllable
                    // sub-devices.
                    if (mSubDeviceList.size() == 0) {
                        llControlList.setVisibility(View.GONE);
                    } else {
                        llControlList.setVisibility(View.VISIBLE);
                    }
                    mSubDeviceAdapter.notifyDataSetChanged();
                    mLogList.clear();
                    mLogList.addAll(response.body().getValue().getGatewaySensorList());

                    mLogAdapter.notifyDataSetChanged();
                    alertStatus = response.body().getValue().isAlertStatus();
                    EventBus.getDefault().postSticky(response.body().getValue().getColor());
                    EventBus.getDefault().postSticky(new ItemStatusEvent("Light", response.body().getValue().isLightStatus()));
                    Log.d(TAG, "onSuccess: Light   " + response.body().getValue().isLightStatus());
                    EventBus.getDefault().postSticky(new ItemStatusEvent("Alert", response.body().getValue().isAlertStatus()));
                } else {
                    // If a response body exists, its server code is mapped to a message. Without a
                    // body, the network error text is followed by the HTTP status code.
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseModelResponse<GatewayInfo>> response) {
                // Shows the same message as an unsuccessful onSuccess, picked by whether a body
                // was returned.
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    /**
     * Parses the payload as a JSON string and looks only at the first endpoint. It first finds
     * that endpoint's row in mSubDeviceList; if several rows match, the last one wins. It then
     * walks the datapoints: nameEn 0 is power or alert, 1 is light, and 2 is a string value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    public void onEventMainThread(GatewayStatusChangeEvent event) {
        Log.d(TAG, "onEventMainThread: GatewayStatusChangeEvent" + event.getPayload());
        // A location of -1 means no sub-device row matched, so the list is left untouched.
        int location = -1;
        PayloadReceive payloadReceive = JSON.parseObject((String) event.getPayload(), PayloadReceive.class);
        for (GatewayDeviceLogList gatewayDeviceLogList : mSubDeviceList) {
            if (((Endpoints) payloadReceive.getEndpoints().get(0)).getDevId().equals(gatewayDeviceLogList.getDevId())) {
                location = mSubDeviceList.indexOf(gatewayDeviceLogList);
            }
        }
        // Holds the last nameEn 0 value. If no such datapoint exists, it stays null, and the
        // stored power later becomes the string "null", which bindData shows as off.
        Boolean status = null;
        for (HashMap map : ((Endpoints) payloadReceive.getEndpoints().get(0)).getDps()) {
            Log.d(TAG, "key" + map.keySet());
            Log.d(TAG, "key" + map.keySet());
            if ((Integer) map.get("nameEn") == 0) {
                if ((Boolean) map.get("value") == true) {
                    status = true;
                    // The Alert event is posted only when the endpoint is the device named in the
                    // event header.
                    if (((Endpoints) payloadReceive.getEndpoints().get(0)).getDevId().equals(event.getHeader().getDevId())) {
                        EventBus.getDefault().postSticky(new ItemStatusEvent("Alert", true));
                        Log.d(TAG, "onSuccess: Light=============true");
                    }

                } else {
                    status = false;
                    if (((Endpoints) payloadReceive.getEndpoints().get(0)).getDevId().equals(event.getHeader().getDevId())) {
                        EventBus.getDefault().postSticky(new ItemStatusEvent("Alert", false));
                        Log.d(TAG, "onSuccess: Light=============false");
                    }
                }
            } else if ((Integer) map.get("nameEn") == 1) {
                // Datapoint 1 drives the Light page, again only when the endpoint matches the
                // header device.
                Boolean status1 = null;
                if ((Boolean) map.get("value") == true) {
                    status1 = true;
                    if (((Endpoints) payloadReceive.getEndpoints().get(0)).getDevId().equals(event.getHeader().getDevId())) {
                        EventBus.getDefault().postSticky(new ItemStatusEvent("Light", true));
                    }
                } else {
                    status1 = false;
                    if (((Endpoints) payloadReceive.getEndpoints().get(0)).getDevId().equals(event.getHeader().getDevId())) {
                        EventBus.getDefault().postSticky(new ItemStatusEvent("Light", false));
                    }
                }
            } else if ((Integer) map.get("nameEn") == 2) {
                // Datapoint 2's value is posted as a sticky String, reaching any subscriber of
                // String events.
                EventBus.getDefault().postSticky((String) map.get("value"));
            }
        }
        // Replaces the row's whole function map with just the power entry. For example, datapoint
        // {nameEn:0, value:true} for a plug stores {"power":"true"}, and the rebind shows the lit
        // icon.
        if (location != -1) {
            HashMap map = new HashMap<>();
            map.put("power", status + "");
            mSubDeviceList.get(location).setFunctionValuesMap(map);
            mSubDeviceAdapter.notifyDataSetChanged();
        }

    }

}
