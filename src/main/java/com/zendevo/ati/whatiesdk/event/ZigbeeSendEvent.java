package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.Header;

/**
 * A gateway command; MyMqttService publishes it as JSON {header, payload}.
 */
public class ZigbeeSendEvent {

    private Header header;
    private Object payload;

    public ZigbeeSendEvent(Header header, Object payload) {
        this.header = header;
        this.payload = payload;
    }

    public Header getHeader() {
        return header;
    }

    public Object getPayload() {
        return payload;
    }
}
