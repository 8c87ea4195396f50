/*
 * Mutable record of a successful bind: a device id, a name and a type string, stored without
 * checks.
 */
package com.zendevo.ati.whatiesdk.event;

public class MqttBindSuccessEvent {
    private String devId;
    private String name;
    /**
     * Starts as an empty string rather than null, so the two-argument constructor and the no-arg
     * constructor both leave it empty.
     */
    private String type = "";


    public MqttBindSuccessEvent() {
    }

    public MqttBindSuccessEvent(String devId, String name) {
        this.devId = devId;
        this.name = name;
    }

    /**
     * Only this constructor and setType replace the empty default.
     */
    public MqttBindSuccessEvent(String devId, String name, String type) {
        this.devId = devId;
        this.name = name;
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
