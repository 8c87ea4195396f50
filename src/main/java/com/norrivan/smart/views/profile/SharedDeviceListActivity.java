/*
 * Shows two tabbed lists of shared devices, those shared with the user (received) and those the
 * user has shared out (sent), and lets the user toggle, open, rename or remove them. initDatas
 * builds one adapter per tab and fetches the active tab through refreshDeviceSharing, whose
 * callbacks land in onRefreshSuccess, onRefreshFailed or onRefreshFailed_noDevice. Those handlers
 * update the lists, the local database tables, the empty-state views and the spinners. The
 * received list is the one returned by EHome's getmSharedDeviceVos and is re-bound whenever an
 * EventBus status event arrives, while the sent list lives in mDevices. The int field type records
 * the visible tab and decides which query a refresh runs and which actions the long-press popup
 * offers.
 */
package com.norrivan.smart.views.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.event.GatewayStatusChangeEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedStatusEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveStatusEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveUnbindEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.database.db.SharedDeviceDaoOpe;
import com.norrivan.smart.database.db.SharingDeviceDaoOpe;
import com.norrivan.smart.utils.MyItemDecoration;
import com.norrivan.smart.utils.NetworkUtils;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.ChangeDeviceNameActivity;
import com.norrivan.smart.views.device.LightDetailActivity;
import com.norrivan.smart.views.device.PlugDetailActivity;
import com.norrivan.smart.views.device.StripDetailActivity;
import com.norrivan.smart.views.tuyacamera.CameraDetailActivity;
import com.norrivan.smart.views.zigbee.DvHumitrueActivity;
import com.norrivan.smart.views.zigbee.DvMSensorActivity;
import com.norrivan.smart.views.zigbee.GatewayMainActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.PayloadReceive;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mContext and mLoadingDialog are inherited from BaseActivity; this class supplies the layout
 * through getContentViewId and fills the initViews, initEvents and initDatas hooks.
 */
public class SharedDeviceListActivity extends BaseActivity {

    /**
     * 日志标识
     */
    private static final String TAG = "SharedDeviceListAct";
    /**
     * Tab indices stored in type and passed to refreshDeviceSharing and the refresh handlers.
     * Several calls and checks use the literals 0 and 1 in their place, so these two values must
     * stay 0 and 1.
     */
    private static final int TYPE_RECEIVED = 0;
    private static final int TYPE_SENT = 1;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_tab_received)
    TextView tvTabReceived;
    @BindView(R.id.srl_device_sharing_received_list)
    MySwipeRefreshLayout srlDeviceSharingListReceived;
    @BindView(R.id.underline_tab_received)
    View underlineTabReceived;
    @BindView(R.id.underline_tab_sent)
    View underlineTabSent;
    @BindView(R.id.xrv_device_sharing_received_list)
    XRecyclerView xrvDeviceSharingListReceived;
    @BindView(R.id.ll_no_shared_devices)
    LinearLayout llNoSharedDevices;
    @BindView(R.id.tv_tab_sent)
    TextView tvTabSent;
    @BindView(R.id.srl_device_sharing_sent_list)
    MySwipeRefreshLayout srlDeviceSharingListSent;
    @BindView(R.id.xrv_device_sharing_sent_list)
    XRecyclerView xrvDeviceSharingListSent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_sharing_devices)
    LinearLayout llNoSharingDevices;
    private BaseRecyclerAdapter<DeviceVo> mAdapter_receive;
    private BaseRecyclerAdapter<DeviceVo> mAdapter_sent;
    /**
     * Backing list of the sent adapter: onRefreshSuccess refills it, the no-device path clears it,
     * and a successful sent-side delete removes one item from it.
     */
    private List<DeviceVo> mDevices = new ArrayList<>();
    /**
     * The visible tab, assigned only in onViewClicked. onResume refetches this tab, and
     * showChangeDeviceWindow reads it to choose the rename and delete actions.
     */
    int type = TYPE_RECEIVED;
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLoadingDialog.dismiss();
        }
    };
    /**
     * Created on the first long press and reused afterwards. The popup's click listeners are set
     * again on every show so that they act on the item that was pressed.
     */
    private View changeDeviceView;
    private PopupWindow changeDeviceWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the @Subscribe handlers below receive events, and onDestroy must
        // unregister the same mContext object. The handlers are sticky, so the latest stored event
        // of each type is delivered as soon as registration happens.
        EventBus.getDefault().register(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops status events from reaching the adapters of a destroyed screen.
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground refetches the tab held in type. When the user is logged
        // out, only the received spinner is stopped, whichever tab is shown.
        if (EHome.getInstance().isLogin()) {
            llNoSharedDevices.setVisibility(View.GONE);
            refreshDeviceSharing(type);
        } else {
            // With -1 as the default argument, the login toast appears only when the stored userId
            // differs from -1.
            if ((int) SharedPreferenceUtils.get(mContext, "userId", -1) != -1) {
                ToastUtil.showShort(mContext, R.string.local_state_login_first);
            }
            srlDeviceSharingListReceived.setRefreshing(false);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_device_sharing;
    }

    @Override
    protected void initViews() {

        tvTitle.setText(getString(R.string.device_sharing_title));
        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        xrvDeviceSharingListReceived.setLayoutManager(layoutManager);
        // The XRecyclerView's own pull-to-refresh and load-more are turned off. Refreshing goes
        // through the surrounding MySwipeRefreshLayout, which initEvents sets up.
        xrvDeviceSharingListReceived.setLoadingMoreEnabled(false);
        xrvDeviceSharingListReceived.setPullRefreshEnabled(false);
        srlDeviceSharingListReceived.setVisibility(View.VISIBLE);
        xrvDeviceSharingListReceived.addItemDecoration(new MyItemDecoration(mContext, 10));

        LinearLayoutManager layoutManager_sent = new LinearLayoutManager(mContext);
        xrvDeviceSharingListSent.setLayoutManager(layoutManager_sent);
        xrvDeviceSharingListSent.setLoadingMoreEnabled(false);
        xrvDeviceSharingListSent.setPullRefreshEnabled(false);
        // The screen starts on the received tab, matching the initial type of TYPE_RECEIVED. The
        // received list and its underline are visible, while the sent list is gone and its
        // underline invisible.
        srlDeviceSharingListSent.setVisibility(View.GONE);

        underlineTabReceived.setVisibility(View.VISIBLE);
        underlineTabSent.setVisibility(View.INVISIBLE);
        xrvDeviceSharingListSent.addItemDecoration(new MyItemDecoration(mContext, 10));


    }

    @Override
    protected void initEvents() {
        // Pull-to-refresh on each tab runs the same login check as onResume before querying. When
        // logged out, each listener stops only its own spinner.
        srlDeviceSharingListReceived.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("srlDeviceSharingSent", "onRefresh: srlDeviceSharingListReceived onRefresh ");
                if (EHome.getInstance().isLogin()) {
                    llNoSharedDevices.setVisibility(View.GONE);
                    refreshDeviceSharing(0);
                } else {
                    if ((int) SharedPreferenceUtils.get(mContext, "userId", -1) != -1) {
                        ToastUtil.showShort(mContext, R.string.local_state_login_first);
                    }
                    srlDeviceSharingListReceived.setRefreshing(false);
                }

            }
        });
        // Unlike the received listener, this one does not hide llNoSharingDevices before querying;
        // the result handler sets that view's visibility instead.
        srlDeviceSharingListSent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("srlDeviceSharingSent", "onRefresh: onRefresh() ");
                if (EHome.getInstance().isLogin()) {
                    refreshDeviceSharing(1);
                    Log.d("srlDeviceSharingSent", "onRefresh: EHomeApplication.getInstance().isLogin()");
                } else {
                    if ((int) SharedPreferenceUtils.get(mContext, "userId", -1) != -1) {
                        ToastUtil.showShort(mContext, R.string.local_state_login_first);
                    }
                    srlDeviceSharingListSent.setRefreshing(false);
                    Log.d("srlDeviceSharingSent", "onRefresh:setRefreshing(false)");
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // The received adapter reads the list returned by EHome's getmSharedDeviceVos.
        // onRefreshSuccess and onRefreshFailed_noDevice clear that list and then notify the
        // adapter instead of handing it new data.
        mAdapter_receive = new BaseRecyclerAdapter<DeviceVo>(mContext, EHome.getInstance().getmSharedDeviceVos()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_device;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, DeviceVo item) {


                // Visibility and the row and long-press listeners are set in every branch below.
                // Rows are recycled and would otherwise keep these settings from a previously
                // bound item.
                final String productName = item.getProductName();// 设备productName
                Log.d(TAG, "bindData:  status=========================" + item.getDevice().getStatus());

                holder.setText(R.id.tv_device_item_name, item.getDevice().getName());
                holder.saveImageCache(R.id.iv_device_icon, item.getDevice().getProduct().getPictureThumb().getPath());
                // Without a customer, the location text is left as it was.
                if (item.getCustomer() != null) {
                    holder.setText(R.id.tv_device_local, getString(R.string.device_receive) + " " + item.getCustomer().getName());
                }

                // For these five product names the row shows only the name, icon and online or
                // offline state. The location line, locate icon and switch are hidden, and a tap
                // opens CameraDetailActivity with the devId extra.
                if (productName.equals("v86uW5IC1RYLFN6q")
                        || productName.equals("fUa1xfOsABeiiCLL")
                        || productName.equals("rQsyl5xNfjpuZRhx")
                        || productName.equals("AMLHmPj9yZ2Rnyer")
                        || productName.equals("zeqtb9cjjgsexeum")) {
                    // The visibility values 4 and 0 used in both adapters equal View.INVISIBLE and
                    // View.VISIBLE, so hidden views keep their space in the row layout.
                    holder.setVisibility(R.id.tv_device_local, 4);
                    holder.setVisibility(R.id.iv_device_locate, 4);
                    holder.setVisibility(R.id.sw_device_item, 4);
                    // Returning false leaves the long press unconsumed, so these rows get no
                    // rename or delete popup.
                    holder.setLongClickListener(R.id.rl_device_item, v -> false);
                    if (item.getDevice().getStatus().equals("Online")) {
                        holder.setText(R.id.tv_device_item_state, getResources().getString(R.string.device_online));
                        holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_on));
                    } else {
                        holder.setText(R.id.tv_device_item_state, getResources().getString(R.string.device_offline));
                        holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));
                    }

                    // The cast selects the View.OnClickListener overload of setClickListener. An
                    // untyped one-argument lambda would also fit the
                    // SwitchButton.OnShortClickListener form used for the switch below.
                    holder.setClickListener(R.id.rl_device_item, (View.OnClickListener) view -> {
                        Intent intent = new Intent(mContext, CameraDetailActivity.class);
                        intent.putExtra("devId", item.getDevice().getDevId());
                        startActivity(intent);
                    });
                } else {
                    holder.setVisibility(R.id.tv_device_local, 0);
                    holder.setVisibility(R.id.iv_device_locate, 0);

                    Log.d(TAG, "bindData:Boolean      " + Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")));
                    Log.d(TAG, "bindData:             " + item.getFunctionValuesMap().get("local_power"));

                    Log.d(TAG, "bindData: status  " + item.getDevice().getStatus().equals("Online"));
                    Log.d(TAG, "bindData: networkavailable  " + NetworkUtils.isAvailable(mContext));
                    Log.d(TAG, "bindData: mqtton  " + EHome.getInstance().isMqttOn());

                    // A device counts as reachable when it is Online while the network and MQTT
                    // are both up, or when EHome's linked TCP map holds its devId whatever those
                    // three say. For example, an Offline device whose devId is in that map still
                    // takes this branch.
                    if ((item.getDevice().getStatus().equals("Online") && NetworkUtils.isAvailable(mContext) && EHome.getInstance().isMqttOn()) || EHome.getLinkedTcp().containsKey(item.getDevice().getDevId())) {

                        // These six product names get an invisible switch; all other products show
                        // it, with its state taken from local_power further down.
                        if (item.getProductName().equals("Gateway") || item.getProductName().equals("WirelessClick")
                                || item.getProductName().equals("MotionSensor") || item.getProductName().equals("DoorWindow")
                                || item.getProductName().equals("Humiture")|| item.getProductName().equals("DoorWindow(WiFi)")) {
                            holder.setVisibility(R.id.sw_device_item, 4);
                        } else {
                            holder.setVisibility(R.id.sw_device_item, 0);
                        }

                        // The state text is built per product from the function values map, which
                        // holds strings. Boolean.parseBoolean treats a missing key, or any text
                        // other than "true" in any letter case, as false.
                        if (item.getProductName().equals("Gateway")) {
                            String tv_device_item_state;
                            // Example: power "true" with light "false" gives the alert-on text,
                            // then " | ", then the night-light-off text.
                            if (Boolean.parseBoolean(item.getFunctionValuesMap().get("power"))) {
                                tv_device_item_state = getResources().getString(R.string.zigbee_alert_on);
                            } else {
                                tv_device_item_state = getResources().getString(R.string.zigbee_alert_off);
                            }

                            if (Boolean.parseBoolean(item.getFunctionValuesMap().get("light"))) {
                                holder.setText(R.id.tv_device_item_state, tv_device_item_state + " | " + getResources().getString(R.string.zigbee_night_light_on));
                            } else {
                                holder.setText(R.id.tv_device_item_state, tv_device_item_state + " | " + getResources().getString(R.string.zigbee_night_light_off));
                            }

                        } else if (item.getProductName().equals("WirelessClick")) {
                            String str_click = "";
                            // 1 maps to single click, 2 to double click and 0 to long click. No
                            // value yet or any other number leaves the state text empty.
                            String click = item.getFunctionValuesMap().get("CLICK");
                            // Integer.valueOf throws NumberFormatException if CLICK holds a
                            // non-numeric string.
                            switch (click == null ? -1 : Integer.valueOf(click)) {
                                case 1:
                                    str_click = getResources().getString(R.string.zigbee_single_click);
                                    break;
                                case 2:
                                    str_click = getResources().getString(R.string.zigbee_double_click);
                                    break;
                                case 0:
                                    str_click = getResources().getString(R.string.zigbee_long_click);
                                    break;
                            }
                            holder.setText(R.id.tv_device_item_state, str_click);
                        } else if (item.getProductName().equals("Humiture")) {
                            // Example: TEMPERATURE "23.5" with HUMIDITY "60" gives "23.5℃ 60%". A
                            // missing key appears as the text null.
                            holder.setText(R.id.tv_device_item_state, item.getFunctionValuesMap().get("TEMPERATURE")
                                    + "℃" + " " + item.getFunctionValuesMap().get("HUMIDITY") + "%");
                        } else if (item.getProductName().equals("MotionSensor")) {
                            if (Boolean.parseBoolean(item.getFunctionValuesMap().get("power"))) {
                                holder.setText(R.id.tv_device_item_state, getResources().getString(R.string.zigbee_someone_move));
                            } else {
                                holder.setText(R.id.tv_device_item_state, getResources().getString(R.string.zigbee_nobody_move));
                            }

                        } else if (item.getProductName().equals("ElectricDoor")) {
                            // Door rows join the local_power on/off text and a door open or closed
                            // label with a space. DOOR is read the same way as local_power, so a
                            // missing DOOR value shows as closed.
                            String tv_device_status = Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")) ? getString(R.string.device_on) : getString(R.string.device_off);
                            String tv_door_status = getString(R.string.device_door) + ":" + (Boolean.parseBoolean(item.getFunctionValuesMap().get("DOOR")) ? getString(R.string.device_door_open) : getString(R.string.device_door_close));
                            holder.setText(R.id.tv_device_item_state, tv_device_status + " " + tv_door_status);
                        } else {
                            holder.setText(R.id.tv_device_item_state, Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")) ? getString(R.string.device_on) : getString(R.string.device_off));
                        }
                        // The switch mirrors local_power even on rows where it is hidden.
                        holder.setSwitchButtonState(R.id.sw_device_item, Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")));

                        // Gateway state text is drawn in the off color; for every other product
                        // the color follows local_power.
                        if (item.getProductName().equals("Gateway")) {
                            holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));
                            holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));
                        } else {
                            holder.setTextColor(R.id.tv_device_item_state, Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")) ? getResources().getColor(R.color.device_on) : getResources().getColor(R.color.device_off));
                        }

                        // Each switch tap sends the negation of the cached local_power through the
                        // call that fits the product. Nothing on the row changes here; the row
                        // shows a new state only after the cached map is updated and the list is
                        // bound again. Unlisted product names, and a ZigBeePlug without an
                        // additional map, send nothing.
                        holder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                            @Override
                            public void onClicked(SwitchButton view) {
                                if (productName.equals("Plug")
                                        || productName.equals("ElectricDoor")) {
                                    Log.d(TAG, "onClick: " + item.getDevice().getStatus());
                                    EHomeInterface.getINSTANCE().updateOutletsStatus(item.getDevice().getDevId(), !Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")));
                                } else if (productName.equals("RgbLight")
                                        || productName.equals("MonochromeLight")) {
                                    sendLightPowerInst(item.getDevice().getDevId(), !Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")));
                                } else if (productName.equals("PowerStrips")) {
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("stripsMode", 0);
                                    params.put("stripsStatus", !Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")));
                                    EHomeInterface.getINSTANCE().updateDeviceStatus(item.getDevice().getDevId(), Code.STRIP_CONTROL, params);
                                } else if (productName.equals("ZigBeePlug") && item.getAdditionalMap() != null) {
                                    // The header carries the topicDevId from the additional map, a
                                    // fresh short UUID, the gateway control code and the current
                                    // time. The payload holds one dp with nameEn 0, the same code
                                    // that the gateway event handler below writes into local_power
                                    // and power.
                                    Header header = new Header(
                                            (String) item.getAdditionalMap().get("topicDevId"),
                                            StringUtils.generateShortUUID(), Code.GATEWAY_CONTROL, System.currentTimeMillis(), "1");

                                    List<Object> dpList=new ArrayList<>();
                                    HashMap<String, Object> dpMap=new HashMap<>();
                                    dpMap.put("nameEn",0);
                                    dpMap.put("value",!Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")));
                                    dpList.add(dpMap);
                                    ZigbeeMqttPayload payload = new ZigbeeMqttPayload(item.getDevice().getDevId(), dpList);

                                    Log.d(TAG, " ZIGBEE=========="+ FastjsonUtils.serialize(new ZigbeeSendEvent(header, payload)));
                                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, payload));
                                }
                            }
                        });

                        // A long press opens the rename and delete popup. Returning true consumes
                        // the press, so no click follows it.
                        holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showChangeDeviceWindow(item);
                                return true;
                            }
                        });

                        holder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps are routed by product name. Names that match no branch,
                                // such as DoorWindow(WiFi), open nothing.
                                if (productName.equals("RgbLight") || productName.equals("MonochromeLight")) {
                                    Intent intent = new Intent(mContext, LightDetailActivity.class);
                                    intent.putExtra("device", item);
                                    startActivity(intent);
                                } else if (productName.equals("ElectricDoor") || productName.equals("Plug") || productName.equals("ZigBeePlug")) {
                                    Intent intent = new Intent(mContext, PlugDetailActivity.class);
                                    intent.putExtra("device", item);
                                    startActivity(intent);
                                } else if (productName.equals("PowerStrips")) {
                                    Intent intent = new Intent(mContext, StripDetailActivity.class);
                                    intent.putExtra("device", item);
                                    startActivity(intent);
                                } else if (productName.equals("Gateway")) {
                                    GatewayMainActivity.actionStart(mContext, item);
                                } else if (productName.equals("Humiture")) {
                                    DvHumitrueActivity.actionStart(mContext, item);
                                } else if (productName.equals("WirelessClick")
                                        || productName.equals("MotionSensor")
                                        || productName.equals("DoorWindow")) {
                                    DvMSensorActivity.actionStart(mContext, item);
                                }
                            }
                        });
                    } else {

                        // Unreachable devices keep the long-press popup, but the switch and a tap
                        // on the row only show the offline toast.
                        holder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                            @Override
                            public void onClicked(SwitchButton view) {
                                ToastUtil.showShort(mContext, R.string.device_is_offline);
                            }
                        });

                        if (item.getProductName().equals("Gateway") || item.getProductName().equals("WirelessClick")
                                || item.getProductName().equals("MotionSensor") || item.getProductName().equals("DoorWindow")
                                || item.getProductName().equals("Humiture") || item.getProductName().equals("DoorWindow(WiFi)")) {
                            holder.setVisibility(R.id.sw_device_item, 4);
                            holder.setText(R.id.tv_device_item_state, Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")) ? getString(R.string.device_on) : getString(R.string.device_off));

                        } else {
                            holder.setVisibility(R.id.sw_device_item, 0);
                        }
                        // Whatever text the branch above set, the row ends with the offline label
                        // in the off color and the switch drawn as off.
                        holder.setText(R.id.tv_device_item_state, getString(R.string.device_offline));
                        holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));

                        holder.setSwitchButtonState(R.id.sw_device_item, false);
                        holder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showShort(mContext, R.string.device_is_offline);
                            }
                        });
                        holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showChangeDeviceWindow(item);
                                return true;
                            }
                        });
                    }
                }

            }
        };
        xrvDeviceSharingListReceived.setAdapter(mAdapter_receive);

        // sent
        mAdapter_sent = new BaseRecyclerAdapter<DeviceVo>(mContext, mDevices) {

            @Override
            public int getItemLayoutId(int i) {
                return R.layout.item_device;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int i, DeviceVo item) {
                final String productName = item.getProductName();// 设备productName

                holder.setVisibility(R.id.iv_device_locate, 4);
                holder.setVisibility(R.id.sw_device_item, 4);

                holder.setText(R.id.tv_device_item_name, item.getDevice().getName());
                holder.saveImageCache(R.id.iv_device_icon, item.getDevice().getProduct().getPictureThumb().getPath());
                holder.setText(R.id.tv_device_local, getString(R.string.device_send) + " " + item.getCustomer().getName());

                // This is the same reachability test the received rows use: Online with network
                // and MQTT up, or a devId present in the linked TCP map.
                if ((item.getDevice().getStatus().equals("Online") && NetworkUtils.isAvailable(mContext) && EHome.getInstance().isMqttOn()) || EHome.getLinkedTcp().containsKey(item.getDevice().getDevId())) {

                    if ("RgbLight".equals(productName) || "MonochromeLight".equals(productName)) {

                        // A light counts as off only when colorLight is exactly "0". A missing
                        // value or any other string shows as on.
                        if ("0".equals(item.getFunctionValuesMap().get("colorLight"))) {
                            holder.setText(R.id.tv_device_item_state, getString(R.string.device_off));
                            holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));
                        } else {
                            holder.setText(R.id.tv_device_item_state, getString(R.string.device_on));
                            holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_on));
                        }
                    } else if ("Plug".equals(productName)) {
                        holder.setText(R.id.tv_device_item_state, Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")) ? getString(R.string.device_on) : getString(R.string.device_off));
                        holder.setTextColor(R.id.tv_device_item_state, Boolean.parseBoolean(item.getFunctionValuesMap().get("local_power")) ? getResources().getColor(R.color.device_on) : getResources().getColor(R.color.device_off));
                    } else if ("PowerStrips".equals(productName)) {
                        // A power strip reads as on when its stripsPower string contains a 1
                        // anywhere, so "0010" is on and "0000" is off. The switch state is set
                        // even though the switch is hidden above.
                        holder.setSwitchButtonState(R.id.sw_device_item, (item.getFunctionValuesMap().get("stripsPower")).contains("1"));
                        holder.setText(R.id.tv_device_item_state, (item.getFunctionValuesMap().get("stripsPower")).contains("1") ? getString(R.string.device_on) : getString(R.string.device_off));
                        holder.setTextColor(R.id.tv_device_item_state, (item.getFunctionValuesMap().get("stripsPower")).contains("1") ? getResources().getColor(R.color.device_on) : getResources().getColor(R.color.device_off));
                    } else {
                        // Other products show only the online label, without an on/off reading.
                        holder.setText(R.id.tv_device_item_state, getString(R.string.device_online));
                        holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_on));
                    }
                } else {
                    holder.setText(R.id.tv_device_item_state, getString(R.string.device_offline));
                    holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));
                }

                holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showChangeDeviceWindow(item);
                        return true;
                    }
                });
            }
        };
        xrvDeviceSharingListSent.setAdapter(mAdapter_sent);

        Log.d("srlDeviceSharingSent", "onRefresh:initDatas" + type);
        // The first fetch for the initial tab runs after both adapters exist, so the result
        // handlers have adapters to notify.
        refreshDeviceSharing(type);
    }


    /**
     * 刷新成功时更新设备列表数据
     *
     * @param devices
     */
    public void onRefreshSuccess(List<DeviceVo> devices, int type_received_sent) {
        mLoadingDialog.dismiss();
        // For the received tab, EHome's list is cleared and saved again, and the
        // SharedDeviceDaoOpe table is emptied before the new list is stored, so no share missing
        // from the new list stays cached. For the sent tab, mDevices and the adapter get the new
        // list and nothing is written to the database.
        if (type_received_sent == TYPE_RECEIVED) {
            EHome.getInstance().getmSharedDeviceVos().clear();
            Log.d(TAG, "onRefreshSuccess:  received");
            srlDeviceSharingListReceived.setRefreshing(false);
            EHome.getInstance().saveSharedDevices(devices);
            SharedDeviceDaoOpe.deleteAllSharedDevices(mContext);
            SharedDeviceDaoOpe.saveSharedDevices(mContext, devices);
            mAdapter_receive.notifyDataSetChanged();
            llNoSharedDevices.setVisibility(View.GONE);

        } else if (type_received_sent == TYPE_SENT) {
            Log.d(TAG, "onRefreshSuccess:  sent");
            srlDeviceSharingListSent.setRefreshing(false);
            mDevices.clear();
            mDevices.addAll(devices);
            mAdapter_sent.replaceAll(devices);

            llNoSharingDevices.setVisibility(View.GONE);
        }
    }


    /**
     * 刷新失败时停止刷新控件的刷新状态
     */
    public void onRefreshFailed(String errorMsg, int type_received_sent) {
        // Only the loading dialog and the tab's spinners are stopped. The lists, the cached tables
        // and the empty-state views keep their state, so the data shown before a failed refresh
        // stays on screen.
        mLoadingDialog.dismiss();
        if (type_received_sent == TYPE_RECEIVED) {
            srlDeviceSharingListReceived.setRefreshing(false);
            xrvDeviceSharingListReceived.refreshComplete();
        } else if (type_received_sent == TYPE_SENT) {
            srlDeviceSharingListSent.setRefreshing(false);
            xrvDeviceSharingListSent.refreshComplete();
        }

    }


    /**
     * 发送设备开关指令
     *
     * @param devId
     * @param isOn
     */
    final void sendLightPowerInst(String devId, boolean isOn) {
        // Used by the light switch on received rows, with the value already negated by the caller.
        EHomeInterface.getINSTANCE().updateLightPower(devId, isOn);
    }

    /**
     * 没有分享的设备时停止刷新，清空本地缓存并显示"没有设备"的提示
     */
    public void onRefreshFailed_noDevice(String errorMsg, int type_received_sent) {

        // An empty list from the server counts as a real result. The tab's table
        // (SharedDeviceDaoOpe for received, SharingDeviceDaoOpe for sent) and its in-memory list
        // are cleared and its empty-state view is shown, whereas onRefreshFailed keeps the old
        // data.
        mLoadingDialog.dismiss();
        if (type_received_sent == TYPE_RECEIVED) {
            Log.d(TAG, "onRefreshFailed_noDevice:  received");
            SharedDeviceDaoOpe.deleteAllSharedDevices(mContext);
            EHome.getInstance().getmSharedDeviceVos().clear();
            mAdapter_receive.notifyDataSetChanged();
            srlDeviceSharingListReceived.setRefreshing(false);
            xrvDeviceSharingListReceived.refreshComplete();
            llNoSharedDevices.setVisibility(View.VISIBLE);
        } else if (type_received_sent == TYPE_SENT) {
            Log.d(TAG, "onRefreshFailed_noDevice:  sent");
            SharingDeviceDaoOpe.deleteAllSharingDevices(mContext);
            mDevices.clear();
            mAdapter_sent.notifyDataSetChanged();
            srlDeviceSharingListSent.setRefreshing(false);
            xrvDeviceSharingListSent.refreshComplete();
            llNoSharingDevices.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.ll_title_left, R.id.ll_tab_received, R.id.ll_tab_sent})
    public void onViewClicked(View view) {
        // Switching tabs updates type, the underlines, the tab text colors and which list is
        // visible, then refetches the new tab if the user is logged in. The other tab's empty view
        // is hidden so that it does not show over the newly selected list.
        switch (view.getId()) {
            case R.id.ll_title_left:
                this.finish();
                break;
            case R.id.ll_tab_received:
                type = TYPE_RECEIVED;
                underlineTabReceived.setVisibility(View.VISIBLE);
                underlineTabSent.setVisibility(View.INVISIBLE);
                tvTabReceived.setTextColor(getResources().getColor(R.color.main_black_text));
                tvTabSent.setTextColor(getResources().getColor(R.color.light_gray_text));
                srlDeviceSharingListReceived.setVisibility(View.VISIBLE);
                srlDeviceSharingListSent.setVisibility(View.GONE);
                llNoSharingDevices.setVisibility(View.GONE);
                if (EHome.getInstance().isLogin()) {
                    llNoSharedDevices.setVisibility(View.GONE);
                    refreshDeviceSharing(0);
                } else {
                    if ((int) SharedPreferenceUtils.get(mContext, "userId", -1) != -1) {
                        ToastUtil.showShort(mContext, R.string.local_state_login_first);
                    }
                    srlDeviceSharingListReceived.setRefreshing(false);
                }
                break;


            case R.id.ll_tab_sent:
                type = TYPE_SENT;
                underlineTabReceived.setVisibility(View.INVISIBLE);
                underlineTabSent.setVisibility(View.VISIBLE);
                tvTabReceived.setTextColor(getResources().getColor(R.color.light_gray_text));
                tvTabSent.setTextColor(getResources().getColor(R.color.main_black_text));
                srlDeviceSharingListSent.setVisibility(View.VISIBLE);
                srlDeviceSharingListReceived.setVisibility(View.GONE);
                llNoSharedDevices.setVisibility(View.GONE);
                if (EHome.getInstance().isLogin()) {
                    llNoSharingDevices.setVisibility(View.GONE);
                    refreshDeviceSharing(1);
                    Log.d("srlDeviceSharingSent", "onRefresh: EHomeApplication.getInstance().isLogin()");
                } else {
                    if ((int) SharedPreferenceUtils.get(mContext, "userId", -1) != -1) {
                        ToastUtil.showShort(mContext, R.string.local_state_login_first);
                    }
                    srlDeviceSharingListSent.setRefreshing(false);
                    Log.d("srlDeviceSharingSent", "onRefresh:setRefreshing(false)");
                }

                break;
        }
    }


    /**
     * 获取接收和分享的设备列表
     * 初始化设备列表
     *
     * @param type_received_sent
     */
    public void refreshDeviceSharing(int type_received_sent) {
        // Both queries pass their results to the same three handlers along with the tab index, so
        // each handler touches only that tab's views and storage.
        if (type_received_sent == TYPE_RECEIVED) {
            EHomeInterface.getINSTANCE().querySharedDevices(mContext, new DevicesCallback() {
                        @Override
                        public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                            // A missing or unsuccessful body stops the refresh and shows a toast
                            // built from the response code. A null or empty list goes to the
                            // no-device path; any other result is shown as the new list.
                            if (response.body() == null || !response.body().isSuccess()) {// 先判断返回值是否成功
                                onRefreshFailed(response.body().getMessage(), 0);
                                if (response.body() != null) {
                                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                } else {
                                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                }
                            } else if (response.body().getList() == null || response.body().getList().isEmpty()) {
                                onRefreshFailed_noDevice(mContext.getString(R.string.device_sharing_no_device_received), type_received_sent);
                            } else {
                                onRefreshSuccess(response.body().getList(), type_received_sent);
                                Log.d("devicesharing", "onSuccess: " + response.body().getList());
                            }
                        }

                        @Override
                        public void onError(Response<BaseListResponse<DeviceVo>> response) {
                            // On a transport error the existing list is kept. The toast shows the
                            // text for the server code, or the network error text followed by the
                            // HTTP status when there is no body.
                            super.onError(response);
                            onRefreshFailed("Network error", 0);
                            if (response.body() != null) {
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                            }
                        }
                    }
            );
        } else if (type_received_sent == TYPE_SENT) {
            EHomeInterface.getINSTANCE().querySharingdDevices(mContext, new DevicesCallback() {
                        @Override
                        public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                            // Failures of the sent query show no toast; they only stop the
                            // refresh.
                            if (!response.body().isSuccess()) {// 先判断返回值是否成功
                                onRefreshFailed(response.body().getMessage(), type_received_sent);
                            } else if (response.body().getList() == null || response.body().getList().isEmpty()) {
                                onRefreshFailed_noDevice(mContext.getString(R.string.device_sharing_no_device_sent), type_received_sent);
                            } else {
                                onRefreshSuccess(response.body().getList(), type_received_sent);
                                Log.d("devicesharing", "onSuccess: " + response.body().getList());
                            }

                        }

                        @Override
                        public void onError(Response<BaseListResponse<DeviceVo>> response) {
                            super.onError(response);
                            onRefreshFailed("Network error", type_received_sent);
                        }
                    }
            );
        }

    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // lp.alpha applies to the whole activity window, so 0.4 dims the screen behind the popup.
        // Every path that closes the popup sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * 弹出popupwindow
     * 长按修改设备名称
     *
     * @param item
     */
    final void showChangeDeviceWindow(DeviceVo item) {
        // The popup and its view are inflated once and reused on later long presses.
        if (changeDeviceWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            changeDeviceView = inflater.inflate(R.layout.pop_change_delete, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        setBackgroundAlpha(0.4f);
        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);

        // A non-null background, together with the focusable and outside-touchable settings, lets
        // an outside tap or the back key close the popup, which then reaches the dismiss listener
        // below.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_confirm_wifi_dialog);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        changeDeviceWindow.setBackgroundDrawable(bitmapDrawable);
        // The popup is anchored to the ll_shared_list view and shown at the bottom of the screen,
        // centered horizontally.
        changeDeviceWindow.showAtLocation((View) findViewById(R.id.ll_shared_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // This listener restores full window alpha whichever way the popup is closed, including
        // outside taps.
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        // Returning false leaves every touch to the popup's default handling.
        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        TextView tv_change_name = changeDeviceView.findViewById(R.id.tv_select_device_change_name);//popupwindow 修改名称栏
        if (type == 0) {//只在Received list里面显示change device name 功能
            tv_change_name.setVisibility(View.VISIBLE);
            // The rename screen receives the devId and the current name. The popup is closed
            // before that screen starts.
            tv_change_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ChangeDeviceNameActivity.class);
                    intent.putExtra("devId", item.getDevice().getDevId());
                    intent.putExtra("deviceName", item.getDevice().getName());
                    changeDeviceWindow.dismiss();
                    startActivity(intent);
                    setBackgroundAlpha(1f);
                }
            });
        } else if (type == 1) {
            tv_change_name.setVisibility(View.GONE);
        }

        // The room-change and share entries exist in the popup layout but are hidden on this
        // screen.
        TextView tv_change_room = changeDeviceView.findViewById(R.id.tv_select_device_change_room);
        tv_change_room.setVisibility(View.GONE);

        TextView tv_share = changeDeviceView.findViewById(R.id.tv_select_device_share);
        tv_share.setVisibility(View.GONE);

        TextView tv_select_device_delete = changeDeviceView.findViewById(R.id.tv_select_device_delete);
        // The delete action depends on type at the moment the popup opens. Received deletes the
        // share through removeSharedDevice, and sent removes it by customer id and device id.
        if (type == 0) {
            tv_select_device_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The server removal uses the device id from getId(), while the local cleanup
                    // uses devId. On success the device is dropped from the in-memory list and the
                    // shared device table, then the list is fetched again.
                    changeDeviceWindow.dismiss();
                    EHomeInterface.getINSTANCE().removeSharedDevice(mContext, item.getDevice().getId(),
                            new BaseCallback() {
                                @Override
                                public void onSuccess(Response<BaseResponse> response) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        // On success, EHome's list entry and the
                                        // SharedDeviceDaoOpe row are both removed by devId before
                                        // the received tab is fetched again.
                                        EHome.getInstance().removeSharedDevice(item.getDevice().getDevId());
                                        SharedDeviceDaoOpe.deleteDeviceByDevId(mContext, item.getDevice().getDevId());
                                        ToastUtil.showShort(mContext, R.string.device_detail_delete);
                                        refreshDeviceSharing(0);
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
                    // The alpha is reset right away; the delete callbacks run later and only show
                    // a toast or refresh the list.
                    setBackgroundAlpha(1f);
                }
            });
        } else if (type == TYPE_SENT) {
            tv_select_device_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeDeviceWindow.dismiss();
                    // Removing a sent share passes both the item's customer id and device id. On
                    // success the item leaves mDevices and the sent tab is fetched again, which
                    // redraws the list.
                    EHomeInterface.getINSTANCE().removeSharingdDevice(mContext, item.getCustomer().getId(), item.getDevice().getId(),
                            new BaseCallback() {
                                @Override
                                public void onSuccess(Response<BaseResponse> response) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        mDevices.remove(item);
                                        ToastUtil.showShort(mContext, R.string.device_detail_delete);
                                        refreshDeviceSharing(1);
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
                    // As on the received side, the alpha is restored before the server answers.
                    setBackgroundAlpha(1f);
                }
            });
        }


        TextView tv_cancel = changeDeviceView.findViewById(R.id.tv_select_device_cancel);
        // Cancel closes the popup and restores the window alpha.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Each of these status events only re-binds the received rows, which read the current values
     * held in the shared device list; the sent list is not refreshed by them.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveSharedStatusEvent event) {
       mAdapter_receive.notifyDataSetChanged();

    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceStatusNotifyEvent event) {
        mAdapter_receive.notifyDataSetChanged();

    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveUnbindEvent event) {
        mAdapter_receive.notifyDataSetChanged();
    }


    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveStatusEvent event) {
        mAdapter_receive.notifyDataSetChanged();
    }


    /**
     * 以下是Zigbee事件更新
     **/
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewayStatusChangeEvent event) {
        // The payload string is parsed into PayloadReceive and only its first endpoint is used.
        // The shared device with the same devId gets each dp stored as a string in its function
        // map, keyed by nameEn: 0 goes to local_power and power, 1 to light, 6 to CLICK, 7 to
        // TEMPERATURE and 8 to HUMIDITY.
        Log.d(TAG, "onEventMainThread: ZIGBEE event======="+FastjsonUtils.serialize(event));

        PayloadReceive receivePayload = JSON.parseObject((String) event.getPayload(), PayloadReceive.class);
        for (DeviceVo item : EHome.getInstance().getmSharedDeviceVos()) {
            // A payload without endpoints makes get(0) throw IndexOutOfBoundsException.
            if (item.getDevice().getDevId().equals(receivePayload.getEndpoints().get(0).getDevId())) {
                for (HashMap map : receivePayload.getEndpoints().get(0).getDps()) {
                    // The casts need nameEn to be an Integer and, for codes 0 and 1, value to be a
                    // Boolean; any other type throws ClassCastException. Example: {nameEn: 0,
                    // value: true} stores "true" under both local_power and power, which the next
                    // bind shows as on.
                    if ((int) map.get("nameEn") == 0) {
                        item.getFunctionValuesMap().put("local_power", String.valueOf((boolean) map.get("value")));
                        item.getFunctionValuesMap().put("power", String.valueOf((boolean) map.get("value")));
                        Log.d(TAG, "onEventMainThread: ZIGBEE event======="+map.get("value"));
                    }
                    else if ((int) map.get("nameEn") == 1) {
                        item.getFunctionValuesMap().put("light", String.valueOf((boolean) map.get("value")));
                    }
                    else if ((int) map.get("nameEn") == 6) {
                        item.getFunctionValuesMap().put("CLICK", String.valueOf(map.get("value")));
                    }
                    else if ((int) map.get("nameEn") == 7) {
                        item.getFunctionValuesMap().put("TEMPERATURE", String.valueOf(map.get("value")));
                    }
                    else if ((int) map.get("nameEn") == 8) {
                        item.getFunctionValuesMap().put("HUMIDITY", String.valueOf(map.get("value")));
                    }
                }
            }
        }
        // Re-binding after the loop lets the rows show the new map values; dp codes other than the
        // five listed are ignored.
        mAdapter_receive.notifyDataSetChanged();
    }


}
