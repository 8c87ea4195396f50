/*
 * Mutable event holder for a list type, a position and a devId, each with a getter and a setter.
 */
package com.zendevo.ati.whatiesdk.event;

/**
 * A device's state changed; index is its place in the list of that type in EHome.
 */
public class DeviceStatusNotifyEvent {

    private ListType listType;
    /**
     * An index goes stale once EHome's list changes, since removeDevice shifts later entries down;
     * devId allows a recheck with indexOf.
     */
    private int index;
    private String devId;

    public DeviceStatusNotifyEvent(ListType listType, int index, String devId) {
        this.listType = listType;
        this.index = index;
        this.devId = devId;
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Selects between EHome's own and shared device lists.
     */
    public enum ListType {
        DEVICES_LIST,
        SHARED_DEVICES_LIST
    }
}
