/*
 * Describes one device entry in a gateway's lists, as used by GatewayInfo: its numeric and string
 * ids, online flag, name, product type name, icon path, last report time and a string map of
 * function values. It is a serializable bean with a full constructor and plain accessors. The
 * online flag and update time are boxed, so they can be absent, while deviceId is a primitive that
 * defaults to 0.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.HashMap;

public class GatewayDeviceLogList implements Serializable {
    /**
     * deviceId : 0                //设备ID
     * online : true               //设备是否在线
     * devId : string              //设备id
     * deviceName : string         //设备名称
     * productTypeName : string    //产品类型名称
     * iconPath : string           //图标路径
     * updateTime : 0              //上报时间
     */

    private int deviceId;//设备ID
    /**
     * Boxed Boolean: getOnline can return null, and unboxing that into a boolean, as in if
     * (item.getOnline()), throws NullPointerException.
     */
    private Boolean online;//设备是否在线
    private String devId;//设备id
    private String deviceName;//设备名称
    private String productTypeName;//产品类型名称
    private String iconPath;//图标路径
    /**
     * Boxed Long with the same null rule as online; compare or unbox only after a null check.
     */
    private Long updateTime;//上报时间
    /**
     * Holds strings for both keys and values, as in DeviceVo, and stays null unless passed in.
     */
    private HashMap<String, String> functionValuesMap;


    public GatewayDeviceLogList() {
    }

    public GatewayDeviceLogList(int deviceId, Boolean online, String devId, String deviceName, String productTypeName, String iconPath, Long updateTime, HashMap<String, String> functionValuesMap) {
        this.deviceId = deviceId;
        this.online = online;
        this.devId = devId;
        this.deviceName = deviceName;
        this.productTypeName = productTypeName;
        this.iconPath = iconPath;
        this.updateTime = updateTime;
        this.functionValuesMap = functionValuesMap;
    }

    public String getDevId() {
        return devId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public HashMap<String, String> getFunctionValuesMap() {
        return functionValuesMap;
    }

    public String getIconPath() {
        return iconPath;
    }

    public Boolean getOnline() {
        return online;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFunctionValuesMap(HashMap<String, String> functionValuesMap) {
        this.functionValuesMap = functionValuesMap;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
