package com.zendevo.ati.whatiesdk.bean;

import java.util.HashMap;

/**
 * The data part of a command sent over MQTT: the device and its data points.
 */
public class BaseMQTTSendData {

    private String devId;
    private HashMap dps;

    public BaseMQTTSendData() {
    }

    public BaseMQTTSendData(String devId) {
        this.devId = devId;
    }

    public BaseMQTTSendData(String devId, HashMap dps) {
        this.devId = devId;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public HashMap getDps() {
        return dps;
    }

    public void setDps(HashMap dps) {
        this.dps = dps;
    }
}
