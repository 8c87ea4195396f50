package com.zendevo.ati.whatiesdk.event;

import java.util.HashMap;

/**
 * A device confirmed a countdown of duration seconds, with the power it will switch to or the
 * data points it will set.
 */
public class MqttSetCdSuccessEvent {

    private String devId;
    private int duration;
    private Boolean power;
    private HashMap<String, Object> dps;

    public MqttSetCdSuccessEvent(String devId, int duration, Boolean power) {
        this.devId = devId;
        this.duration = duration;
        this.power = power;
    }

    public MqttSetCdSuccessEvent(String devId, int duration, HashMap<String, Object> dps) {
        this.devId = devId;
        this.duration = duration;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    public int getDuration() {
        return duration;
    }

    public Boolean getPower() {
        return power;
    }

    public HashMap<String, Object> getDps() {
        return dps;
    }
}
