/*
 * Pairs a device id string with a list of function point maps, each mapping names to values of any
 * type, as a serializable bean with no logic.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Endpoint implements Serializable {
    private String devId;//设备id
    private List<HashMap<String, Object>> dps;//功能点及值

    public Endpoint() {
    }

    public Endpoint(String devId, List<HashMap<String, Object>> dps) {
        this.devId = devId;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    /**
     * Values are typed Object, so readers must check and cast each one before use.
     */
    public List<HashMap<String, Object>> getDps() {
        return dps;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDps(List<HashMap<String, Object>> dps) {
        this.dps = dps;
    }
}
