/*
 * Callbacks TcpService implements to learn of device data-point reports, Zigbee messages and each
 * TcpClient's connected, connect-finished and lost states.
 */
package com.zendevo.ati.whatiesdk.tcp;

import com.zendevo.ati.whatiesdk.bean.DeviceTcp;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;

public interface TcpStateListener {
    public void onDeviceTcpUpdate(DeviceTcp deviceTcp);
    public void onTcpConnected(TcpClient tcpClient);
    public void onZigbeeReceived(ZigbeeReceiveEvent event);
    public void onTcpConnectFinished(TcpClient tcpClient);
    public void onTcpConnectLost(TcpClient tcpClient);
}
