package com.zendevo.ati.whatiesdk.event;

/**
 * An own device was switched on; index is its place in EHome's list.
 */
public class MqttReceiveOnEvent {

    private int index;
    private String devId;

    public MqttReceiveOnEvent(int index, String devId) {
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
