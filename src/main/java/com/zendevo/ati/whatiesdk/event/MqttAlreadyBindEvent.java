package com.zendevo.ati.whatiesdk.event;

/**
 * The device is already bound to the account with this email.
 */
public class MqttAlreadyBindEvent {

    private String devId;
    private String email;
    private String devName;

    public MqttAlreadyBindEvent(String devId, String email, String devName) {
        this.devId = devId;
        this.email = email;
        this.devName = devName;
    }

    public String getDevId() {
        return devId;
    }

    public String getEmail() {
        return email;
    }

    public String getDevName() {
        return devName;
    }
}
