/*
 * Carries a gateway's state: alert and light switches, a color string and brightness, plus two
 * lists of GatewayDeviceLogList entries, one held as deviceControlList and one as
 * gatewaySensorList. It declares no constructor, so only the implicit no-argument one exists and
 * every value starts as false, 0 or null until its setter runs.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.List;

public class GatewayInfo implements Serializable {
    private boolean alertStatus;
    private boolean lightStatus;
    /**
     * Kept as a plain String; no format is checked here.
     */
    private String color;
    private int brightness;
    private List<GatewayDeviceLogList> deviceControlList;
    private List<GatewayDeviceLogList> gatewaySensorList;

    public int getBrightness() {
        return brightness;
    }

    public String getColor() {
        return color;
    }

    public List<GatewayDeviceLogList> getDeviceControlList() {
        return deviceControlList;
    }

    public List<GatewayDeviceLogList> getGatewaySensorList() {
        return gatewaySensorList;
    }

    public boolean isAlertStatus() {
        return alertStatus;
    }

    public boolean isLightStatus() {
        return lightStatus;
    }

    public void setAlertStatus(boolean alertStatus) {
        this.alertStatus = alertStatus;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeviceControlList(List<GatewayDeviceLogList> deviceControlList) {
        this.deviceControlList = deviceControlList;
    }

    public void setGatewaySensorList(List<GatewayDeviceLogList> gatewaySensorList) {
        this.gatewaySensorList = gatewaySensorList;
    }

    public void setLightStatus(boolean lightStatus) {
        this.lightStatus = lightStatus;
    }
}
