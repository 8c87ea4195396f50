package com.zendevo.ati.whatiesdk.event;

/**
 * An own device was switched off; index is its place in EHome's list.
 */
public class MqttReceiveOffEvent {

    private int index;
    private String devId;

    public MqttReceiveOffEvent(int index, String devId) {
        this.index = index;
        this.devId = devId;
    }

    public int getIndex() {
        return index;
    }

    public String getDevId() {
        return devId;
    }
}
