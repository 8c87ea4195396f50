/*
 * Pairs a device id with an untyped List of data points; both fields have package access, and
 * getDps returns the held list itself, so edits through it change this payload.
 */
package com.norrivan.smart.zigbeeBean;

import java.util.List;

public class ZigbeeMqttPayload {
    String devId;
    List<Object> dps;

    public ZigbeeMqttPayload() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public ZigbeeMqttPayload(String devId, List<Object> dps) {
        this.devId = devId;
        this.dps = dps;
    }

    public List<Object> getDps() {
        return dps;
    }

    public void setDps(List<Object> dps) {
        this.dps = dps;
    }
}
