package com.zendevo.ati.whatiesdk.mqtt.model;

/**
 * A topic subscription of one connection (clientHandle), as ConnectionDatabase stores it; id is
 * its row id once stored. support.Subscription and client.Subscription are this same thing.
 */
public class Subscription {

    private String topic;
    private int qos;
    private String clientHandle;
    private boolean notify;
    private long id = -1;

    public Subscription(String topic, int qos, String clientHandle, boolean notify) {
        this.topic = topic;
        this.qos = qos;
        this.clientHandle = clientHandle;
        this.notify = notify;
    }

    public String getTopic() {
        return topic;
    }

    public int getQos() {
        return qos;
    }

    public String getClientHandle() {
        return clientHandle;
    }

    public boolean isNotify() {
        return notify;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Subscription{topic='" + topic + "', qos=" + qos + ", clientHandle='" + clientHandle
                + "', notify=" + notify + ", id=" + id + "}";
    }
}
