/*
 * Fills each row of the item_device layout for the home device list from a DeviceVo, choosing the
 * state text, its colour, the switch visibility and the row and switch listeners from the product
 * name and whether the device is reachable. Rows for the five listed product codes return early
 * with an online or offline label and a tap that opens CameraDetailActivity. Every other row
 * counts as reachable when its status is "Online" with network and MQTT both up, or when its
 * device id is a key of EHome.getLinkedTcp(). Reachable rows send power toggles through
 * EHomeInterface or the fragment and open a detail screen for the product. Unreachable rows show
 * the offline text and answer taps with a toast. Each path sets both the row click and the row
 * long-click listener again, so a reused holder does not keep handlers from its previous item.
 */
package com.norrivan.smart.views.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.NetworkUtils;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.device.LightDetailActivity;
import com.norrivan.smart.views.device.PlugDetailActivity;
import com.norrivan.smart.views.device.StripDetailActivity;
import com.norrivan.smart.views.tuyacamera.CameraDetailActivity;
import com.norrivan.smart.views.zigbee.DvHumitrueActivity;
import com.norrivan.smart.views.zigbee.DvMSensorActivity;
import com.norrivan.smart.views.zigbee.GatewayMainActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

    /**
     * Adapter that uses the enclosing fragment for resources, activity launches, light commands
     * and the device menu, and the base adapter's mContext for network checks, toasts and the
     * static actionStart launchers.
     */
    class HomeDeviceListFragment$3 extends BaseRecyclerAdapter<DeviceVo> {

        /**
         * Enclosing fragment, read by every listener built in bindData, so rows act on the
         * fragment that created this adapter.
         */
        final HomeDeviceListFragment fragment;

        /**
         * Context and list go straight to BaseRecyclerAdapter; only the fragment reference is kept
         * here.
         */
        HomeDeviceListFragment$3(HomeDeviceListFragment homedevicelistfragment, Context context,
                                 List list) {
            super(context, list);
            fragment = homedevicelistfragment;
        }

        public void bindData(final RecyclerViewHolder holder, int position, final DeviceVo item) {
            // The listeners created below capture this value, so they act on the product name read
            // at bind time; a null name throws at the first equals check.
            String productName = item.getProductName();

            Log.d("HomeDeviceListFragment", "bindData:  status=========================" + item.getDevice().getStatus());
            Log.d("HomeDeviceListFragment", "bindData:  productName = " + item.getProductName());

            holder.setText(R.id.tv_device_item_name, item.getDevice().getName());
            // The row icon is loaded from the path of the product's thumbnail picture.
            holder.saveImageCache(R.id.iv_device_icon, item.getDevice().getProduct().getPictureThumb().getPath());

            // Camera products: show only online state and open the camera detail screen
            if (productName.equals("v86uW5IC1RYLFN6q") ||
                    productName.equals("fUa1xfOsABeiiCLL") ||
                    productName.equals("rQsyl5xNfjpuZRhx") ||
                    productName.equals("AMLHmPj9yZ2Rnyer") ||
                    productName.equals("zeqtb9cjjgsexeum")) {
                // The non-camera path sets the two location views back to VISIBLE and sets the
                // switch visibility itself, so a reused row does not keep them hidden.
                holder.setVisibility(R.id.tv_device_local, View.INVISIBLE);
                holder.setVisibility(R.id.iv_device_locate, View.INVISIBLE);
                holder.setVisibility(R.id.sw_device_item, View.INVISIBLE);
                // Only the exact string "Online" counts as online; any other value, including
                // another letter case, shows the offline text.
                if (item.getDevice().getStatus().equals("Online")) {
                    holder.setText(R.id.tv_device_item_state, fragment.getResources().getString(R.string.device_online));
                    holder.setTextColor(R.id.tv_device_item_state, fragment.getResources().getColor(R.color.device_on));
                } else {
                    holder.setText(R.id.tv_device_item_state, fragment.getResources().getString(R.string.device_offline));
                    holder.setTextColor(R.id.tv_device_item_state, fragment.getResources().getColor(R.color.device_off));
                }
                holder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(fragment.getActivity(), CameraDetailActivity.class);
                        // The camera screen receives just the device id, not the whole DeviceVo
                        // that the other detail screens get.
                        intent.putExtra("devId", item.getDevice().getDevId());
                        fragment.startActivity(intent);
                    }
                });
                // The camera row gets no switch listener from this method, and its long-click
                // listener only consumes the press so one from an earlier bind does not remain.
                holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });
                // Returning here keeps the generic state text, switch state and colour logic below
                // from overwriting the camera row.
                return;
            }

            // Boolean.parseBoolean gives true only for "true" in any letter case; a missing key or
            // any other string reads as false, so devices without local_power show as off
            // everywhere below.
            Log.d("HomeDeviceListFragment", "bindData:Boolean      " + Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")));
            Log.d("HomeDeviceListFragment", "bindData:             " + (String) item.getFunctionValuesMap().get("local_power"));
            Log.d("HomeDeviceListFragment", "bindData: status  " + item.getDevice().getStatus().equals("Online"));
            Log.d("HomeDeviceListFragment", "bindData: networkavailable  " + NetworkUtils.isAvailable(mContext));
            Log.d("HomeDeviceListFragment", "bindData: mqtton  " + EHome.getInstance().isMqttOn());
            holder.setVisibility(R.id.tv_device_local, View.VISIBLE);
            holder.setVisibility(R.id.iv_device_locate, View.VISIBLE);
            // Location line: the device_locate string, a space, then home and room names, e.g.
            // "<device_locate> Home, Kitchen".
            holder.setText(R.id.tv_device_local, fragment.getString(R.string.device_locate) + " " + item.getHomeName() + ", " + item.getRoomName());
            // Reachability: a device whose status is "Offline" but whose id is in the linked TCP
            // map still takes this branch, while an "Online" device with MQTT off and no linked
            // TCP entry takes the offline branch.
            if ((item.getDevice().getStatus().equals("Online")
                    && NetworkUtils.isAvailable(mContext)
                    && EHome.getInstance().isMqttOn())
                    || EHome.getLinkedTcp().containsKey(item.getDevice().getDevId())) {

                // Gateway and the listed sensor products get no switch; the offline branch hides
                // the switch for the same six names.
                if (!item.getProductName().equals("Gateway")
                        && !item.getProductName().equals("WirelessClick")
                        && !item.getProductName().equals("MotionSensor")
                        && !item.getProductName().equals("DoorWindow")
                        && !item.getProductName().equals("Humiture")
                        && !item.getProductName().equals("DoorWindow(WiFi)")) {
                    holder.setVisibility(R.id.sw_device_item, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.sw_device_item, View.INVISIBLE);
                }
                // Gateway state joins two flags, e.g. power "true" and light "false" give
                // "<zigbee_alert_on> | <zigbee_night_light_off>".
                if (item.getProductName().equals("Gateway")) {
                    String content = "";
                    if (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("power"))) {
                        content = fragment.getResources().getString(R.string.zigbee_alert_on);
                    } else content = fragment.getResources().getString(R.string.zigbee_alert_off);

                    if (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("light"))) {
                        content = content + " | " + fragment.getResources().getString(R.string.zigbee_night_light_on);
                    } else
                        content = content + " | " + fragment.getResources().getString(R.string.zigbee_night_light_off);

                    holder.setText(R.id.tv_device_item_state, content);
                } else if (item.getProductName().equals("WirelessClick")) {
                    String content = "";
                    // CLICK must hold a decimal integer string; a non-number throws
                    // NumberFormatException here. Null and values other than 0, 1 and 2 leave the
                    // state text empty.
                    String clickValue = (String) item.getFunctionValuesMap().get("CLICK");
                    int click = clickValue != null ? Integer.valueOf(clickValue) : -1;
                    switch (click) {
                        case 0:
                            content = fragment.getResources().getString(R.string.zigbee_long_click);
                            break;
                        case 1:
                            content = fragment.getResources().getString(R.string.zigbee_single_click);
                            break;
                        case 2:
                            content = fragment.getResources().getString(R.string.zigbee_double_click);
                            break;
                    }
                    holder.setText(R.id.tv_device_item_state, content);

                } else if (item.getProductName().equals("Humiture")) {
                    // Values are concatenated as they are, so TEMPERATURE "23.5" and HUMIDITY "40"
                    // give "23.5℃ 40%", and a missing key prints as "null".
                    String content = item.getFunctionValuesMap().get("TEMPERATURE") + "℃ "
                            + item.getFunctionValuesMap().get("HUMIDITY") + "%";
                    holder.setText(R.id.tv_device_item_state, content);
                } else if (item.getProductName().equals("MotionSensor")) {
                    String content = "";
                    // For a motion sensor the power flag picks the someone-moved or nobody-moved
                    // text.
                    if (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("power"))) {
                        content = fragment.getResources().getString(R.string.zigbee_someone_move);
                    } else content = fragment.getResources().getString(R.string.zigbee_nobody_move);
                    holder.setText(R.id.tv_device_item_state, content);
                } else if (item.getProductName().equals("ElectricDoor")) {

                    // ElectricDoor joins power and door state, e.g. local_power "true" and DOOR
                    // "false" give "<device_on> <device_door>:<device_door_close>".
                    String content = (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power"))
                            ? fragment.getString(R.string.device_on)
                            : fragment.getString(R.string.device_off))
                            + " "
                            + fragment.getString(R.string.device_door) + ":" + (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("DOOR"))
                            ? fragment.getString(R.string.device_door_open)
                            : fragment.getString(R.string.device_door_close));
                    holder.setText(R.id.tv_device_item_state, content);

                } else {
                    // Products with no branch of their own, including DoorWindow and
                    // DoorWindow(WiFi), show plain on or off from local_power.
                    holder.setText(R.id.tv_device_item_state, Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")) ? fragment.getString(R.string.device_on) : fragment.getString(R.string.device_off));
                }
                Log.d("HomeDeviceListFragment", "bindData:     FUNCTION_MAP_POWER " + (String) item.getFunctionValuesMap().get("power"));
                Log.d("HomeDeviceListFragment", "bindData:     FUNCTION_MAP_LOCAL_POWER " + (String) item.getFunctionValuesMap().get("local_power"));
                // The switch mirrors local_power on every reachable row, including rows where it
                // was made invisible above.
                holder.setSwitchButtonState(R.id.sw_device_item,
                        Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")));
                // Gateway state text always uses the off colour; every other product is coloured
                // by local_power.
                if (item.getProductName().equals("Gateway")) {
                    holder.setTextColor(R.id.tv_device_item_state, fragment.getResources().getColor(R.color.device_off));
                } else {
                    holder.setTextColor(R.id.tv_device_item_state, (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")) ? fragment.getResources().getColor(R.color.device_on) : fragment.getResources().getColor(R.color.device_off)));
                }

                // SensorLight first gets the plain on/off text from the default branch; when a
                // power value is present, that text is replaced by on/off plus the movement text,
                // and without one the plain text stays.
                if (item.getProductName().equals("SensorLight") && item.getFunctionValuesMap().get("power") != null) {
                    Log.d("HomeDeviceListFragment", "bindData:  getFunctionValuesMap().get(Code.FUNCTION_MAP_LOCAL_LIGHT_SENSOR_STATUS) != null");
                    Log.d("HomeDeviceListFragment", "bindData: getFunctionValuesMap().get(Code.FUNCTION_MAP_LOCAL_LIGHT_SENSOR_STATUS) = " + (String) item.getFunctionValuesMap().get("power"));
                    if (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("power"))) {
                        Log.d("HomeDeviceListFragment", "bindData: getFunctionValuesMap().get(Code.FUNCTION_MAP_LOCAL_LIGHT_SENSOR_STATUS) true ");
                        holder.setText(R.id.tv_device_item_state,
                                (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power"))
                                        ? fragment.getString(R.string.device_on)
                                        : fragment.getString(R.string.device_off)) + "    " + fragment.getString(R.string.zigbee_someone_move));
                    } else {
                        Log.d("HomeDeviceListFragment", "bindData: getFunctionValuesMap().get(Code.FUNCTION_MAP_LOCAL_LIGHT_SENSOR_STATUS) false ");
                        holder.setText(R.id.tv_device_item_state,
                                (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power"))
                                        ? fragment.getString(R.string.device_on)
                                        : fragment.getString(R.string.device_off)) + "    " + fragment.getString(R.string.zigbee_nobody_move));
                    }
                }

                // Each click reads local_power from the item again and sends its negation, so
                // "true" sends false; products not named here do nothing on a switch click.
                holder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton view) {
                        if ("Plug".equals(productName) || "ElectricDoor".equals(productName)) {
                            Log.d("HomeDeviceListFragment", "onClick: " + item.getDevice().getStatus());
                            EHomeInterface.getINSTANCE().updateOutletsStatus(item.getDevice().getDevId(),
                                    !Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")));
                        } else if ("RgbLight".equals(productName)
                                || "MonochromeLight".equals(productName)
                                || "SensorLight".equals(productName)) {
                            // Light products go through the fragment's own sendLightPowerInst
                            // instead of EHomeInterface.
                            fragment.sendLightPowerInst(item.getDevice().getDevId(),
                                    !Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")));
                        } else if ("PowerStrips".equals(productName)) {
                            // Power strips send stripsMode 0 and the new stripsStatus through
                            // updateDeviceStatus with command code 21.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("stripsMode", 0);
                            params.put("stripsStatus",
                                    !Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")));
                            EHomeInterface.getINSTANCE().updateDeviceStatus(item.getDevice().getDevId(), 21, params);
                        } else if ("ZigBeePlug".equals(productName)) {
                            // The header takes topicDevId from the item's additional map, a fresh
                            // short id from StringUtils, the fixed value 56, the current time in
                            // milliseconds and "1"; the map must be non-null here.
                            Header header = new Header((String) item.getAdditionalMap().get("topicDevId"),
                                    StringUtils.generateShortUUID(), 56, System.currentTimeMillis(), "1");
                            List<Object> dpInfo = new ArrayList<>();
                            // One datapoint entry with nameEn 0 carries the new power value inside
                            // the payload's dpInfo list.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("nameEn", 0);
                            params.put("value", !Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")));
                            dpInfo.add(params);
                            ZigbeeMqttPayload mqttPayload = new ZigbeeMqttPayload(item.getDevice().getDevId(), dpInfo);
                            // The event is serialized only for this log line; the message sent
                            // below is a new ZigbeeSendEvent built from the same header and
                            // payload.
                            Log.d("HomeDeviceListFragment", " ZIGBEE==========" + FastjsonUtils.serialize(new ZigbeeSendEvent(header, mqttPayload)));
                            EHomeInterface.getINSTANCE().setZigbeeMqttMsg(
                                    new ZigbeeSendEvent(header, mqttPayload));
                        }
                    }
                });

                // A logged-in user gets the device menu, with mode 11111 for host items and 22222
                // otherwise; without login only the local_state toast is shown.
                holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        if (EHome.getInstance().isLogin()) {
                            if (item.isHost()) {
                                fragment.showDeviceMenuWindow(item, 11111);
                            } else {
                                fragment.showDeviceMenuWindow(item, 22222);
                            }
                        } else {
                            ToastUtil.showShort(mContext, R.string.local_state);
                        }
                        return true;
                    }
                });

                // Lights, plugs and strips receive the whole item as the "device" extra; Gateway
                // and the sensors start through their own actionStart with mContext, and products
                // not listed here, such as DoorWindow(WiFi), do nothing on tap.
                holder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent;
                        if ("RgbLight".equals(productName) ||
                                "MonochromeLight".equals(productName) ||
                                "SensorLight".equals(productName)) {
                            intent = new Intent(fragment.getActivity(), LightDetailActivity.class);
                            intent.putExtra("device", item);
                            fragment.startActivity(intent);
                        } else if ("Plug".equals(productName)
                                || "ZigBeePlug".equals(productName)
                                || "ElectricDoor".equals(productName)) {
                            intent = new Intent(fragment.getActivity(), PlugDetailActivity.class);
                            intent.putExtra("device", item);
                            fragment.startActivity(intent);
                        } else if ("PowerStrips".equals(productName)) {
                            intent = new Intent(fragment.getActivity(), StripDetailActivity.class);
                            intent.putExtra("device", item);
                            fragment.startActivity(intent);
                        } else if ("Gateway".equals(productName)) {
                            GatewayMainActivity.actionStart(mContext, item);
                        } else if ("Humiture".equals(productName)) {
                            DvHumitrueActivity.actionStart(mContext, item);
                        } else if ("WirelessClick".equals(productName)
                                || "MotionSensor".equals(productName)
                                || "DoorWindow".equals(productName)) {
                            DvMSensorActivity.actionStart(mContext, item);
                        }
                    }
                });
            } else {
                // An unreachable device's switch only shows the offline toast and sends no
                // command.
                holder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton view) {
                        ToastUtil.showShort(mContext, R.string.device_is_offline);
                    }
                });
                if (!item.getProductName().equals("Gateway")
                        && !item.getProductName().equals("WirelessClick")
                        && !item.getProductName().equals("MotionSensor")
                        && !item.getProductName().equals("DoorWindow")
                        && !item.getProductName().equals("Humiture")
                        && !item.getProductName().equals("DoorWindow(WiFi)")) {
                    holder.setVisibility(R.id.sw_device_item, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.sw_device_item, View.INVISIBLE);
                    holder.setText(R.id.tv_device_item_state,
                            (Boolean.parseBoolean((String) item.getFunctionValuesMap().get("local_power")))
                                    ? fragment.getString(R.string.device_on)
                                    : fragment.getString(R.string.device_off));
                }
                // Every unreachable row ends with the device_offline text in the off colour.
                holder.setText(R.id.tv_device_item_state, fragment.getString(R.string.device_offline));
                holder.setTextColor(R.id.tv_device_item_state, fragment.getResources().getColor(R.color.device_off));
                // The switch is forced off so it does not keep the last known local_power value.
                holder.setSwitchButtonState(R.id.sw_device_item, false);
                holder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showShort(mContext, R.string.device_is_offline);
                    }
                });
                // Unlike the reachable branch, this long-click opens the device menu without
                // checking login, using the same host and non-host modes.
                holder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        if (item.isHost()) {
                            fragment.showDeviceMenuWindow(item, 11111);
                        } else {
                            fragment.showDeviceMenuWindow(item, 22222);
                        }
                        return true;
                    }
                });
            }

        }

        /**
         * Every position uses the same item_device layout.
         */
        public int getItemLayoutId(int i) {
            return com.norrivan.smart.R.layout.item_device;
        }

    }
