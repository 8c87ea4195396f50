package com.zendevo.ati.whatiesdk.event;

/**
 * The status ("Online"/"Offline") of the device at index in EHome's own device list.
 */
public class MqttReceiveStatusEvent {

    private int index;
    private String status;

    public MqttReceiveStatusEvent(int index, String status) {
        this.index = index;
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public String getStatus() {
        return status;
    }
}
