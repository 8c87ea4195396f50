/*
 * Serializable bean for one device row in a scene's device selection, pairing the device's ids and
 * display names with a checked flag; NightLightInfo holds a list of these. Values come through the
 * six-argument constructor or the setters and are never validated.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class TriggerDeviceVO implements Serializable{

    private int sceneRelationId;//智能场景情况规则ID
    /**
     * The numeric deviceId and the String devId are both stored, and neither is derived from the
     * other.
     */
    private int deviceId;//  设备的 ID
    private String devId;// 设备ID
    private String deviceName;// 设备名称
    private String productTypeName;// 设备类型
    /**
     * Reads false when the instance comes from the no-argument constructor and is never set.
     */
    private boolean checked; //选中状态

    public TriggerDeviceVO() {
    }

    /**
     * Parameters follow the field order, ending with checked.
     */
    public TriggerDeviceVO(int sceneRelationId, int deviceId, String devId, String deviceName, String productTypeName, boolean checked) {
        this.sceneRelationId = sceneRelationId;
        this.deviceId = deviceId;
        this.devId = devId;
        this.deviceName = deviceName;
        this.productTypeName = productTypeName;
        this.checked = checked;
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

    public String getProductTypeName() {
        return productTypeName;
    }

    public int getSceneRelationId() {
        return sceneRelationId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setSceneRelationId(int sceneRelationId) {
        this.sceneRelationId = sceneRelationId;
    }
}
