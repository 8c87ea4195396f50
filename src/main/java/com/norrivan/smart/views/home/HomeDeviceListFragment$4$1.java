/*
 * Toggles a device's power when its row switch is short-clicked, using the adapter, product name
 * and DeviceVo captured at construction. On click it reads local_power from the item and sends its
 * negation, routing the command by product name: outlets and electric doors through
 * updateOutletsStatus, RGB and monochrome lights through the fragment, power strips through
 * updateDeviceStatus and ZigBee plugs as a ZigbeeSendEvent. Any other product name does nothing.
 */
package com.norrivan.smart.views.home;

import android.util.Log;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

    /**
     * One instance is made per bound row, so the captured item decides which device a click
     * controls.
     */
    class HomeDeviceListFragment$4$1 implements SwitchButton.OnShortClickListener
    {

        /**
         * Gives access to the fragment for the light command path.
         */
        final HomeDeviceListFragment$4 adapter;
        final String productName;
        final DeviceVo item;
        HomeDeviceListFragment$4$1(HomeDeviceListFragment$4 adapter,
                                   String productName,
                                   DeviceVo item)
        {
            super();
            this.adapter = adapter;
            this.productName = productName;
            this.item = item;
        }

        /**
         * The new state comes from the item's local_power, not from the switch widget's own state,
         * e.g. local_power "false" sends true.
         */
        @Override
        public void onClicked(SwitchButton switchbutton)
        {

            if ("Plug".equals(productName) || "ElectricDoor".equals(productName))
            {
                Log.d("HomeDeviceListFragment", "onClick: " + item.getDevice().getStatus());
                EHomeInterface.getINSTANCE().updateOutletsStatus(item.getDevice().getDevId(),
                    !Boolean.parseBoolean((String)item.getFunctionValuesMap().get("local_power")));
            } else
            if ("RgbLight".equals(productName) || "MonochromeLight".equals(productName)) {
                // Only RgbLight and MonochromeLight take this path; SensorLight matches none of
                // the names and sends nothing.
                adapter.fragment.sendLightPowerInst(item.getDevice().getDevId(), !Boolean.parseBoolean((String)item.getFunctionValuesMap().get("local_power")));
            } else
            if ("PowerStrips".equals(productName)) {
                // Strip command: stripsMode 0 and the inverted stripsStatus, sent with command
                // code 21.
                HashMap map = new HashMap();
                map.put("stripsMode", Integer.valueOf(0));
                map.put("stripsStatus", Boolean.valueOf(!Boolean.parseBoolean((String)item.getFunctionValuesMap().get("local_power"))));
                EHomeInterface.getINSTANCE().updateDeviceStatus(item.getDevice().getDevId(), 21, map);
            } else
            if ("ZigBeePlug".equals(productName) && item.getAdditionalMap() != null)
            {
                // The ZigBee path runs only when the additional map is non-null; the header uses
                // its topicDevId, a fresh short id, the fixed value 56, the current time in
                // milliseconds and "1".
                Header header = new Header((String)item.getAdditionalMap().get("topicDevId"), StringUtils.generateShortUUID(), 56, System.currentTimeMillis(), "1");
                List list = new ArrayList();
                HashMap map1 = new HashMap();
                map1.put("nameEn", Integer.valueOf(0));
                map1.put("value", Boolean.valueOf(!Boolean.parseBoolean((String)item.getFunctionValuesMap().get("local_power"))));
                list.add(map1);
                ZigbeeMqttPayload zigbeemqttpayload = new ZigbeeMqttPayload(item.getDevice().getDevId(), list);
                // Serialized only for logging; a new event with the same header and payload is
                // what gets sent.
                Log.d("HomeDeviceListFragment", (new StringBuilder()).append(" ZIGBEE==========").append(FastjsonUtils.serialize(new ZigbeeSendEvent(header, zigbeemqttpayload))).toString());
                EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, zigbeemqttpayload));
            }
        }
    }
