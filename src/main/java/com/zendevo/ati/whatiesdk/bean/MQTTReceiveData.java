/*
 * Decoded data of an incoming MQTT message. One class gathers the fields of several message kinds:
 * device state (devId, dps), a user's name and email, clock changes (duration, executionType) and
 * lightMode. A field that a given message doesn't use keeps its default value.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.util.HashMap;

/**
 * The data part of a message that arrives over MQTT. executionType is 2 when a clock was set
 * and 0 when it was cancelled.
 */
public class MQTTReceiveData {

    private String devId;
    private String devName;
    private String name;
    private String email;
    /**
     * Maps data-point keys to values of any JSON type, so callers must check or cast each value.
     */
    private HashMap<String, Object> dps;
    /**
     * The int fields read 0 when a message omits them, so a missing executionType can't be told
     * apart from the cancel value 0.
     */
    private int duration;
    private int executionType;
    private int lightMode;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public HashMap<String, Object> getDps() {
        return dps;
    }

    public void setDps(HashMap<String, Object> dps) {
        this.dps = dps;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExecutionType() {
        return executionType;
    }

    public void setExecutionType(int executionType) {
        this.executionType = executionType;
    }

    public int getLightMode() {
        return lightMode;
    }

    public void setLightMode(int lightMode) {
        this.lightMode = lightMode;
    }
}
