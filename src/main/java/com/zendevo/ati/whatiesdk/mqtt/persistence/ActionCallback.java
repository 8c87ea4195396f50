package com.zendevo.ati.whatiesdk.mqtt.persistence;

/**
 * Told after each message that arrives on a connection.
 */
public interface ActionCallback {

    void onAction(Object result);
}
