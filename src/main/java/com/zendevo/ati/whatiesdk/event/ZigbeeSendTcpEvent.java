package com.zendevo.ati.whatiesdk.event;

import com.zendevo.ati.whatiesdk.bean.Header;

/**
 * A gateway command for the LAN TCP link; TcpService sends it as JSON {header, payload}.
 */
public class ZigbeeSendTcpEvent {

    private Header header;
    private Object payload;

    public ZigbeeSendTcpEvent(Header header, Object payload) {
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
