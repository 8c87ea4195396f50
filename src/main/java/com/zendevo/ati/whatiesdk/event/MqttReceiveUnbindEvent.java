package com.zendevo.ati.whatiesdk.event;

/**
 * A device was unbound; index was its place in the list of that type in EHome.
 */
public class MqttReceiveUnbindEvent {

    private int index;
    private String devId;
    private ListType listType;

    public MqttReceiveUnbindEvent(int index, String devId, ListType listType) {
        this.index = index;
        this.devId = devId;
        this.listType = listType;
    }

    public int getIndex() {
        return index;
    }

    public String getDevId() {
        return devId;
    }

    public ListType getListType() {
        return listType;
    }

    public enum ListType {
        DEVICES_LIST,
        SHARED_DEVICES_LIST
    }
}
