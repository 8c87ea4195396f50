package com.zendevo.ati.whatiesdk.event;

/**
 * An shared device was switched off; index is its place in EHome's list.
 */
public class MqttReceiveSharedOffEvent {

    private int index;
    private String devId;

    public MqttReceiveSharedOffEvent(int index, String devId) {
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
