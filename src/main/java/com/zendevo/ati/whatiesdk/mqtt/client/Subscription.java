package com.zendevo.ati.whatiesdk.mqtt.client;

/**
 * The subscription as MqttConnectionManager makes it (one thing with support/model.Subscription).
 */
public class Subscription extends com.zendevo.ati.whatiesdk.mqtt.support.Subscription {

    public Subscription(String topic, int qos, String clientHandle, boolean notify) {
        super(topic, qos, clientHandle, notify);
    }
}
