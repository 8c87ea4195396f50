package com.zendevo.ati.whatiesdk.event;

/**
 * The status ("Online"/"Offline") of the device at index in EHome's shared device list.
 */
public class MqttReceiveSharedStatusEvent {

    private int index;
    private String status;

    public MqttReceiveSharedStatusEvent(int index, String status) {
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
