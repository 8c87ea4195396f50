/*
 * Pairs a device id with a list of data-point maps from String keys to any value; the fields have
 * package access, and getDps returns the held list itself, not a copy.
 */
package com.norrivan.smart.zigbeeBean;

import java.util.HashMap;
import java.util.List;

public class Endpoints {
    String devId;
    List<HashMap<String,Object>> dps;

    public Endpoints() {
    }

    public Endpoints(String devId, List<HashMap<String,Object>> dps) {
        this.devId = devId;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public List<HashMap<String,Object>> getDps() {
        return dps;
    }

    public void setDps(List<HashMap<String,Object>> dps) {
        this.dps = dps;
    }
}
