/*
 * Paho MqttCallback that forwards each message to the MqttConnection ConnectionManager holds for
 * clientHandle and records a lost link there; delivery completion is ignored.
 */
package com.zendevo.ati.whatiesdk.mqtt.client;

import android.content.Context;

import com.zendevo.ati.whatiesdk.mqtt.MqttConnection;
import com.zendevo.ati.whatiesdk.mqtt.persistence.ConnectionManager;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Hands each arriving message to the connection of clientHandle, and marks it CONNECTION_LOST when
 * the link drops.
 */
public class MessageCallback implements MqttCallback {

    private final Context context;
    private final String clientHandle;

    public MessageCallback(Context context, String clientHandle) {
        this.context = context;
        this.clientHandle = clientHandle;
    }

    /**
     * Looked up afresh on each call rather than cached, so it follows whatever connection
     * ConnectionManager holds for the handle at that moment.
     */
    private MqttConnection connection() {
        return ConnectionManager.getInstance(context).getConnection(clientHandle);
    }

    @Override
    public void connectionLost(Throwable cause) {
        // The log entry is added before the status changes; a null cause shows as the text "null".
        connection().addAction("Connection lost: " + cause);
        connection().setStatus(MqttConnection.ConnectionStatus.CONNECTION_LOST);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        connection().messageArrived(topic, message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
