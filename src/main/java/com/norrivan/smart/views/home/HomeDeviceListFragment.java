/*
 * Shows the devices of the user's current home and, on a second tab, the devices shared with the
 * user; the tab choice is kept in the "listType" preference (111 for mine, 222 for shared). Device
 * data comes from EHomeInterface or, in the Tuya build, from the Tuya home SDK. It is written to
 * the database DAOs and to the lists EHome holds, and the two adapters read those lists, so each
 * update changes EHome's data and then calls notifyDataSetChanged on an adapter. At startup and on
 * tab switches the lists are filled from the database at once; a network refresh goes through
 * checkIfHomeIsDelete, which first checks the stored homeId and then calls getDevices. Long-press
 * menus and the home picker popup act on devices and on the homeId, homeName and host preferences.
 * EventBus subscriptions, registered in onCreate and removed in onDestroy, redraw the lists when
 * MQTT or gateway events arrive.
 */
package com.norrivan.smart.views.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.Device;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.File;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.bean.Product;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.callback.HomeListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.event.GatewayStatusChangeEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedStatusEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveStatusEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveUnbindEvent;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.database.db.DataBaseUtil;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.database.db.HomeDaoOpe;
import com.norrivan.smart.database.db.SharedDeviceDaoOpe;
import com.norrivan.smart.utils.MyItemDecoration;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.TuyaDeviceUtil;
import com.norrivan.smart.utils.WindowUtil;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.views.ShareActivity;
import com.norrivan.smart.views.device.ChangeDeviceNameActivity;
import com.norrivan.smart.views.device.DeviceStartActivity;
import com.norrivan.smart.views.device.ProductSortIndexActivity;
import com.norrivan.smart.views.profile.HomeManageActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.Endpoints;
import com.norrivan.smart.zigbeeBean.PayloadReceive;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 首页设备列表
 */
public class HomeDeviceListFragment extends BaseFragment {

    /**
     * Bundle key under which onSaveInstanceState stores EHome's device list; onCreate reads it
     * back under the same key.
     */
    private static final String INIT_DEVICE_LIST = "initDeviceList";
    /**
     * Menu kinds for showDeviceMenuWindow. Its switch only compares them, so they just have to be
     * distinct. The mine list's long press passes HOST and the shared list's long press passes
     * SHARED.
     */
    private static final int MENU_TYPE_HOST = 11111;
    private static final int MENU_TYPE_GUEST = 22222;
    private static final int MENU_TYPE_SHARED = 33333;
    /**
     * Empty-state panel. It is shown whenever the list on display has no items, and its text comes
     * from tvNoDevicesDescribe, which differs between the two tabs.
     */
    @BindView(R.id.ll_no_device)
    LinearLayout llDeviceEmpty;
    @BindView(R.id.ll_left_menu)
    LinearLayout llLeftMenu;
    /**
     * Shows the current home's name. While the homeName preference still holds its "-1" default,
     * it shows the prompt to choose a home instead.
     */
    @BindView(R.id.tv_left_menu_notice)
    TextView tvLeftMenuNotice;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    /**
     * Pulling it down runs checkIfHomeIsDelete. Every network path that follows stops the spinner,
     * whether it succeeds or fails.
     */
    @BindView(R.id.srl_device_list)
    MySwipeRefreshLayout srlDeviceList;
    @BindView(R.id.rl_main_home)
    RelativeLayout rlMainHome;
    /**
     * View and popup for the long-press device menu. Both are inflated on the first long press and
     * reused afterwards, so showDeviceMenuWindow sets their click listeners again on every show.
     */
    private View changeDeviceView;
    private View homesView;
    /**
     * Built over the list EHome returns for the user's devices. It is redrawn only through
     * notifyDataSetChanged after that data changes, and it is not rebuilt.
     */
    private BaseRecyclerAdapter<DeviceVo> mAdapter;
    /**
     * Rebuilt from the homes stored in the database each time the home picker opens.
     */
    private BaseRecyclerAdapter<Home> mHomesAdapter;

    /**
     * The only list view. Switching tabs swaps mAdapter and mSharedAdapter on it with setAdapter.
     */
    @BindView(R.id.xrv_device_list)
    RecyclerView xrvDeviceList;
    /**
     * The selected tab gets white text and a visible underline. The other tab gets the translucent
     * color and an invisible underline, which still holds its layout space.
     */
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.underline_tab_mine)
    View underlineTabMine;
    @BindView(R.id.tv_tab_shared)
    TextView tvTabShared;
    @BindView(R.id.underline_tab_shared)
    View underlineTabShared;
    /**
     * 设备操作菜单 弹窗
     */
    private PopupWindow changeDeviceWindow;
    /**
     * Home picker popup. It is created on the first tap of the home menu and reused afterwards.
     */
    private PopupWindow homesWindow;
    /**
     * Built over EHome's shared-device list. The shared tab and the shared-device events redraw
     * it.
     */
    private BaseRecyclerAdapter<DeviceVo> mSharedAdapter;
    private static final String TAG = "HomeDeviceListFragment";
    @BindView(R.id.tv_no_devices_describe)
    TextView tvNoDevicesDescribe;
    /**
     * Scratch list shared by getDevicesLocal, getHomeDevices and the Tuya callbacks: each one
     * fills it, passes it to EHomeInterface.saveDevices, then clears it, so the next fill starts
     * from empty. The Tuya paths clear it only inside their UI-thread runnable.
     */
    private List<DeviceVo> mTempList = new ArrayList<>();
    /**
     * Mirrors the last onHiddenChanged value so that onResume can choose between a network refresh
     * and a local reload.
     */
    private boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Hiding only records the flag, so no refresh runs while the fragment is hidden.
        if (hidden) {
            return;
        }
        setStatusBarColor(R.color.transparent);
        setTitleBarColor(R.color.transparent);
        llLeftMenu.setVisibility(View.VISIBLE);
        llTitleLeft.setVisibility(View.GONE);
        Log.d(TAG, "onHiddenChanged:  getDevices");
        // Checks the stored home against the server's homes and then loads devices; the result
        // arrives asynchronously.
        checkIfHomeIsDelete();
        // "-1" is the default returned when no homeName is stored. In that case the prompt to
        // choose a home is shown instead of a name.
        if (((String) SharedPreferenceUtils.get(mContext, "homeName", "-1")).equals("-1")) {
            tvLeftMenuNotice.setText(getString(R.string.home_choice_list_title));
        } else {
            tvLeftMenuNotice.setText((String) SharedPreferenceUtils.get(mContext, "homeName", "-1"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            checkIfHomeIsDelete();
        } else {
            // Reads the database synchronously, so the redraw on the next line already sees the
            // stored devices.
            getDevicesLocal();
            mAdapter.notifyDataSetChanged();
        }
        if (((String) SharedPreferenceUtils.get(mContext, "homeName", "-1")).equals("-1")) {
            tvLeftMenuNotice.setText(getString(R.string.home_choice_list_title));
        } else {
            tvLeftMenuNotice.setText((String) SharedPreferenceUtils.get(mContext, "homeName", "-1"));
        }
    }

    /**
     * Reloads the user's homes and replaces the local homes table with them. If the stored homeId
     * is no longer among them, homeId and homeName fall back to the stored default home. Devices
     * are reloaded in both cases. When the body reports failure, only the refresh spinner stops.
     */
    private void checkIfHomeIsDelete() {
        EHomeInterface.getINSTANCE().getUserHomeList(mContext, new HomeListCallback() {

            @Override
            public void onSuccess(Response<BaseListResponse<Home>> response) {

                if (response.body().isSuccess()) {

                    boolean isDeleted = true;
                    List<Home> homes = response.body().getList();
                    // Returns -1 when no homeId is stored, which matches no home and so leads to
                    // the default home. Example: with a stored homeId of 7 and server homes 3 and
                    // 5, isDeleted stays true and homeId becomes defaultHomeId.
                    int homeId = (int) SharedPreferenceUtils.get(mContext, "homeId", -1);
                    for (Home home : homes) {
                        if (home.getId() == homeId) {
                            isDeleted = false;
                            // The stored home's name and host flag, as the homes menu sets them.
                            SharedPreferenceUtils.put(mContext, "homeName", home.getName());
                            tvLeftMenuNotice.setText(home.getName());
                            // The user counts as host only when this home's host id equals the
                            // stored userId. A stored userId of -1 matches only a host id of -1.
                            WhatieApplication.getInstance().setHost(home.getHost().getId() == (int) SharedPreferenceUtils.get(mContext, "userId", -1));
                        }
                    }

                    // Deleting first and then saving makes the local homes table exactly the
                    // server's list, so homes removed on the server also disappear from the home
                    // picker.
                    HomeDaoOpe.deleteAllHomes(mContext);
                    HomeDaoOpe.saveHomes(mContext, response.body().getList());


                    // Both branches call getDevices. The default-home branch first rewrites homeId
                    // and homeName so that getDevices reads the new homeId.
                    if (isDeleted) {
                        int defaultHomeId = (int) SharedPreferenceUtils.get(mContext, "defaultHomeId", -1);
                        String defaultHomeName = (String) SharedPreferenceUtils.get(mContext, "defaultHomeName", "-1");
                        SharedPreferenceUtils.put(mContext, "homeId", defaultHomeId);
                        SharedPreferenceUtils.put(mContext, "homeName", defaultHomeName);
                        tvLeftMenuNotice.setText(defaultHomeName);
                        getDevices();
                    } else {
                        getDevices();
                    }
                } else {
                    // A reply that reports failure leaves the preferences, the homes table and the
                    // device list unchanged.
                    srlDeviceList.setRefreshing(false);
                }
            }

            @Override
            public void onError(Response<BaseListResponse<Home>> response) {
                super.onError(response);
                // A network failure likewise only stops the spinner.
                srlDeviceList.setRefreshing(false);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(INIT_DEVICE_LIST, (Serializable) EHome.getInstance().getmDeviceVos());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
        //初始化数据
        if (savedInstanceState != null) {
            // After re-creation, the list saved by onSaveInstanceState is handed back to EHome.
            // The cast expects the ArrayList that was stored.
            ArrayList<DeviceVo> initDeviceList = (ArrayList<DeviceVo>) savedInstanceState.getSerializable(INIT_DEVICE_LIST);
            EHomeInterface.getINSTANCE().saveDevices(initDeviceList);

        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initViews() {

        if (((String) SharedPreferenceUtils.get(mContext, "homeName", "-1")).equals("-1")) {
            tvLeftMenuNotice.setText(getString(R.string.home_choice_list_title));
        } else {
            tvLeftMenuNotice.setText((String) SharedPreferenceUtils.get(mContext, "homeName", "-1"));
        }
        setStatusBarColor(R.color.transparent);
        setTitleBarColor(R.color.transparent);

        tvTitleRight.setText(getString(R.string.device_list_add));
        tvTitleRight.setVisibility(View.VISIBLE);
        llTitleLeft.setVisibility(View.GONE);
        llLeftMenu.setVisibility(View.VISIBLE);
        // The layout manager below catches index errors during layout.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        xrvDeviceList.setLayoutManager(layoutManager);
        // A change duration of zero makes item changes redraw at once. notifyDataSetChanged runs
        // on every status event, so items would otherwise fade repeatedly.
        xrvDeviceList.getItemAnimator().setChangeDuration(0);
        xrvDeviceList.addItemDecoration(new MyItemDecoration(mContext, 5));

        // Hidden until initDatas, a tab switch or a refresh finds the list on display empty.
        llDeviceEmpty.setVisibility(View.GONE);


    }

    /**
     * 布局子项时忽略 IndexOutOfBoundsException
     */
    private class MyLinearLayoutManager extends LinearLayoutManager {
        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private void getDevicesLocal() {
        // Runs the same lookup twice with the current homeId. If no home row matches, nothing is
        // cleared or added, and saveDevices receives mTempList as earlier users left it, which is
        // emptied after each use.
        if (HomeDaoOpe.queryHomeDBById(mContext, (int) SharedPreferenceUtils.get(mContext, "homeId", -1)) != null) {
            mTempList.clear();
            // Converts the home's stored device rows into DeviceVo objects for EHome and mAdapter.
            List<DeviceVo> deviceVos = DataBaseUtil.deviceDBsToDeviceVos(
                    HomeDaoOpe.queryHomeDBById(mContext, (int) SharedPreferenceUtils.get(mContext, "homeId", -1)
                    ).getDeviceDBs());
            mTempList.addAll(deviceVos);
        }
        EHomeInterface.getINSTANCE().saveDevices(mTempList);
        // Emptied after the hand-off so that the next filler starts empty.
        mTempList.clear();
    }


    @Override
    protected void initEvents() {
        //下拉刷新
        srlDeviceList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkIfHomeIsDelete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call, EventBus would keep a reference to the destroyed fragment and keep
        // calling its subscribers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initDatas() {
        //绑定适配器

        mAdapter = new BaseRecyclerAdapter<DeviceVo>(mContext, EHome.getInstance().getmDeviceVos()) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, DeviceVo item) {
                final String devId = item.getDevice().getDevId();
                // The room label comes from the item's room name if it has one, otherwise from
                // EHome's room map keyed by devId, otherwise it is the literal "0".
                if (item.getRoomName() == null) {
                    if (EHome.getInstance().getRoomName().get(devId) == null) {
                        holder.setText(R.id.tv_device_list_item_room_name, "0");
                    } else {
                        holder.setText(R.id.tv_device_list_item_room_name, EHome.getInstance().getRoomName().get(devId));
                    }
                } else {
                    holder.setText(R.id.tv_device_list_item_room_name, item.getRoomName());
                }
                //设置点击事件，可以进入设备
                holder.setClickListener(R.id.rl_item_device_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String deviceId = item.getDevice().getDevId();
                        String productKey = item.getProductName();
                        String deviceName = item.getDevice().getName();

                        // The Tuya build opens the Tuya detail screen by devId. Otherwise the
                        // app's own detail page gets the gateway flag, the product name as its
                        // product key, the access-point prefix and the current function values.
                        if (BuildConfig.isTuya) {
                            TuyaDeviceUtil.jumpToTuyaDetail(deviceId);
                        } else {
                            // Defaults to "whaties" and becomes "ew11" only when
                            // BuildConfig.isew11 is true.
                            String apPrefix = "whaties";
                            if (BuildConfig.isew11) {
                                apPrefix = "ew11";
                            }
                            TuyaDeviceUtil.jumpToMyDeviceDetailPage(
                                    EHome.getInstance().getIsGateWay(deviceId),
                                    productKey,
                                    deviceId,
                                    deviceName,
                                    apPrefix,
                                    item.getFunctionValuesMap());
                        }


                    }
                });

                // set multi name
                if (EHome.getInstance().getMultiName().get(item.getDevice().getDevId()) == null) {
                    holder.setText(R.id.tv_device_name, item.getDevice().getName());
                } else {
                    StringBuilder multiName = new StringBuilder(item.getDevice().getName());
                    multiName.append(" ");
                    // The cast requires the map value to be an ArrayList; any other type throws a
                    // ClassCastException during binding.
                    ArrayList nameListNow = (ArrayList) EHome.getInstance().getMultiName().get(item.getDevice().getDevId());
                    for (int j = 0; j < nameListNow.size(); j++) {
                        multiName.append(nameListNow.get(j));
                        multiName.append(" ");
                    }
                    holder.setText(R.id.tv_device_name, multiName.toString());
                }

                // Image URL = BASE_URL + PREFIX + the product thumbnail path. A device without a
                // product or thumbnail throws a NullPointerException here.
                holder.setImageUrlBase(mContext, R.id.iv_device, BuildConfig.BASE_URL + BuildConfig.PREFIX
                        + item.getDevice().getProduct().getPictureThumb().getPath());

                // "Online" shows the switch panel and hides the connection panel. "Offline" and
                // every other status show the offline view. A null status throws a
                // NullPointerException, because a switch on a null String does.
                switch (item.getDevice().getStatus()) {
                    case "Online":
                        holder.setVisibility(R.id.cl_device_connection_changed, View.GONE);
                        holder.setVisibility(R.id.cl_summary_switch_changed, View.VISIBLE);
                        break;
                    case "Offline":
                        setOfflineView(holder);
                        break;
                    default:
                        setOfflineView(holder);
                        break;
                }

                //持续长按点击view背景 达到长按效果
                holder.setLongClickListener(R.id.rl_item_device_list, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        v.setPressed(true);
                        showDeviceMenuWindow(item, MENU_TYPE_HOST);
                        return true;
                    }
                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_device_list;
            }
        };

        // Same room-label rule as mAdapter. A click never treats the device as a gateway and
        // passes null function values, the label is the plain device name, and a long press opens
        // the SHARED menu.
        mSharedAdapter = new BaseRecyclerAdapter<DeviceVo>(mContext, EHome.getInstance().getmSharedDeviceVos()) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, DeviceVo item) {
                if (item.getRoomName() == null) {
                    if (EHome.getInstance().getRoomName().get(item.getDevice().getDevId()) == null) {
                        holder.setText(R.id.tv_device_list_item_room_name, "0");
                    } else {
                        holder.setText(R.id.tv_device_list_item_room_name, EHome.getInstance().getRoomName().get(item.getDevice().getDevId()));
                    }
                } else {
                    holder.setText(R.id.tv_device_list_item_room_name, item.getRoomName());
                }
                //设置点击事件，可以进入设备
                holder.setClickListener(R.id.rl_item_device_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String deviceId = item.getDevice().getDevId();
                        String productKey = item.getProductName();
                        String deviceName = item.getDevice().getName();

                        if (BuildConfig.isTuya) {
                            TuyaDeviceUtil.jumpToTuyaDetail(deviceId);
                        } else {
                            String apPrefix = "whaties";
                            if (BuildConfig.isew11) {
                                apPrefix = "ew11";
                            }
                            // Passes false and null where the mine list passes EHome's gateway
                            // flag and the item's function values.
                            TuyaDeviceUtil.jumpToMyDeviceDetailPage(false, productKey, deviceId, deviceName, apPrefix, null);
                        }
                    }
                });

                holder.setImageUrlBase(mContext, R.id.iv_device, BuildConfig.BASE_URL + BuildConfig.PREFIX
                        + item.getDevice().getProduct().getPictureThumb().getPath());
                holder.setText(R.id.tv_device_name, item.getDevice().getName());
                //持续长按点击view背景 达到长按效果
                holder.setLongClickListener(R.id.rl_item_device_list, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        v.setPressed(true);
                        showDeviceMenuWindow(item, MENU_TYPE_SHARED);
                        return true;
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                // Uses a separate item layout from the mine list.
                return R.layout.item_device_list_shared;
            }
        };

        // 111 is also the default when listType is unset, so a first start shows the mine tab. Any
        // other stored value selects the shared tab.
        if ((int) SharedPreferenceUtils.get(mContext, "listType", 111) == 111) {
            tvTabMine.setTextColor(getResources().getColor(R.color.white_text));
            underlineTabMine.setVisibility(View.VISIBLE);
            tvTabShared.setTextColor(getResources().getColor(R.color.transparent_white_40p));
            underlineTabShared.setVisibility(View.INVISIBLE);

            // Loads from the database before setAdapter, so the first draw already shows the
            // stored devices.
            getDevicesLocal();
            xrvDeviceList.setAdapter(mAdapter);
            // Only an empty list changes the view here: the spinner stops and the empty panel
            // appears. A non-empty list leaves the panel hidden, as initViews set it.
            if (EHome.getInstance().getmDeviceVos().size() == 0) {
                srlDeviceList.setRefreshing(false);
                llDeviceEmpty.setVisibility(View.VISIBLE);
                tvNoDevicesDescribe.setText(R.string.no_device_describe);
            }
        } else {
            tvTabShared.setTextColor(getResources().getColor(R.color.white_text));
            underlineTabShared.setVisibility(View.VISIBLE);
            tvTabMine.setTextColor(getResources().getColor(R.color.transparent_white_40p));
            underlineTabMine.setVisibility(View.INVISIBLE);

            // Reads every stored shared device; shared devices are not filtered by home.
            getSharedDevicesLocal();
            xrvDeviceList.setAdapter(mSharedAdapter);
            if (EHome.getInstance().getmSharedDeviceVos().size() == 0) {
                srlDeviceList.setRefreshing(false);
                llDeviceEmpty.setVisibility(View.VISIBLE);
                tvNoDevicesDescribe.setText(R.string.device_sharing_no_device_received);
            }
        }

    }

    final void sendLightPowerInst(String devId, boolean on) {
        // Forwards a power on/off command for the given devId to EHomeInterface; the log line only
        // records the requested state.
        EHomeInterface.getINSTANCE().updateLightPower(devId, on);
        Log.d(TAG, "bindData:ColorLight      sendLightPowerInst" + on);
    }


    /**
     * Public no-argument constructor, which Android needs to re-create the fragment from saved
     * state.
     */
    public HomeDeviceListFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeDeviceListFragment.
     */
    public static HomeDeviceListFragment newInstance() {
        HomeDeviceListFragment fragment = new HomeDeviceListFragment();
        // The arguments bundle is set but left empty; nothing is passed in through it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取设备列表
     */
    public void getDevices() {

        // Starts EHome's MQTT service when it reports that it is off, before any list request is
        // made.
        if (!EHome.getInstance().isMqttOn()) {
            //启动mqtt
            EHome.getInstance().startMqttService();
        }

        if (BuildConfig.isTuya && (int) SharedPreferenceUtils.get(mContext, "listType", 111) == 111) {
            // The Tuya build lists the devices of the user's Tuya home.
            getTuyaDevicesOnline();
            return;
        }
        // Routing: the Tuya build on the mine tab goes to the Tuya SDK path, the mine tab
        // otherwise goes to getHomeDevices, and the shared tab goes to getSharedDevices.
        if ((int) SharedPreferenceUtils.get(mContext, "listType", 111) == 111) {
            getHomeDevices();
        } else {
            getSharedDevices();
        }
    }

    public void getHomeDevices() {
        Log.d(TAG, "getDevices:  getHomeDeviceList");
        // Requests the devices of the current homeId. If no homeId is stored, -1 is sent as it
        // stands.
        EHomeInterface.getINSTANCE().getHomeDeviceList(mContext, (int) SharedPreferenceUtils.get(mContext, "homeId", -1), new DevicesCallback() {

            @Override
            public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                if (response.body() != null && response.body().isSuccess()) {

                    // Only a non-null empty list takes this branch; a null list goes to the else
                    // branch.
                    if (response.body().getList() != null && response.body().getList().isEmpty()) {

                        // Removes this home's device rows, shows the "no device" empty state and
                        // hands EHome the empty list before redrawing.
                        HomeDaoOpe.deleteDeviceVosInHome(mContext, (int) SharedPreferenceUtils.get(mContext, "homeId", -1));

                        srlDeviceList.setRefreshing(false);
                        llDeviceEmpty.setVisibility(View.VISIBLE);
                        tvNoDevicesDescribe.setText(R.string.no_device_describe);

                        //清空数据
                        EHomeInterface.getINSTANCE().saveDevices(response.body().getList());
                        //通知adapter更新视图
                        mAdapter.notifyDataSetChanged();
                        //清空缓存数据
                        mTempList.clear();
                    } else {

                        // Deleting and then saving replaces exactly this home's devices in the
                        // database with the server's list.
                        HomeDaoOpe.deleteDeviceVosInHome(mContext, (int) SharedPreferenceUtils.get(mContext, "homeId", -1));
                        DeviceDaoOpe.saveDevices(mContext, response.body().getList());

                        //显示数据给用户
                        mTempList.addAll(response.body().getList());
                        srlDeviceList.setRefreshing(false);
                        // The panel is hidden only while the mine tab is still selected, so a
                        // reply that arrives after a switch to the shared tab leaves the shared
                        // tab's empty state alone.
                        if ((int) SharedPreferenceUtils.get(mContext, "listType", 111) == 111) {
                            llDeviceEmpty.setVisibility(View.GONE);
                        }
                        //存入内存
                        EHomeInterface.getINSTANCE().saveDevices(mTempList);

                        mAdapter.notifyDataSetChanged();
                        mTempList.clear();
                    }
                } else {
                    // On failure the message is mapped from the body's error code. Without a body,
                    // the network-error text is shown followed by the HTTP status code.
                    srlDeviceList.setRefreshing(false);
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<DeviceVo>> response) {
                super.onError(response);
                // Stops the spinner and shows the same messages as a failed body; the lists and
                // the database are unchanged.
                srlDeviceList.setRefreshing(false);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }

        });
    }

    public void getSharedDevices() {
        // Fetches the devices shared with the user. On success the shared table and EHome's shared
        // list are replaced and mSharedAdapter is redrawn.
        EHomeInterface.getINSTANCE().querySharedDevices(mContext, new DevicesCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    srlDeviceList.setRefreshing(false);

                    // An empty list clears the shared table and gives EHome the empty list, so the
                    // shared tab shows the "nothing received" state.
                    if (response.body().getList() != null && response.body().getList().isEmpty()) {

                        llDeviceEmpty.setVisibility(View.VISIBLE);
                        tvNoDevicesDescribe.setText(R.string.device_sharing_no_device_received);

                        SharedDeviceDaoOpe.deleteAllSharedDevices(mContext);

                        //清空数据
                        EHomeInterface.getINSTANCE().saveSharedDevices(response.body().getList());
                        //通知adapter更新视图
                        mSharedAdapter.notifyDataSetChanged();
                    } else {

                        // For a non-empty list, EHome's shared list is cleared and refilled, and
                        // the shared table is deleted and then saved again. Both end up holding
                        // exactly the server's list.
                        llDeviceEmpty.setVisibility(View.GONE);

                        //清空内存中数据
                        EHome.getInstance().getmSharedDeviceVos().clear();
                        EHome.getInstance().saveSharedDevices(response.body().getList());

                        //清空数据库数据
                        SharedDeviceDaoOpe.deleteAllSharedDevices(mContext);
                        SharedDeviceDaoOpe.saveSharedDevices(mContext, response.body().getList());

                        mSharedAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Same failure handling as getHomeDevices; the stored shared devices stay as
                    // they were.
                    srlDeviceList.setRefreshing(false);
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<DeviceVo>> response) {
                super.onError(response);
                srlDeviceList.setRefreshing(false);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    /**
     * 点击长按设备，弹出菜单
     *
     * @param menuType 弹窗菜单类型 主机用户 访客用户 分享设备
     */
    final void showDeviceMenuWindow(DeviceVo device, int menuType) {


        // Built on the first long press; later calls reuse the window and view, and only the
        // listeners and row visibility change.
        if (changeDeviceWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            changeDeviceView = inflater.inflate(R.layout.pop_change_delete, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Dims the activity window to 40% opacity. Every close path and the dismiss listener set
        // it back to 1.
        setBackgroundAlpha(0.4f);
        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);
        // The background bitmap is decoded again on every show.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_confirm_wifi_dialog);
        BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
        changeDeviceWindow.setBackgroundDrawable(bmpDraw);
        // Anchored to rl_main_act, which must exist in the hosting activity's layout; it appears
        // at the bottom, centered horizontally.
        changeDeviceWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_main_act), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Restores full opacity whenever the window closes, including closes caused by touches
        // outside it.
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        // Returning false lets every touch go through the window's normal handling.
        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        // 改变设备名称
        TextView tvChangeDeviceName = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_change_name);
        //共享设备
        TextView tvChangeShare = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_share);
        // 改变房间
        TextView tvChangeDeviceRoom = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_change_room);
        // 删除设备
        TextView tvDeleteDevice = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_delete);
        // 取消
        TextView tvCancel = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_cancel);

        //按菜单类型显示可用的操作
        switch (menuType) {
            case MENU_TYPE_SHARED:
                tvChangeDeviceName.setVisibility(View.VISIBLE);
                tvChangeShare.setVisibility(View.GONE);
                tvChangeDeviceRoom.setVisibility(View.GONE);
                tvDeleteDevice.setVisibility(View.VISIBLE);

                tvChangeDeviceName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rename screen receives the string devId and the current name.
                        Intent intent = new Intent(mContext, ChangeDeviceNameActivity.class);
                        intent.putExtra("devId", device.getDevice().getDevId());
                        intent.putExtra("deviceName", device.getDevice().getName());

                        changeDeviceWindow.dismiss();
                        startActivity(intent);
                        setBackgroundAlpha(1f);
                    }
                });

                tvDeleteDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeDeviceWindow.dismiss();

                        // The server call uses the numeric id from getId, while the local removals
                        // below use the string devId.
                        EHomeInterface.getINSTANCE().removeSharedDevice(mContext, device.getDevice().getId(), new BaseCallback() {
                            @Override
                            public void onSuccess(Response<BaseResponse> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Only a successful reply removes the device from EHome and
                                    // the shared table; the redraw comes after both.
                                    EHome.getInstance().removeSharedDevice(device.getDevice().getDevId());
                                    SharedDeviceDaoOpe.deleteDeviceByDevId(mContext, device.getDevice().getDevId());
                                    ToastUtil.showShort(mContext, R.string.device_detail_delete);

                                    mSharedAdapter.notifyDataSetChanged();
                                } else {
                                    if (response.body() != null) {
                                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                    } else {
                                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<BaseResponse> response) {
                                super.onError(response);
                                if (response.body() != null) {
                                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                } else {
                                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                }
                            }
                        });

                        // Opacity is restored at once, before the server replies.
                        setBackgroundAlpha(1f);
                    }


                });

                break;
            case MENU_TYPE_GUEST:
                tvChangeDeviceName.setVisibility(View.VISIBLE);
                tvChangeShare.setVisibility(View.VISIBLE);
                tvChangeDeviceRoom.setVisibility(View.GONE);
                tvDeleteDevice.setVisibility(View.GONE);

                tvChangeShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShareActivity.class);
                        // ShareActivity receives the numeric id and a QRCode_usage of 2.
                        intent.putExtra("deviceId", device.getDevice().getId());
                        intent.putExtra("QRCode_usage", 2);

                        changeDeviceWindow.dismiss();
                        startActivity(intent);
                        setBackgroundAlpha(1f);
                    }
                });

                tvChangeDeviceName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChangeDeviceNameActivity.class);
                        intent.putExtra("devId", device.getDevice().getDevId());
                        intent.putExtra("deviceName", device.getDevice().getName());

                        changeDeviceWindow.dismiss();
                        startActivity(intent);
                        setBackgroundAlpha(1f);
                    }
                });

                break;
            case MENU_TYPE_HOST:
                tvChangeDeviceName.setVisibility(View.VISIBLE);
                tvChangeShare.setVisibility(View.VISIBLE);
                tvChangeDeviceRoom.setVisibility(View.VISIBLE);
                tvDeleteDevice.setVisibility(View.VISIBLE);

                tvChangeShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShareActivity.class);
                        intent.putExtra("deviceId", device.getDevice().getId());
                        intent.putExtra("QRCode_usage", 2);

                        changeDeviceWindow.dismiss();
                        startActivity(intent);
                        setBackgroundAlpha(1f);
                    }
                });

                tvChangeDeviceName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChangeDeviceNameActivity.class);
                        intent.putExtra("devId", device.getDevice().getDevId());
                        intent.putExtra("deviceName", device.getDevice().getName());

                        changeDeviceWindow.dismiss();
                        startActivity(intent);
                        setBackgroundAlpha(1f);
                    }
                });

                tvChangeDeviceRoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens DeviceStartActivity in its "from_change_room" mode with the
                        // device's devId, name and current room name.
                        DeviceStartActivity.actionStart(mContext,"from_change_room",device.getDevice().getDevId(),device.getDevice().getName(),device.getRoomName());
                        changeDeviceWindow.dismiss();

                        setBackgroundAlpha(1f);
                    }
                });

                tvDeleteDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeDeviceWindow.dismiss();

                        // On success the device is removed from EHome and from the device table by
                        // devId, and then mAdapter is redrawn.
                        EHomeInterface.getINSTANCE().removeDevice(mContext, device.getDevice().getId(), new BaseCallback() {
                            @Override
                            public void onSuccess(Response<BaseResponse> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    EHome.getInstance().removeDevice(device.getDevice().getDevId());
                                    DeviceDaoOpe.deleteDeviceByDevId(mContext, device.getDevice().getDevId());
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showShort(mContext, R.string.device_detail_delete);
                                } else {
                                    if (response.body() != null) {
                                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                    } else {
                                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<BaseResponse> response) {
                                super.onError(response);
                                if (response.body() != null) {
                                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                } else {
                                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                }
                            }
                        });

                        setBackgroundAlpha(1f);
                    }


                });

                break;
            default:
                break;
        }


        // Cancel closes the menu and restores full opacity; the device is left as it was.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, otherwise the cast throws. 0.4 dims the window and 1
        // restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tv_add_device_button,
            R.id.ll_left_menu, R.id.ll_title_left, R.id.ll_title_right, R.id.ll_tab_mine, R.id.ll_tab_shared})
    public void onViewClicked(View view) {
        // The add-device button and the header's right action both open ProductSortIndexActivity.
        switch (view.getId()) {
            case R.id.tv_add_device_button:
                Intent intent = new Intent(getContext(), ProductSortIndexActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_right:
                Intent intent1 = new Intent(getContext(), ProductSortIndexActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_left_menu:
                showHomesWindow();
                break;
            // Restyles the tabs, stores 111, loads the current home's devices from the database
            // and swaps in mAdapter. No server call is made; a refresh is needed for that.
            case R.id.ll_tab_mine:
                tvTabMine.setTextColor(getResources().getColor(R.color.white_text));
                underlineTabMine.setVisibility(View.VISIBLE);
                tvTabShared.setTextColor(getResources().getColor(R.color.transparent_white_40p));
                underlineTabShared.setVisibility(View.INVISIBLE);

                SharedPreferenceUtils.put(mContext, "listType", 111);

                getDevicesLocal();
                xrvDeviceList.setAdapter(mAdapter);
                if (EHome.getInstance().getmDeviceVos().size() == 0) {
                    llDeviceEmpty.setVisibility(View.VISIBLE);
                    tvNoDevicesDescribe.setText(R.string.no_device_describe);
                } else {
                    llDeviceEmpty.setVisibility(View.GONE);
                }
                break;
            // The shared-tab counterpart: it stores 222, loads shared devices from the database
            // and swaps in mSharedAdapter.
            case R.id.ll_tab_shared:
                tvTabShared.setTextColor(getResources().getColor(R.color.white_text));
                underlineTabShared.setVisibility(View.VISIBLE);
                tvTabMine.setTextColor(getResources().getColor(R.color.transparent_white_40p));
                underlineTabMine.setVisibility(View.INVISIBLE);

                SharedPreferenceUtils.put(mContext, "listType", 222);

                getSharedDevicesLocal();
                xrvDeviceList.setAdapter(mSharedAdapter);
                if (EHome.getInstance().getmSharedDeviceVos().size() == 0) {
                    llDeviceEmpty.setVisibility(View.VISIBLE);
                    tvNoDevicesDescribe.setText(R.string.device_sharing_no_device_received);
                } else {
                    llDeviceEmpty.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    private void getSharedDevicesLocal() {
        // Loads all stored shared devices into EHome's shared list; the caller decides whether to
        // redraw.
        List<DeviceVo> deviceVos = SharedDeviceDaoOpe.queryAllSharedDevices(mContext);
        EHomeInterface.getINSTANCE().saveSharedDevices(deviceVos);
    }

    /**
     * 更换房间
     */
    private void showHomesWindow() {
        // Built on the first tap of the home menu and reused afterwards.
        if (homesWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            homesView = inflater.inflate(R.layout.homes_choose_dialog, null);
            homesWindow = new PopupWindow(homesView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The status bar turns white while the picker is open; the dismiss listener sets it back
        // to transparent with light text.
        setStatusBarColor(R.color.white_block_bg);
        WindowUtil.setBackgroundAlpha(mContext, 0.4f);

        homesWindow.setAnimationStyle(R.style.PopupWindowAnimationFromTop);
        homesWindow.setFocusable(true);
        homesWindow.setOutsideTouchable(true);
        // Gives the window a background, which PopupWindow needs on older platform versions for
        // outside touches to close it.
        homesWindow.setBackgroundDrawable(new BitmapDrawable());

        homesWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_main_act), Gravity.TOP, 0, 0);
        homesWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                homesWindow.dismiss();
                WindowUtil.setBackgroundAlpha(mContext, 1f);
                setStatusBarColor(R.color.transparent);
                setStatusTextLight();
            }
        });

        homesWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //获取房间列表
        RecyclerView rvHomes = (RecyclerView) homesView.findViewById(R.id.rv_homes_dialog);
        rvHomes.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayout llManage = (LinearLayout) homesView.findViewById(R.id.ll_homes_to_manage);
        Log.d(TAG, "showHomesWindow: " + HomeDaoOpe.queryAllHomes(mContext));
        // Rebuilt on every show from the homes table, so the picker lists the homes saved by the
        // last checkIfHomeIsDelete.
        mHomesAdapter = new BaseRecyclerAdapter<Home>(mContext, (List<Home>) HomeDaoOpe.queryAllHomes(mContext)) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, Home item) {
                holder.setText(R.id.tv_homes_item_name, item.getName());
                // Binding the current home also writes its name into homeName, so drawing the
                // picker updates that preference.
                if (item.getId() == ((int) SharedPreferenceUtils.get(mContext, "homeId", -1))) {
                    holder.setVisibility(R.id.iv_homes_item_selected, View.VISIBLE);
                    SharedPreferenceUtils.put(mContext, "homeName", item.getName());
                } else {
                    holder.setVisibility(R.id.iv_homes_item_selected, View.GONE);
                }
                holder.setClickListener(R.id.ll_homes_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Choosing a home stores its id and name. Host is true only when the host
                        // id is not -1 and equals the stored userId. Example: userId 12 with
                        // hostId 12 gives true, while hostId -1 gives false even when userId is
                        // also -1.
                        SharedPreferenceUtils.put(mContext, "homeId", item.getId());
                        SharedPreferenceUtils.put(mContext, "homeName", item.getName());

                        int hostId = item.getHost().getId();
                        if (hostId != -1 && ((int) SharedPreferenceUtils.get(mContext, "userId", -1)) == hostId) {
                            WhatieApplication.getInstance().setHost(true);
                            Log.d(TAG, "change home success : " + item.getName() + "  is host");
                        } else {
                            WhatieApplication.getInstance().setHost(false);
                            Log.d(TAG, "change home success : " + item.getName() + "  not host");
                        }
                        homesWindow.dismiss();
                        WindowUtil.setBackgroundAlpha(mContext, 1f);
                        tvLeftMenuNotice.setText((String) SharedPreferenceUtils.get(mContext, "homeName", "-1"));

                        // Outside the shared tab, the new home's devices come from the database
                        // only, without a server call. On the shared tab nothing is reloaded,
                        // because shared devices do not depend on the home.
                        if ((int) SharedPreferenceUtils.get(mContext, "listType", 111) != 222) {
                            getDevicesLocal();
                            mAdapter.notifyDataSetChanged();
                            if (EHome.getInstance().getmDeviceVos().size() == 0) {
                                llDeviceEmpty.setVisibility(View.VISIBLE);
                                tvNoDevicesDescribe.setText(R.string.no_device_describe);
                            } else {
                                llDeviceEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_homes_choose;
            }
        };
        rvHomes.setAdapter(mHomesAdapter);
        llManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the picker before opening HomeManageActivity; the dismiss listener
                // restores the window.
                homesWindow.dismiss();
                Intent intent = new Intent(getActivity(), HomeManageActivity.class);
                startActivity(intent);
            }
        });


    }

    private void getTuyaDevicesOnline() {
        Log.d(TAG, "getTuyaDevicesOnline: ");
        // With a stored tuyaHomeId, the home detail is requested directly. Otherwise the home list
        // is queried first, and the first home's id is stored and then used the same way.
        if ((long) SharedPreferenceUtils.get(mContext, "tuyaHomeId", (long) -1) != -1) {
            Log.d(TAG, "getTuyaDevicesOnline:  tuya get homeDetail");
            TuyaHomeSdk.newHomeInstance((long) SharedPreferenceUtils.get(mContext, "tuyaHomeId", (long) -1)).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    Log.d(TAG, "tuya getHomeDetail onSuccess: ");

                    // Tuya devices are rebuilt from scratch on each success, so every stored Tuya
                    // device is deleted first.
                    DeviceDaoOpe.deleteAllTuyaDevices(mContext);

                    List<DeviceBean> homeDeviceList = homeBean.getDeviceList();
                    Log.d(TAG, "onSuccess: rooms " + homeBean.getRooms().size());
                    Log.d(TAG, "onSuccess:  device count " + homeDeviceList.size());
                    // Gives each device a numeric id from a counter: the first gets 10086, the
                    // second 10087, and so on, unique only within this list.
                    int seedId = 0;
                    for (DeviceBean deviceBean : homeDeviceList) {
                        Log.d(TAG, "onSuccess:  productId : " + deviceBean.getProductId());
                        DeviceVo deviceVo = new DeviceVo();
                        Device deviceTuya = new Device();
                        File pictureThumb = new File();
                        // The thumbnail path holds the device's icon URL, and mAdapter builds the
                        // item image from this path.
                        pictureThumb.setPath(deviceBean.getIconUrl());
                        Product product = new Product();
                        product.setPictureThumb(pictureThumb);
                        deviceTuya.setProduct(product);
                        deviceTuya.setName(deviceBean.getName());
                        deviceTuya.setDevId(deviceBean.getDevId());
                        // Uses the same "Online" and "Offline" strings that mAdapter's status
                        // switch tests.
                        if (deviceBean.getIsOnline()) {
                            deviceTuya.setStatus("Online");
                        } else {
                            deviceTuya.setStatus("Offline");
                        }
                        deviceTuya.setId(seedId++ + 10086);
                        deviceVo.setDevice(deviceTuya);
                        // The product id is stored as the product name, which a click passes on as
                        // the product key.
                        deviceVo.setProductName(deviceBean.getProductId());
                        mTempList.add(deviceVo);
                        DeviceDaoOpe.saveDevice(mContext, deviceVo);
                    }
                    EHomeInterface.getINSTANCE().saveDevices(mTempList);
                    // When the fragment is detached, getActivity is null, and both the UI update
                    // and the clearing of mTempList are skipped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (EHome.getInstance().getmDeviceVos().size() == 0) {
                                    llDeviceEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    llDeviceEmpty.setVisibility(View.GONE);
                                }
                                srlDeviceList.setRefreshing(false);
                                mAdapter.notifyDataSetChanged();
                                mTempList.clear();
                            }
                        });
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.d(TAG, "tuya getHomeDetail onError: ");

                    // Hands EHome whatever mTempList holds, if anything, before the UI is updated.
                    if (!mTempList.isEmpty()) {
                        EHomeInterface.getINSTANCE().saveDevices(mTempList);
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (EHome.getInstance().getmDeviceVos().size() == 0) {
                                    llDeviceEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    llDeviceEmpty.setVisibility(View.GONE);
                                }
                                srlDeviceList.setRefreshing(false);
                                mAdapter.notifyDataSetChanged();
                                mTempList.clear();
                            }
                        });
                    }

                }
            });
        } else {
            Log.d(TAG, "getTuyaDevicesOnline:  queryHomeList");
            TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
                @Override
                public void onSuccess(List<HomeBean> list) {
                    // With no homes at all, TuyaDeviceUtil.setTuyaHome is called and the spinner
                    // is left as it is.
                    if (list != null && list.size() > 0) {
                        Log.d(TAG, "tuya queryHomeList onSuccess: ");
                        // Always picks the first home in the returned list.
                        SharedPreferenceUtils.put(mContext, "tuyaHomeId", list.get(0).getHomeId());
                        Log.d(TAG, "tuya queryHomeList onSuccess:  tuya getHomeDetail");
                        // Reads back the id just stored, so this call uses the same home as the
                        // branch above.
                        TuyaHomeSdk.newHomeInstance((long) SharedPreferenceUtils.get(mContext, "tuyaHomeId", (long) -1)).getHomeDetail(new ITuyaHomeResultCallback() {
                            @Override
                            public void onSuccess(HomeBean homeBean) {
                                Log.d(TAG, "after queryHomeList tuya getHomeDetail onSuccess: ");

                                DeviceDaoOpe.deleteAllTuyaDevices(mContext);

                                List<DeviceBean> homeDeviceList = homeBean.getDeviceList();
                                Log.d(TAG, "onSuccess: rooms " + homeBean.getRooms().size());
                                Log.d(TAG, "onSuccess:  device count " + homeDeviceList.size());
                                int seedId = 0;
                                for (DeviceBean deviceBean : homeDeviceList) {
                                    Log.d(TAG, "onSuccess:  productId : " + deviceBean.getProductId());
                                    DeviceVo deviceVo = new DeviceVo();
                                    Device deviceTuya = new Device();
                                    File pictureThumb = new File();
                                    pictureThumb.setPath(deviceBean.getIconUrl());
                                    Product product = new Product();
                                    product.setPictureThumb(pictureThumb);
                                    deviceTuya.setProduct(product);
                                    deviceTuya.setName(deviceBean.getName());
                                    deviceTuya.setDevId(deviceBean.getDevId());
                                    if (deviceBean.getIsOnline()) {
                                        deviceTuya.setStatus("Online");
                                    } else {
                                        deviceTuya.setStatus("Offline");
                                    }
                                    deviceTuya.setId(seedId++ + 10086);
                                    deviceVo.setDevice(deviceTuya);
                                    deviceVo.setProductName(deviceBean.getProductId());
                                    mTempList.add(deviceVo);
                                    DeviceDaoOpe.saveDevice(mContext, deviceVo);
                                }
                                EHomeInterface.getINSTANCE().saveDevices(mTempList);
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (EHome.getInstance().getmDeviceVos().size() == 0) {
                                            llDeviceEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            llDeviceEmpty.setVisibility(View.GONE);
                                        }
                                        srlDeviceList.setRefreshing(false);
                                        mAdapter.notifyDataSetChanged();
                                        mTempList.clear();
                                    }
                                });

                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                Log.d(TAG, "after queryHomeList tuya getHomeDetail onError: ");
                                if (!mTempList.isEmpty()) {
                                    EHomeInterface.getINSTANCE().saveDevices(mTempList);
                                }
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (EHome.getInstance().getmDeviceVos().size() == 0) {
                                            llDeviceEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            llDeviceEmpty.setVisibility(View.GONE);
                                        }
                                        srlDeviceList.setRefreshing(false);
                                        mAdapter.notifyDataSetChanged();
                                        mTempList.clear();
                                    }
                                });
                            }
                        });
                    } else {
                        TuyaDeviceUtil.setTuyaHome(mContext);
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    // A failed home-list query only stops the spinner, on the UI thread; the
                    // device data is left as it was.
                    Log.d(TAG, "tuya queryHomeList onError: ");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                srlDeviceList.setRefreshing(false);
                            }
                        });
                    }
                }
            });
        }
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveUnbindEvent event) {
        Log.d(TAG, "onEventMainThread: MqttReceiveUnbindEvent " + event.getIndex());
        mAdapter.notifyDataSetChanged();
        mSharedAdapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveStatusEvent event) {
        mAdapter.notifyDataSetChanged();
        Log.d(TAG, "onEventMainThread: MqttReceiveStatusEvent " + event.getIndex());
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceStatusNotifyEvent event) {
        Log.d(TAG, "onEventMainThread: MqttReceiveStripStatusEvent");
        mAdapter.notifyDataSetChanged();
        mSharedAdapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveSharedStatusEvent event) {
        mSharedAdapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewayStatusChangeEvent event) {

        Log.d(TAG, "onEventMainThread: ZIGBEE event=======" + FastjsonUtils.serialize(event));

        // The payload must be a JSON String; any other payload type fails at this cast.
        PayloadReceive payload = JSON.parseObject((String) event.getPayload(), PayloadReceive.class);

        for (DeviceVo device : EHome.getInstance().getmDeviceVos()) {
            // Only the first endpoint is read, and its devId is compared with every device, so
            // other endpoints in the same payload are ignored.
            if (device.getDevice().getDevId().equals(((Endpoints) payload.getEndpoints().get(0)).getDevId())) {
                for (HashMap dps : ((Endpoints) payload.getEndpoints().get(0)).getDps()) {
                    // Each dp carries an integer code under "nameEn" and its value under "value".
                    // Code 0 writes both "power" and "local_power", 1 writes "light", 6 writes
                    // "CLICK", 7 writes "TEMPERATURE" and 8 writes "HUMIDITY". Other codes are
                    // ignored. Codes 0 and 1 store "true" or "false" and need a Boolean value; the
                    // others store the number as text.
                    if ((int) dps.get("nameEn") == 0) {
                        device.getFunctionValuesMap().put("power", String.valueOf((boolean) dps.get("value")));
                        device.getFunctionValuesMap().put("local_power", String.valueOf((boolean) dps.get("value")));
                        Log.d(TAG, "onEventMainThread: ZIGBEE event=======" + dps.get("value"));
                    } else if ((int) dps.get("nameEn") == 1) {
                        device.getFunctionValuesMap().put("light", String.valueOf((boolean) dps.get("value")));
                    } else if ((int) dps.get("nameEn") == 6) {
                        device.getFunctionValuesMap().put("CLICK", String.valueOf(dps.get("value")));
                    } else if ((int) dps.get("nameEn") == 7) {
                        device.getFunctionValuesMap().put("TEMPERATURE", String.valueOf(dps.get("value")));
                    } else if ((int) dps.get("nameEn") == 8) {
                        device.getFunctionValuesMap().put("HUMIDITY", String.valueOf(dps.get("value")));
                    }
                }
            }

        }


        // Only mAdapter is redrawn, because only EHome's mine-list devices are updated above.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设备离线时的视图
     *
     * @param holder
     */
    private void setOfflineView(RecyclerViewHolder holder) {
        // The inverse of the "Online" case: the connection panel is shown and the switch panel is
        // hidden.
        holder.setVisibility(R.id.cl_device_connection_changed, View.VISIBLE);
        holder.setVisibility(R.id.cl_summary_switch_changed, View.GONE);

    }



}
