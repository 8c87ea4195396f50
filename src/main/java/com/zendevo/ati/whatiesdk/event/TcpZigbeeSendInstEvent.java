/*
 * Wraps a single DeviceTcp so it can travel as an event.
 */
package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.DeviceTcp;

//指令下发
public class TcpZigbeeSendInstEvent {

    private DeviceTcp deviceTcp;

    /**
     * The only constructor, so a DeviceTcp must be supplied up front.
     */
    public TcpZigbeeSendInstEvent(DeviceTcp deviceTcp) {
        this.deviceTcp = deviceTcp;
    }

    public DeviceTcp getDeviceTcp() {
        return deviceTcp;
    }

    public void setDeviceTcp(DeviceTcp deviceTcp) {
        this.deviceTcp = deviceTcp;
    }

}
