/*
 * Mutable holder of a topic, a Header and an untyped payload for a gateway status change, with no
 * validation; it has one constructor that omits the topic and one that includes it.
 */
package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.Header;

public class GatewayStatusChangeEvent {
    private Header header;
    private Object payload;
    private String topic;

    public GatewayStatusChangeEvent() {
    }

    /**
     * Topic stays null with this constructor unless setTopic is called later.
     */
    public GatewayStatusChangeEvent(Header header, Object payload) {
        this.header = header;
        this.payload = payload;
    }

    /**
     * Fills all three fields at once.
     */
    public GatewayStatusChangeEvent(String topic, Header header, Object payload) {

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
