/*
 * MqttConnection.messageArrived turns the whole text of an incoming message into this class with
 * fastjson, sets its topic to the one the message arrived on, and passes it to onMqttReceive.
 */
package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.MQTTReceiveData;

public class MqttReceiveEvent {
    private int protocol;
    private long timestamp;
    private MQTTReceiveData data;
    /**
     * messageArrived always overwrites this with the arrival topic, whatever the JSON held.
     */
    private String topic;

    /**
     * Keep the no-arg constructor and setters: fastjson builds this bean from message JSON in
     * messageArrived.
     */
    public MqttReceiveEvent() {
    }

    /**
     * Leaves topic null; callers that need it must use the four-argument form or setTopic.
     */
    public MqttReceiveEvent(int protocol, long timestamp, MQTTReceiveData data) {
        this.protocol = protocol;
        this.timestamp = timestamp;
        this.data = data;
    }

    public MqttReceiveEvent(int protocol, long timestamp, String topic, MQTTReceiveData data) {
        this.protocol = protocol;
        this.timestamp = timestamp;
        this.topic = topic;
        this.data = data;
    }

    public MQTTReceiveData getData() {
        return data;
    }

    public int getProtocol() {
        return protocol;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTopic() {
        return topic;
    }

    public void setData(MQTTReceiveData data) {
        this.data = data;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
