package com.zendevo.ati.whatiesdk.mqtt.support;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message as it arrived, with its topic.
 */
public class ReceivedMessage {

    private final String topic;
    private final MqttMessage message;

    public ReceivedMessage(String topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
    }
}
