/*
 * Event with a devId and an optional map of data points; the one-argument constructor leaves dps
 * null.
 */
package com.zendevo.ati.whatiesdk.event;

import java.util.HashMap;

/**
 * A device confirmed that its countdown was cancelled.
 */
public class MqttCancelCdSuccessEvent {

    private String devId;
    private HashMap<String, Object> dps;

    public MqttCancelCdSuccessEvent(String devId) {
        this.devId = devId;
    }

    public MqttCancelCdSuccessEvent(String devId, HashMap<String, Object> dps) {
        this.devId = devId;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    /**
     * Null when built with the devId-only constructor, so receivers must check before use.
     */
    public HashMap<String, Object> getDps() {
        return dps;
    }
}
