/*
 * Plain mutable carrier of a topic, a Header and an untyped payload for a gateway reset; no
 * validation happens and references are kept as given.
 */
package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.Header;

public class GatewayResetEvent {

    private Header header;
    private Object payload;
    private String topic;

    /**
     * Leaves topic, header and payload all null until the setters fill them.
     */
    public GatewayResetEvent() {
    }

    public GatewayResetEvent(String topic, Header header, Object payload) {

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
