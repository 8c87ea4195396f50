/*
 * Immutable command event holding a protocol number, a timestamp and a BaseMQTTSendData payload,
 * all fixed at construction.
 */
package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.BaseMQTTSendData;

/**
 * A device command; MyMqttService publishes it as JSON {protocol, timestamp, data}.
 */
public class MqttSendEvent {

    private int protocol;
    private long timestamp;
    /**
     * The payload reference is stored as given, so later changes to that object show in the event.
     */
    private BaseMQTTSendData data;

    public MqttSendEvent(int protocol, long timestamp, BaseMQTTSendData data) {
        this.protocol = protocol;
        this.timestamp = timestamp;
        this.data = data;
    }

    public int getProtocol() {
        return protocol;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BaseMQTTSendData getData() {
        return data;
    }
}
