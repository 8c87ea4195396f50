/*
 * Binds each DeviceVo in the home device list to an item_device row: name, thumbnail, optional
 * owner label, a state line, an on/off switch, and the row's tap and long-press handlers. bindData
 * first separates camera products, matched by product name, from all other devices. It then splits
 * the other devices on whether they count as reachable. Reachable devices get a product-specific
 * state text, a switch that hands off to the fragment's setSwitchClick, and a tap that opens the
 * product's detail screen. Unreachable devices show the offline text and answer taps with a toast,
 * while every branch sends long-press to the fragment's showDeviceMenuWindow.
 */
package com.norrivan.smart.views.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.NetworkUtils;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.device.LightDetailActivity;
import com.norrivan.smart.views.device.PlugDetailActivity;
import com.norrivan.smart.views.device.StripDetailActivity;
import com.norrivan.smart.views.tuyacamera.CameraDetailActivity;
import com.norrivan.smart.views.zigbee.DvHumitrueActivity;
import com.norrivan.smart.views.zigbee.DvMSensorActivity;
import com.norrivan.smart.views.zigbee.GatewayMainActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;

import java.util.List;

/**
 * Adapter with a back-reference to the owning fragment, used for strings, resources, starting
 * activities and the device menu. The item list and mContext are handed to BaseRecyclerAdapter.
 */
class HomeDeviceListFragment$4 extends BaseRecyclerAdapter<DeviceVo> {

    final HomeDeviceListFragment fragment;

    HomeDeviceListFragment$4(final HomeDeviceListFragment fragment, final Context context, final List list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(final int n) {
        return R.layout.item_device;
    }

    @Override
    public void bindData(final RecyclerViewHolder recyclerViewHolder, final int n, final DeviceVo deviceVo) {
        // productName is read once and captured by the click listeners below, so a tap acts on the
        // name seen at bind time.
        final String productName = deviceVo.getProductName();
        Log.d("HomeDeviceListFragment", "bindData:  status=========================" + deviceVo.getDevice().getStatus());
        recyclerViewHolder.setText(R.id.tv_device_item_name, deviceVo.getDevice().getName());
        recyclerViewHolder.saveImageCache(R.id.iv_device_icon, deviceVo.getDevice().getProduct().getPictureThumb().getPath());
        if (deviceVo.getCustomer() != null) {
            // Shown only when the device has a customer. The label is the device_receive text, a
            // space, then the customer's name.
            recyclerViewHolder.setText(R.id.tv_device_local, this.fragment.getString(R.string.device_receive) + " " + deviceVo.getCustomer().getName());
        }
        // Camera products: only the online state is shown, a tap opens the camera view
        if (productName.equals("v86uW5IC1RYLFN6q") || productName.equals("fUa1xfOsABeiiCLL") || productName.equals("rQsyl5xNfjpuZRhx") || productName.equals("AMLHmPj9yZ2Rnyer") || productName.equals("zeqtb9cjjgsexeum")) {
            // 4 and 0 are the values of View.INVISIBLE and View.VISIBLE. INVISIBLE hides the
            // location and switch views but keeps their space in the row.
            recyclerViewHolder.setVisibility(R.id.tv_device_local, 4);
            recyclerViewHolder.setVisibility(R.id.iv_device_locate, 4);
            recyclerViewHolder.setVisibility(R.id.sw_device_item, 4);
            // Status is compared with the exact string "Online", so any other value, including a
            // different letter case, shows as offline.
            if (deviceVo.getDevice().getStatus().equals("Online")) {
                recyclerViewHolder.setText(R.id.tv_device_item_state, this.fragment.getResources().getString(R.string.device_online));
                recyclerViewHolder.setTextColor(R.id.tv_device_item_state, this.fragment.getResources().getColor(R.color.device_on));
            } else {
                recyclerViewHolder.setText(R.id.tv_device_item_state, this.fragment.getResources().getString(R.string.device_offline));
                recyclerViewHolder.setTextColor(R.id.tv_device_item_state, this.fragment.getResources().getColor(R.color.device_off));
            }
            recyclerViewHolder.setClickListener(R.id.rl_device_item,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The camera screen receives only the devId string, while the other
                            // detail screens receive the whole DeviceVo.
                            final Intent intent = new Intent(mContext, CameraDetailActivity.class);
                            intent.putExtra("devId", deviceVo.getDevice().getDevId());
                            HomeDeviceListFragment$4.this.fragment.startActivity(intent);
                        }

                    }
            );
            recyclerViewHolder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {
                    // 33333 is passed unchanged to showDeviceMenuWindow, and all three branches
                    // pass the same value.
                    HomeDeviceListFragment$4.this.fragment.showDeviceMenuWindow(deviceVo, 33333);
                    return true;
                }
            });
        } else {
            // Non-camera rows make the location views visible again, because a row that is reused
            // may last have shown a camera.
            recyclerViewHolder.setVisibility(R.id.tv_device_local, 0);
            recyclerViewHolder.setVisibility(R.id.iv_device_locate, 0);
            Log.d("HomeDeviceListFragment", "bindData:Boolean      " + Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("local_power")));
            Log.d("HomeDeviceListFragment", "bindData:             " + deviceVo.getFunctionValuesMap().get("local_power"));
            Log.d("HomeDeviceListFragment", "bindData: status  " + deviceVo.getDevice().getStatus().equals("Online"));
            Log.d("HomeDeviceListFragment", "bindData: networkavailable  " + NetworkUtils.isAvailable(this.mContext));
            Log.d("HomeDeviceListFragment", "bindData: mqtton  " + EHome.getInstance().isMqttOn());
            // A device counts as reachable when it reports "Online" while the phone has network
            // and the MQTT link is up. It also counts as reachable, whatever those three checks
            // say, when its devId is a key in EHome's linked-TCP map. Example: status "Offline"
            // and no network, but devId present in getLinkedTcp(), still takes this branch.
            if ((deviceVo.getDevice().getStatus().equals("Online") && NetworkUtils.isAvailable(this.mContext) && EHome.getInstance().isMqttOn()) || EHome.getLinkedTcp().containsKey(deviceVo.getDevice().getDevId())) {
                // The gateway and sensor-type products have no on/off switch here, so the switch
                // is hidden for them and shown for every other product.
                if (deviceVo.getProductName().equals("Gateway")|| deviceVo.getProductName().equals("WirelessClick")|| deviceVo.getProductName().equals("MotionSensor")|| deviceVo.getProductName().equals("DoorWindow")|| deviceVo.getProductName().equals("Humiture")||deviceVo.getProductName().equals("DoorWindow(WiFi)")) {
                    recyclerViewHolder.setVisibility(R.id.sw_device_item, 4);
                } else {
                    recyclerViewHolder.setVisibility(R.id.sw_device_item, 0);
                }
                if (deviceVo.getProductName().equals("Gateway")) {
                    String s;
                    // Boolean.parseBoolean returns true only for "true", ignoring case, so a
                    // missing or different value reads as off. Example: power "true" with light
                    // absent gives the alert-on text, " | ", then the night-light-off text.
                    if (Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("power"))) {
                        s = this.fragment.getResources().getString(R.string.zigbee_alert_on);
                    } else {
                        s = this.fragment.getResources().getString(R.string.zigbee_alert_off);
                    }
                    if (Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("light"))) {
                        s = s + " | " + this.fragment.getResources().getString(R.string.zigbee_night_light_on);
                    } else {
                        s = s + " | " + this.fragment.getResources().getString(R.string.zigbee_night_light_off);
                    }
                    recyclerViewHolder.setText(R.id.tv_device_item_state, s);
                } else if (deviceVo.getProductName().equals("WirelessClick")) {
                    String s = "";
                    final String click = deviceVo.getFunctionValuesMap().get("CLICK");
                    // CLICK is read as a decimal integer: 0 means long click, 1 single click and 2
                    // double click. A missing CLICK maps to -1, and any number outside 0-2 matches
                    // no case, so s stays empty.
                    switch (click == null ? -1 : Integer.valueOf(click)) {
                        case 0: {
                            s = this.fragment.getResources().getString(R.string.zigbee_long_click);
                            break;
                        }
                        case 1: {
                            s = this.fragment.getResources().getString(R.string.zigbee_single_click);
                            break;
                        }
                        case 2: {
                            s = this.fragment.getResources().getString(R.string.zigbee_double_click);
                            break;
                        }
                    }
                    recyclerViewHolder.setText(R.id.tv_device_item_state, s);
                } else if (deviceVo.getProductName().equals("Humiture")) {
                    // Shows the raw map values with units. Example: TEMPERATURE "23.5" and
                    // HUMIDITY "40" give "23.5℃ 40%".
                    recyclerViewHolder.setText(R.id.tv_device_item_state, deviceVo.getFunctionValuesMap().get("TEMPERATURE") + "\u2103 " + deviceVo.getFunctionValuesMap().get("HUMIDITY") + "%");
                } else if (deviceVo.getProductName().equals("MotionSensor")) {
                    if (Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("power"))) {
                        recyclerViewHolder.setText(R.id.tv_device_item_state, this.fragment.getResources().getString(R.string.zigbee_someone_move));
                    } else {
                        recyclerViewHolder.setText(R.id.tv_device_item_state, this.fragment.getResources().getString(R.string.zigbee_nobody_move));
                    }
                } else if (deviceVo.getProductName().equals("ElectricDoor")){
                    // Joins power state and door state. Example: local_power "true" with DOOR
                    // "false" gives the on text, a space, the door label, a colon and the
                    // door-closed text.
                    recyclerViewHolder.setText(R.id.tv_device_item_state, (Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("local_power")) ? this.fragment.getString(R.string.device_on) : this.fragment.getString(R.string.device_off)) + " " + this.fragment.getString(R.string.device_door) + ":" + (Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("DOOR"))?this.fragment.getString(R.string.device_door_open):this.fragment.getString(R.string.device_door_close)));
                } else {
                    // Every remaining product, lights and plugs among them, shows only on or off
                    // from local_power.
                    recyclerViewHolder.setText(R.id.tv_device_item_state, Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("local_power"))?this.fragment.getString(R.string.device_on):this.fragment.getString(R.string.device_off));
                }

                // The switch mirrors local_power for every reachable device, including those whose
                // switch was hidden above.
                recyclerViewHolder.setSwitchButtonState(R.id.sw_device_item,Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("local_power")));
                // The gateway's state text always uses the off colour, whatever its flags hold.
                // Every other product is coloured by local_power.
                if (deviceVo.getProductName().equals("Gateway")) {
                    recyclerViewHolder.setTextColor(R.id.tv_device_item_state, this.fragment.getResources().getColor(R.color.device_off));
                    recyclerViewHolder.setTextColor(R.id.tv_device_item_state, this.fragment.getResources().getColor(R.color.device_off));
                } else {
                    recyclerViewHolder.setTextColor(R.id.tv_device_item_state, Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("local_power")) ? this.fragment.getResources().getColor(R.color.device_on) : this.fragment.getResources().getColor(R.color.device_off));
                }
                // Switch taps are passed to the fragment with the product name and device; this
                // adapter sends no command itself.
                recyclerViewHolder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(SwitchButton switchButton) {
                        fragment.setSwitchClick(productName, deviceVo);
                    }
                });
                recyclerViewHolder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View view) {
                        HomeDeviceListFragment$4.this.fragment.showDeviceMenuWindow(deviceVo, 33333);
                        return true;
                    }
                });
                // A tap opens a detail screen chosen by product name. Lights, plugs (including
                // ZigBeePlug and ElectricDoor) and strips receive the DeviceVo as the "device"
                // extra, while the gateway and sensors go through their activities' actionStart
                // helpers. A product not listed here, such as DoorWindow(WiFi), does nothing on
                // tap.
                recyclerViewHolder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                    public void onClick(View view) {
                        if ("RgbLight".equals(productName) || "MonochromeLight".equals(productName)) {
                            final Intent intent = new Intent(mContext, LightDetailActivity.class);
                            intent.putExtra("device", deviceVo);
                            HomeDeviceListFragment$4.this.fragment.startActivity(intent);
                        } else if ("Plug".equals(productName)||"ZigBeePlug".equals(productName)||"ElectricDoor".equals(productName)) {
                            final Intent intent2 = new Intent(mContext, PlugDetailActivity.class);
                            intent2.putExtra("device", deviceVo);
                            HomeDeviceListFragment$4.this.fragment.startActivity(intent2);
                        } else if ("PowerStrips".equals(productName)) {
                            final Intent intent3 = new Intent(mContext, StripDetailActivity.class);
                            intent3.putExtra("device", deviceVo);
                            HomeDeviceListFragment$4.this.fragment.startActivity(intent3);
                        } else if ("Gateway".equals(productName)) {
                            GatewayMainActivity.actionStart(HomeDeviceListFragment$4.this.mContext, deviceVo);
                        } else if ("Humiture".equals(productName)) {
                            DvHumitrueActivity.actionStart(HomeDeviceListFragment$4.this.mContext, deviceVo);
                        } else if ("WirelessClick".equals(productName) || "MotionSensor".equals(productName) || "DoorWindow".equals(productName)) {
                            DvMSensorActivity.actionStart(HomeDeviceListFragment$4.this.mContext, deviceVo);
                        }
                    }
                });
            } else {
                // Unreachable devices keep their switch and row tappable, but a tap only shows the
                // device_is_offline toast.
                recyclerViewHolder.setClickListener(R.id.sw_device_item, new SwitchButton.OnShortClickListener() {
                    @Override
                    public void onClicked(final SwitchButton switchButton) {
                        ToastUtil.showShort(HomeDeviceListFragment$4.this.mContext, R.string.device_is_offline);
                    }
                });
                // The gateway and sensor-type products hide the switch in this branch too.
                if (deviceVo.getProductName().equals("Gateway") ||deviceVo.getProductName().equals("WirelessClick")||deviceVo.getProductName().equals("MotionSensor")||deviceVo.getProductName().equals("DoorWindow")||deviceVo.getProductName().equals("Humiture")) {
                    recyclerViewHolder.setVisibility(R.id.sw_device_item, 4);
                    recyclerViewHolder.setText(R.id.tv_device_item_state, Boolean.parseBoolean(deviceVo.getFunctionValuesMap().get("local_power"))?this.fragment.getString(R.string.device_on):this.fragment.getString(R.string.device_off));
                } else {
                    recyclerViewHolder.setVisibility(R.id.sw_device_item, 0);
                }
                // Offline rows end with the offline text in the off colour and the switch forced
                // off, whatever local_power holds.
                recyclerViewHolder.setText(R.id.tv_device_item_state, this.fragment.getString(R.string.device_offline));
                recyclerViewHolder.setTextColor(R.id.tv_device_item_state, this.fragment.getResources().getColor(R.color.device_off));
                recyclerViewHolder.setSwitchButtonState(R.id.sw_device_item, false);
                recyclerViewHolder.setClickListener(R.id.rl_device_item, new View.OnClickListener() {
                    public void onClick(final View view) {
                        ToastUtil.showShort(HomeDeviceListFragment$4.this.mContext, R.string.device_is_offline);
                    }
                });
                recyclerViewHolder.setLongClickListener(R.id.rl_device_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View view) {
                        // Long-press stays active for offline devices, so the device menu can
                        // still be opened.
                        HomeDeviceListFragment$4.this.fragment.showDeviceMenuWindow(deviceVo, 33333);
                        return true;
                    }
                });
            }
        }
    }
}
