/*
 * Holds the header fields of one message: device id, message id, protocol number, timestamp and
 * version string, as a serializable bean with no logic.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class Header implements Serializable {
    private String devId;//设备id
    private String messageId;//消息id
    private int protocol;//协议id
    /**
     * Stored as a long with no unit or range enforced here.
     */
    private long timestamp;//时间戳
    private String version;//版本号

    public Header() {
    }

    /**
     * Arguments follow the field order, devId first and version last, and are stored without
     * checks.
     */
    public Header(String devId, String messageId, int protocol, long timestamp, String version) {
        this.devId = devId;
        this.messageId = messageId;
        this.protocol = protocol;
        this.timestamp = timestamp;
        this.version = version;
    }

    public String getDevId() {
        return devId;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getProtocol() {
        return protocol;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
