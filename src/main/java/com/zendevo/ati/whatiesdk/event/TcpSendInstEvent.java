package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.DeviceTcp;

/**
 * A device command for the LAN TCP link; TcpService sends it.
 */
public class TcpSendInstEvent extends TcpZigbeeSendInstEvent {

    public TcpSendInstEvent(DeviceTcp deviceTcp) {
        super(deviceTcp);
    }
}
