/*
 * Callbacks for device data-point reports, received Zigbee messages and a session reset.
 */
package com.zendevo.ati.whatiesdk.tcp;

import com.zendevo.ati.whatiesdk.bean.DeviceTcp;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;

public interface ZigbeeTcpListener {
    public void onDeviceTcpUpdate(DeviceTcp deviceTcp);
    public void onZigbeeReceived(ZigbeeReceiveEvent event);
    public void onSessionReset();
}
