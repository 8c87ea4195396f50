/*
 * MqttConnection.messageArrived builds one of these for topics containing the zigbee device-out or
 * app-in paths, and hands it to onZigbeeReceive. It sets the topic, a Header parsed from the JSON
 * "header" object or a blank Header when that object is absent, and the payload.
 */
package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.Header;

public class ZigbeeReceiveEvent {

    private Header header;
    /**
     * When built by messageArrived this is a String holding the JSON text of the "payload" object.
     */
    private Object payload;
    private String topic;

    public ZigbeeReceiveEvent() {
    }

    /**
     * Topic stays null here.
     */
    public ZigbeeReceiveEvent(Header header, Object payload) {
        this.header = header;
        this.payload = payload;
    }

    public ZigbeeReceiveEvent(String topic, Header header, Object payload) {

        this.topic = topic;
        this.header = header;
        this.payload = payload;
    }

    public Header getHeader() {
        return header;
    }

    public Object getPayload() {
        return payload;
    }

    public String getTopic() {
        return topic;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
