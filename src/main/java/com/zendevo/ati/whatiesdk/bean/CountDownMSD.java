package com.zendevo.ati.whatiesdk.bean;

import java.util.HashMap;

/**
 * A countdown command: duration in seconds, the strip it applies to, the user who set it, and
 * whether it sets (true) or clears it.
 */
public class CountDownMSD extends BaseMQTTSendData {

    private int duration;
    private int strip;
    private int userId;
    private boolean set;

    public CountDownMSD(String devId, HashMap dps, int duration, int strip, int userId, boolean set) {
        super(devId, dps);
        this.duration = duration;
        this.strip = strip;
        this.userId = userId;
        this.set = set;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStrip() {
        return strip;
    }

    public void setStrip(int strip) {
        this.strip = strip;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }
}
