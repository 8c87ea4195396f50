/*
 * Shows the user's devices in a scrolling list and keeps that list, the SDK's device list and the
 * local device database in step with the server. A fetch runs on every resume and on each
 * swipe-to-refresh. Each row is bound from a DeviceVo by product name and reachability: reachable
 * rows get a power switch that sends a product-specific command, a tap that opens a detail screen
 * and a long press that opens a bottom popup. The popup lets the user rename the device, or for a
 * host also move it to another room or delete it. EventBus events on the main thread redraw the
 * list; the gateway event first writes its parsed values into the devices EHome returns.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zendevo.ati.whatiesdk.event.MqttReceiveStatusEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveUnbindEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.utils.MyItemDecoration;
import com.norrivan.smart.utils.NetworkUtils;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.ChangeDeviceNameActivity;
import com.norrivan.smart.views.device.DeviceStartActivity;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDeviceListActivity extends BaseActivity {

    private static final String TAG = "MyDeviceListActivity";


    /**
     * ButterKnife fills these view fields from act_my_device_list once the layout is bound, so
     * they are only usable after that point.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_my_device_list)
    XRecyclerView xrvMyDeviceList;
    @BindView(R.id.srl_my_device_list)
    MySwipeRefreshLayout srlMyDeviceList;
    @BindView(R.id.tv_my_device_empty)
    TextView tvMyDeviceEmpty;

    /**
     * Set in initDatas. The fetch callbacks and EventBus handlers call it without a null check, so
     * they need initDatas to have run first.
     */
    private BaseRecyclerAdapter<DeviceVo> mAdapter;

    /**
     * Created lazily by whichever popup method runs first, then reused by both methods, so each
     * show must reset the visibility and listeners of every button in the shared view.
     */
    private PopupWindow changeDeviceWindow;

    /**
     * Inflated once together with changeDeviceWindow; each show replaces the button listeners so
     * they act on the device that was passed last.
     */
    private View changeDeviceView;

    private Handler mHandler = new Handler();
    /**
     * Dismisses the loading dialog that BaseActivity provides when this runnable is posted to
     * mHandler.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mLoadingDialog.dismiss();
        }
    };

    //onCreate中将activity注册为订阅者
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate. The handlers below are sticky, so registering
        // delivers the latest sticky event of each subscribed type at once.
        EventBus.getDefault().register(this);
    }

    //取消注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // finished activity and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume means renames, room moves and deletions made in screens
        // launched from here are visible on return.
        getDevices();
    }

    @Override
    protected int getContentViewId() {
        // The layout must hold every id bound above, plus ll_my_devicelist, which anchors both
        // popups.
        return R.layout.act_my_device_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.my_device_title));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        xrvMyDeviceList.setLayoutManager(manager);

        MyItemDecoration decoration = new MyItemDecoration(mContext, 10);
        xrvMyDeviceList.addItemDecoration(decoration);

        // XRecyclerView's own load-more and pull-refresh are off; refreshing comes only from the
        // surrounding swipe layout, so the later refreshComplete calls just reset its state.
        xrvMyDeviceList.setLoadingMoreEnabled(false);
        xrvMyDeviceList.setPullRefreshEnabled(false);
    }

    @Override
    protected void initEvents() {
        // Swipe refresh clears the database and saves the fetched list to the SDK and the database
        // before checking whether it is empty, as getDevices does.
        srlMyDeviceList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same request as getDevices, but the handling differs. Here the SDK list and the
                // database are written before the empty check. A failed response also shows the
                // empty text.
                EHomeInterface.getINSTANCE().getMyDevices(mContext, new DevicesCallback() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {

                        if (response.body() != null && response.body().isSuccess()) {
                            EHomeInterface.getINSTANCE().saveDevices(response.body().getList());
                            DeviceDaoOpe.deleteAllDevices(mContext);
                            DeviceDaoOpe.saveDevices(mContext,response.body().getList());

                            // An empty list is still passed to replaceAll so rows from the
                            // previous fetch are removed rather than left on screen.
                            if (response.body().getList().isEmpty()) {
                                xrvMyDeviceList.refreshComplete();
                                srlMyDeviceList.setRefreshing(false);
                                tvMyDeviceEmpty.setVisibility(View.VISIBLE);
                                mAdapter.replaceAll(response.body().getList());

                            } else {
                                xrvMyDeviceList.refreshComplete();
                                srlMyDeviceList.setRefreshing(false);
                                tvMyDeviceEmpty.setVisibility(View.GONE);
                                mAdapter.replaceAll(response.body().getList());
                            }
                        } else {
                            // A failed refresh shows the empty text but leaves the adapter's
                            // existing rows untouched.
                            xrvMyDeviceList.refreshComplete();
                            srlMyDeviceList.setRefreshing(false);
                            tvMyDeviceEmpty.setVisibility(View.VISIBLE);
                            if (response.body() != null) {
                                // codeToStringId maps the server's error code to a string
                                // resource. Without a body, the HTTP status is appended to the
                                // network error text, for example that text followed by 500.
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<DeviceVo>> response) {
                        // Transport errors only stop the spinner and toast; the list and the empty
                        // text stay as they were.
                        super.onError(response);
                        xrvMyDeviceList.refreshComplete();
                        srlMyDeviceList.setRefreshing(false);
                        if (response.body() != null) {
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starting from EHome's current device list lets rows appear before the first fetch
        // returns; getDevices then replaces them.
        mAdapter = new BaseRecyclerAdapter<DeviceVo>(mContext, EHome.getInstance().getmDeviceVos()) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final DeviceVo vo) {

                // Captured once so the click listeners created below compare the same value the
                // row was bound with.
                String productName = vo.getProductName();
                //设备名称
                Log.d(TAG, "bindData:  status========================="+vo.getDevice().getStatus());
                holder.setText(R.id.tv_device_item_name,vo.getDevice().getName());

                //设备图标
                holder.saveImageCache(R.id.iv_device_icon, vo.getDevice().getProduct().getPictureThumb().getPath());

                //设备状态
                if (productName.equals("v86uW5IC1RYLFN6q") || productName.equals("fUa1xfOsABeiiCLL")
                        || productName.equals("rQsyl5xNfjpuZRhx") || productName.equals("AMLHmPj9yZ2Rnyer")
                        || productName.equals("zeqtb9cjjgsexeum")) {
                    // Rows with these five product names show no location and no switch, only an
                    // online/offline label and a tap that opens CameraDetailActivity with the
                    // devId.
                    holder.setVisibility(R.id.tv_device_local, View.INVISIBLE);
                    holder.setVisibility(R.id.iv_device_locate, View.INVISIBLE);
                    holder.setVisibility(R.id.sw_device_item, View.INVISIBLE);
                    // Only the exact, case-sensitive string "Online" counts as online here; any
                    // other status shows the offline label in the off colour.
                    if (vo.getDevice().getStatus().equals("Online")){
                        holder.setText(R.id.tv_device_item_state, getResources().getString(R.string.device_online));
                        holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_on));
                    }else {
                        holder.setText(R.id.tv_device_item_state, getResources().getString(R.string.device_offline));
                        holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));
                    }

                    // The cast is needed because setClickListener is also overloaded for
                    // SwitchButton.OnShortClickListener, so a bare lambda would be ambiguous
                    // between the two.
                    holder.setClickListener(R.id.rl_device_item, (View.OnClickListener) v -> {
                        Intent intent = new Intent(mContext, CameraDetailActivity.class);
                        intent.putExtra("devId", vo.getDevice().getDevId());
                        startActivity(intent);
                    });
                    // Returning false leaves the long press unconsumed. Setting the listener also
                    // replaces any listener left by a recycled row, so these rows never open the
                    // popup.
                    holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return false;
                        }
                    });
                    }else{
                        // Debug output only; these lines feed nothing into the binding below.
                        Log.d(TAG, "bindData:Boolean      "+Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power")));
                        Log.d(TAG, "bindData:             "+vo.getFunctionValuesMap().get("local_power"));
                        Log.d(TAG, "bindData: status  "+(vo.getDevice().getStatus().equals("Online")));
                        Log.d(TAG, "bindData: networkavailable  "+NetworkUtils.isAvailable(mContext));
                        Log.d(TAG, "bindData: mqtton  "+EHome.getInstance().isMqttOn());

                // With homeName "Home" and roomName "Kitchen", the label reads the device_locate
                // text followed by " Home, Kitchen".
                holder.setVisibility(R.id.tv_device_local,View.VISIBLE);
                holder.setVisibility(R.id.iv_device_locate,View.VISIBLE);
                holder.setText(R.id.tv_device_local, getString(R.string.device_locate) + " " + vo.getHomeName() + ", "
                        + vo.getRoomName());

                // A device counts as reachable in two cases. One is a status of "Online" while the
                // network is available and MQTT is connected. The other is its devId being a key
                // in EHome's linked TCP map. So a TCP-linked device gets full controls even while
                // MQTT is down.
                if ((vo.getDevice().getStatus().equals("Online")&&NetworkUtils.isAvailable(mContext)&&EHome.getInstance().isMqttOn())||EHome.getLinkedTcp().containsKey(vo.getDevice().getDevId())) {
                    // Gateway, sensor, click-button and "DoorWindow(WiFi)" rows hide the switch;
                    // the row still shows state text and opens a detail screen where one is
                    // mapped.
                    if (vo.getProductName().equals("Gateway")
                            || vo.getProductName().equals("WirelessClick")
                            || vo.getProductName().equals("MotionSensor")
                            || vo.getProductName().equals("DoorWindow")
                            ||vo.getProductName().equals("Humiture")
                            ||vo.getProductName().equals("DoorWindow(WiFi)")){
                        holder.setVisibility(R.id.sw_device_item,View.INVISIBLE);
                    }else {
                        holder.setVisibility(R.id.sw_device_item, View.VISIBLE);
                    }
                //设备状态开关
                if (vo.getProductName().equals("Gateway")){
                    // Boolean.parseBoolean gives true only for "true" in any case, so a missing
                    // key reads as off. With power "true" and light "false", the text is the
                    // alert-on string, then " | ", then the night-light-off string.
                    String gatewayState;
                    if (Boolean.parseBoolean(vo.getFunctionValuesMap().get("power"))){
                        gatewayState = getResources().getString(R.string.zigbee_alert_on);
                    }else {
                        gatewayState = getResources().getString(R.string.zigbee_alert_off);

                    }
                    if (Boolean.parseBoolean(vo.getFunctionValuesMap().get("light"))){
                        gatewayState += " | "+getResources().getString(R.string.zigbee_night_light_on);
                    }else {
                        gatewayState += " | "+getResources().getString(R.string.zigbee_night_light_off);

                    }
                    holder.setText(R.id.tv_device_item_state, gatewayState);
                }else if (vo.getProductName().equals("WirelessClick")){
                    String keyState = "";
                    // CLICK is read as an integer: 0 means long click, 1 single and 2 double. No
                    // value yet or any other number leaves the text empty.
                    String click = vo.getFunctionValuesMap().get("CLICK");
                    // A null CLICK maps to -1 and falls through every case. A value that is not an
                    // integer makes Integer.valueOf throw NumberFormatException.
                    switch (click == null ? -1 : Integer.valueOf(click)){
                        case 0:
                            keyState = getResources().getString(R.string.zigbee_long_click);
                            break;
                        case 1:
                            keyState = getResources().getString(R.string.zigbee_single_click);
                            break;
                        case 2:
                            keyState = getResources().getString(R.string.zigbee_double_click);
                            break;
                    }
                    holder.setText(R.id.tv_device_item_state,keyState);
                }else if (vo.getProductName().equals("Humiture")){
                    // The values are shown as raw strings, for example "23.5" and "40" give "23.5℃
                    // 40%". A missing key is concatenated as the text "null".
                    holder.setText(R.id.tv_device_item_state,
                            vo.getFunctionValuesMap().get("TEMPERATURE")+"℃ "+
                            vo.getFunctionValuesMap().get("HUMIDITY")+"%");
                }else if (vo.getProductName().equals("MotionSensor")) {
                    // Motion is read from "power", which the gateway handler fills from datapoint
                    // nameEn 0 along with local_power.
                    holder.setText(R.id.tv_device_item_state,
                            Boolean.parseBoolean(vo.getFunctionValuesMap().get("power"))?
                                    getResources().getString(R.string.zigbee_someone_move):
                                    getResources().getString(R.string.zigbee_nobody_move));
                }else if (vo.getProductName().equals("ElectricDoor")) {
                    // With local_power "true" and DOOR "false", the text is the on string, a
                    // space, the door label, a colon and then the door-closed string.
                    String powerState = Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power")) ?
                            getString(R.string.device_on) :
                            getString(R.string.device_off);
                    String sateFull = powerState +" "+
                            getString(R.string.device_door) + ":" +
                            (Boolean.parseBoolean(vo.getFunctionValuesMap().get("DOOR")) ?
                                    getString(R.string.device_door_open) :
                                    getString(R.string.device_door_close));
                    holder.setText(R.id.tv_device_item_state,sateFull);
                }else {
                    holder.setText(R.id.tv_device_item_state,
                            Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power"))?
                                    getString(R.string.device_on):
                                    getString(R.string.device_off));
                }
                // The switch state always follows local_power, including on rows where the switch
                // was hidden above.
                holder.setSwitchButtonState(R.id.sw_device_item, Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power")));
                if (vo.getProductName().equals("Gateway")){
                    // Gateway text always uses the off colour; every other row uses the on colour
                    // only when local_power parses as true.
                    holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));
                }else {
                    holder.setTextColor(R.id.tv_device_item_state, Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power"))?
                            getResources().getColor(R.color.device_on): getResources().getColor(R.color.device_off));
                }
                // Each branch sends the inverse of the current local_power. The listener does not
                // write the new value into the row; it changes only when an event below or the
                // next fetch rebinds the list. Product names not listed here send nothing.
                holder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton view) {
                        if ("Plug".equals(productName)||"ElectricDoor".equals(productName)) {
                            Log.d(TAG, "onClick: "+vo.getDevice().getStatus());
                            EHomeInterface.getINSTANCE().updateOutletsStatus(vo.getDevice().getDevId(),
                                    !Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power")));
                        } else if ("RgbLight".equals(productName)||"MonochromeLight".equals(productName)) {
                            // The cast to String is redundant for a map already typed by String
                            // but does not change the value passed.
                            sendLightPowerInst(vo.getDevice().getDevId(), !Boolean.parseBoolean((String) vo.getFunctionValuesMap()
                                    .get("local_power")));
                        } else if ("PowerStrips".equals(productName)) {
                            // Power strips take a map with stripsMode 0 and the desired on/off in
                            // stripsStatus, sent under the STRIP_CONTROL code.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("stripsMode", 0);
                            map.put("stripsStatus", !Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power")));
                            EHomeInterface.getINSTANCE().updateDeviceStatus(vo.getDevice().getDevId(), Code.STRIP_CONTROL, map);
                        }else if ("ZigBeePlug".equals(productName)) {
                            // The header carries the topicDevId from the additional map, a fresh
                            // short UUID as the message id, the GATEWAY_CONTROL code and the
                            // current time in milliseconds.
                            Header header = new Header(
                                    (String) vo.getAdditionalMap().get("topicDevId"),
                                    StringUtils.generateShortUUID(),
                                    Code.GATEWAY_CONTROL,
                                    System.currentTimeMillis(),
                                    "1"
                            );
                            List<Object> stringObjects = new ArrayList<>();
                            Map<String, Object> map = new HashMap<>();
                            // Datapoint nameEn 0 carries power; the gateway event handler maps the
                            // same nameEn 0 back to local_power when the gateway reports the
                            // change.
                            map.put("nameEn", 0);
                            map.put("value", !Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power")));
                            stringObjects.add(map);
                            ZigbeeMqttPayload payload = new ZigbeeMqttPayload(
                                    vo.getDevice().getDevId(),
                                    stringObjects
                            );
                            // The log serializes its own ZigbeeSendEvent; the next line builds and
                            // sends a separate one with the same header and payload.
                            Log.d(TAG, " ZIGBEE=========="+FastjsonUtils.serialize(new ZigbeeSendEvent(header,payload)));
                            EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header,payload));

                        }
                    }
                });

                // Returning true consumes the long press so the row's click listener does not also
                // fire. Hosts get the popup with room change and delete, and others get rename
                // only.
                holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (vo.isHost()) {
                            showChangeOrDelDeviceWindow(vo);
                        } else {
                            showChangeDeviceWindow(vo);
                        }
                        return true;
                    }
                });

                //设备item跳转详情
                holder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // The whole DeviceVo is passed as the "device" extra or through
                            // actionStart. Product names with no branch here, such as
                            // "DoorWindow(WiFi)", do nothing on tap.
                            if ("RgbLight".equals(productName)||"MonochromeLight".equals(productName)) {
                                Intent intent = new Intent(mContext, LightDetailActivity.class);
                                intent.putExtra("device", vo);
                                startActivity(intent);
                            } else if ("Plug".equals(productName)||"ZigBeePlug".equals(productName)||"ElectricDoor".equals(productName)) {
                                Intent intent = new Intent(mContext, PlugDetailActivity.class);
                                intent.putExtra("device", vo);
                                startActivity(intent);
                            } else if ("PowerStrips".equals(productName)) {
                                Intent intent = new Intent(mContext, StripDetailActivity.class);
                                intent.putExtra("device", vo);
                                startActivity(intent);
                            }else if ("Gateway".equals(productName)) {
                                GatewayMainActivity.actionStart(mContext,vo);
                            }else if ("Humiture".equals(productName)) {
                                DvHumitrueActivity.actionStart(mContext,vo);
                            }
                            else if ("WirelessClick".equals(productName)||
                                    "MotionSensor".equals(productName)||
                                    "DoorWindow".equals(productName)) {
                                DvMSensorActivity.actionStart(mContext,vo);

                            }
                    }
                });
            }else {

                    // An offline row keeps the switch visible for plugs and lights but answers
                    // every press with a toast instead of sending a command.
                    holder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                        @Override
                        public void onClicked(SwitchButton view) {
                            ToastUtil.showShort(mContext, R.string.device_is_offline);
                        }
                    });
                    if (vo.getProductName().equals("Gateway")
                            || vo.getProductName().equals("WirelessClick")
                            || vo.getProductName().equals("MotionSensor")
                            || vo.getProductName().equals("DoorWindow")
                            ||vo.getProductName().equals("Humiture")
                            ||vo.getProductName().equals("DoorWindow(WiFi)")) {
                        holder.setVisibility(R.id.sw_device_item, View.INVISIBLE);
                        holder.setText(R.id.tv_device_item_state,
                                Boolean.parseBoolean(vo.getFunctionValuesMap().get("local_power"))?
                                        getString(R.string.device_on):
                                        getString(R.string.device_off));
                    }else {
                        holder.setVisibility(R.id.sw_device_item, View.VISIBLE);
                    }
                    // This runs after the branch above, so every offline row ends with the offline
                    // text and the off colour.
                    holder.setText(R.id.tv_device_item_state, getString(R.string.device_offline));
                    holder.setTextColor(R.id.tv_device_item_state, getResources().getColor(R.color.device_off));

                    // Forcing the switch off keeps a recycled holder from showing the previous
                    // device's on state.
                    holder.setSwitchButtonState(R.id.sw_device_item, false);
                    // Taps only toast, but the long press below still opens the popups, so an
                    // offline device can be renamed, moved or deleted.
                    holder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showShort(mContext, R.string.device_is_offline);

                        }
                    });
                    holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (vo.isHost()) {
                                showChangeOrDelDeviceWindow(vo);
                            } else {
                                showChangeDeviceWindow(vo);
                            }
                            return true;
                        }
                    });
                }

            }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                // All rows share one layout; the visibility calls in bindData adapt it to each
                // product.
                return R.layout.item_device;
            }

        };

        xrvMyDeviceList.setAdapter(mAdapter);
    }

    /**
     * 改名
     */
    final void showChangeDeviceWindow(DeviceVo item) {
        // Both popup methods inflate pop_change_delete, so whichever runs first creates the window
        // and the other reuses it.
        if (changeDeviceWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            changeDeviceView = mLayoutInflater.inflate(R.layout.pop_change_delete, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //设置背景颜色变暗
        setBackgroundAlpha(0.4f);

        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);
        // A new bitmap is decoded from the resource on every show; the background must be set for
        // outside touches to dismiss the popup on older platform versions.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_confirm_wifi_dialog);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        changeDeviceWindow.setBackgroundDrawable(drawable);
        // Shown at the bottom, centred across the full width; ll_my_devicelist must exist in the
        // activity layout or findViewById returns null.
        changeDeviceWindow.showAtLocation((View) findViewById(R.id.ll_my_devicelist),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //添加pop窗口关闭事件
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on every close, including outside taps and the back key,
                // which never pass through the button handlers.
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        // Returning false lets every touch continue to the popup's normal handling, so
        // outside-touch dismissal still works.
        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView changeDeviceName = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_change_name);
        changeDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChangeDeviceNameActivity gets the devId and current name. The popup is dismissed
                // before the new screen starts, so the dim does not carry over.
                Intent intent = new Intent(mContext, ChangeDeviceNameActivity.class);
                intent.putExtra("devId", item.getDevice().getDevId());
                intent.putExtra("deviceName", item.getDevice().getName());
                changeDeviceWindow.dismiss();
                startActivity(intent);
                setBackgroundAlpha(1f);
            }
        });

        // Room change and delete must be hidden explicitly because the shared view may still show
        // them from an earlier host popup.
        TextView changeRoom = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_change_room);
        changeRoom.setVisibility(View.GONE);

        TextView delete = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_delete);
        delete.setVisibility(View.GONE);

        TextView cancel = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the opacity of the whole activity window: 0.4f dims it to 40%, and 1f restores it.
     */
    private void setBackgroundAlpha(float f) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // WindowManager.LayoutParams.alpha runs from 0 (fully transparent) to 1 (fully opaque) and
        // applies to the whole window.
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * 改名/删除设备
     */
    final void showChangeOrDelDeviceWindow(DeviceVo item) {
        // Shares the lazily created window and view with showChangeDeviceWindow, so the buttons
        // hidden there are made visible again below.
        if (changeDeviceWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            changeDeviceView = mLayoutInflater.inflate(R.layout.pop_change_delete, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //设置背景颜色变暗
        setBackgroundAlpha(0.4f);

        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_confirm_wifi_dialog);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        changeDeviceWindow.setBackgroundDrawable(drawable);
        changeDeviceWindow.showAtLocation((View) findViewById(R.id.ll_my_devicelist),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //添加pop窗口关闭事件
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView changeDeviceName = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_change_name);
        changeDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChangeDeviceNameActivity.class);
                intent.putExtra("devId", item.getDevice().getDevId());
                intent.putExtra("deviceName", item.getDevice().getName());
                changeDeviceWindow.dismiss();
                startActivity(intent);
                setBackgroundAlpha(1f);
            }
        });

        TextView changeRoom = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_change_room);
        changeRoom.setVisibility(View.VISIBLE);
        changeRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens DeviceStartActivity in its "from_change_room" mode with the device's
                // devId, name and current room name.
                DeviceStartActivity.actionStart(mContext, "from_change_room", item.getDevice().getDevId(),item.getDevice().getName(),item.getRoomName());
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        TextView delete = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server call uses the device's getId(), while the local SDK list and database
                // are cleared by getDevId(), so both identifiers must be set.
                changeDeviceWindow.dismiss();
                EHomeInterface.getINSTANCE().removeDevice(mContext, item.getDevice().getId(), new BaseCallback() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            // On success the device is removed from the SDK list and the database,
                            // and getDevices refetches so the adapter matches the server.
                            EHome.getInstance().removeDevice(item.getDevice().getDevId());
                            DeviceDaoOpe.deleteDeviceByDevId(mContext,item.getDevice().getDevId());
                            ToastUtil.showShort(mContext, R.string.device_detail_delete);
                            getDevices();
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
                // Opacity is restored at once, without waiting for the delete response.
                setBackgroundAlpha(1f);
            }
        });

        TextView cancel = (TextView) changeDeviceView.findViewById(R.id.tv_select_device_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    @OnClick(R.id.rl_app_back)
    public void onViewClicked(View view) {
        // Bound by ButterKnife to the title bar's back area; it closes the list like the system
        // back key.
        finish();
    }

    /**
     * 发送灯的开关指令
     */
    final void sendLightPowerInst(String devId, boolean status) {
        // Sends the light on/off through the SDK; the row updates only when a status event or the
        // next fetch arrives.
        EHomeInterface.getINSTANCE().updateLightPower(devId, status);
    }
    /**
     * On a non-empty result the database is cleared and rewritten, the SDK list is saved, and the
     * adapter is replaced, in that order. An empty result shows the empty text and likewise
     * empties the database, the SDK list and the adapter.
     */
    public void getDevices(){
        EHomeInterface.getINSTANCE().getMyDevices(mContext, new DevicesCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    // The empty path skips DeviceDaoOpe.saveDevices since there is nothing to
                    // store after the database is cleared.
                    if (response.body().getList().isEmpty()) {
                        xrvMyDeviceList.refreshComplete();
                        srlMyDeviceList.setRefreshing(false);
                        tvMyDeviceEmpty.setVisibility(View.VISIBLE);
                        DeviceDaoOpe.deleteAllDevices(mContext);
                        EHomeInterface.getINSTANCE().saveDevices(response.body().getList());
                        mAdapter.replaceAll(response.body().getList());

                    } else {
                        xrvMyDeviceList.refreshComplete();
                        srlMyDeviceList.setRefreshing(false);
                        tvMyDeviceEmpty.setVisibility(View.GONE);
                        DeviceDaoOpe.deleteAllDevices(mContext);
                        DeviceDaoOpe.saveDevices(mContext,response.body().getList());
                        EHomeInterface.getINSTANCE().saveDevices(response.body().getList());
                        mAdapter.replaceAll(response.body().getList());
                    }
                } else {
                    // On failure the empty text and the current rows stay as they were; only the
                    // spinner stops and a toast explains the code.
                    xrvMyDeviceList.refreshComplete();
                    srlMyDeviceList.setRefreshing(false);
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
                xrvMyDeviceList.refreshComplete();
                srlMyDeviceList.setRefreshing(false);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back first closes the loading dialog if it is showing; a second press is needed to leave
        // the screen.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    //EventBus响应函数
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveUnbindEvent message) {
        // Unbind and status events only trigger a rebind; no fetch is made, so the rows redraw
        // from the values the SDK has already updated in its device objects.
        Log.d(TAG, "onEventMainThread: MqttReceiveUnbindEvent "+message.getIndex());

        mAdapter.notifyDataSetChanged();
    }
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttReceiveStatusEvent message) {

        mAdapter.notifyDataSetChanged();
        Log.d(TAG, "onEventMainThread: MqttReceiveStatusEvent "+message.getIndex());

    }
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceStatusNotifyEvent message) {
        // Redraws from the current device values, like the MQTT handlers above.
        Log.d(TAG, "onEventMainThread: MqttReceiveStripStatusEvent");
        mAdapter.notifyDataSetChanged();

    }
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewayStatusChangeEvent event) {
        Log.d(TAG, "onEventMainThread: ZIGBEE event======="+FastjsonUtils.serialize(event));

        // The payload must be a JSON string, and only its first endpoint is read. Each datapoint
        // updates the matching device by nameEn: 0 sets local_power and power, 1 sets light, 6
        // sets CLICK, 7 sets TEMPERATURE and 8 sets HUMIDITY. Other numbers are ignored. An empty
        // endpoint list makes get(0) throw.
        PayloadReceive payloadReceive = JSON.parseObject((String)event.getPayload(),PayloadReceive.class);
        for (DeviceVo vo : EHome.getInstance().getmDeviceVos()){
            if (vo.getDevice().getDevId().equals(payloadReceive.getEndpoints().get(0).getDevId())){
                for (HashMap map: payloadReceive.getEndpoints().get(0).getDps()){
                    // nameEn must arrive as an Integer, and for 0 and 1 the value must be a
                    // Boolean, or the casts throw ClassCastException. For example, {nameEn: 0,
                    // value: true} stores "true" in both local_power and power.
                    if ((int)map.get("nameEn") == 0){
                        vo.getFunctionValuesMap().put("local_power",
                                String.valueOf((boolean)map.get("value")));
                        vo.getFunctionValuesMap().put("power",
                                String.valueOf((boolean)map.get("value")));
                        Log.d(TAG, "onEventMainThread: ZIGBEE event======="+ map.get("value"));
                    }else if ((int)map.get("nameEn") == 1){
                        vo.getFunctionValuesMap().put("light",
                                String.valueOf((boolean)map.get("value")));
                    }else if ((int)map.get("nameEn") == 6){
                        vo.getFunctionValuesMap().put("CLICK",
                                String.valueOf(map.get("value")));
                    }else if ((int)map.get("nameEn") == 7){
                        vo.getFunctionValuesMap().put("TEMPERATURE",
                                String.valueOf(map.get("value")));
                    }else if ((int)map.get("nameEn") == 8){
                        vo.getFunctionValuesMap().put("HUMIDITY",
                                String.valueOf(map.get("value")));
                    }
                }
            }
        }
        // One redraw after all datapoints are written keeps rebinding to a single pass per event.
        mAdapter.notifyDataSetChanged();

    }

}
