package com.zendevo.ati.whatiesdk.event;

/**
 * A gateway reported its information.
 */
public class MqttINFOEvent {

    public MqttINFOEvent() {
    }
}
