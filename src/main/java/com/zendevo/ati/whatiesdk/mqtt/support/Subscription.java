package com.zendevo.ati.whatiesdk.mqtt.support;

/**
 * The subscription as MqttConnection tracks it: also the last message that arrived on its topic.
 */
public class Subscription extends com.zendevo.ati.whatiesdk.mqtt.model.Subscription {

    private String lastMessage;

    public Subscription(String topic, int qos, String clientHandle, boolean notify) {
        super(topic, qos, clientHandle, notify);
    }

    public void setPersistenceId(long id) {
        setId(id);
    }

    public boolean isNotifyEnabled() {
        return isNotify();
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }
}
