/*
 * Pairs a device id with its data points for one LAN TCP frame; LightTcp extends it with a light
 * mode.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.util.HashMap;

/**
 * A device frame on the LAN TCP link, in both directions.
 */
public class DeviceTcp {

    private String devId;
    private HashMap<String, Object> dps;

    public DeviceTcp() {
    }

    /**
     * Accepts a raw HashMap and stores it without a check, so non-String keys surface only where
     * getDps() entries are read.
     */
    public DeviceTcp(String devId, HashMap dps) {
        this.devId = devId;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public HashMap<String, Object> getDps() {
        return dps;
    }

    public void setDps(HashMap<String, Object> dps) {
        this.dps = dps;
    }
}
