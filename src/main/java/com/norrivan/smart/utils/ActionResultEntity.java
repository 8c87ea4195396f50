/*
 * Extends the SDK Device bean with an action result: a raw dps JSON string, its parsed map and an
 * integer state. setId(Context,int) looks the device up in the local database to copy its device
 * id before storing the numeric id.
 */
package com.norrivan.smart.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.Device;
import com.norrivan.smart.database.db.DeviceDaoOpe;

import java.io.Serializable;
import java.util.HashMap;

public class ActionResultEntity extends Device implements Serializable {
    private String dps;
    private HashMap<String, Object> dpsMap;
    private int state;

    public HashMap<String, Object> getDpsMap() {
        return dpsMap;
    }

    public String getDps() {
        return dps;
    }

    /**
     * Parses before assigning, so a parse exception leaves dps and dpsMap both unchanged and in
     * step.
     */
    public void setDps(String v) {
        dpsMap = JSONObject.parseObject(v, new TypeReference<HashMap<String, Object>>() {
        });
        dps = v;
    }

    public void setId(Context context, int id) {
        super.setDevId(DeviceDaoOpe.queryDeviceVoById(context, id).getDevice().getDevId());
        super.setId(id);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ActionResultEntity(int state) {
        this.state = state;
    }

    public ActionResultEntity() {
    }
}
