/*
 * Immutable event holding the bound gateway's devId and name, set once in the constructor and only
 * read afterwards.
 */
package com.zendevo.ati.whatiesdk.event;

/**
 * A gateway was bound to the user.
 */
public class GatewayBindEvent {

    private String devId;
    private String name;

    public GatewayBindEvent(String devId, String name) {
        this.devId = devId;
        this.name = name;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }
}
