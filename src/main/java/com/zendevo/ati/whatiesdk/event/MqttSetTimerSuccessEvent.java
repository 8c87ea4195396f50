/*
 * Immutable event carrying only the devId of the device whose timer was confirmed.
 */
package com.zendevo.ati.whatiesdk.event;

/**
 * A device confirmed a timer.
 */
public class MqttSetTimerSuccessEvent {

    private String devId;

    public MqttSetTimerSuccessEvent(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
