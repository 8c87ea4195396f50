package com.zendevo.ati.whatiesdk.event;

/**
 * Asks TcpService to close the TCP link of a device.
 */
public class StopTcpEvent {

    private String devId;

    public StopTcpEvent(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
