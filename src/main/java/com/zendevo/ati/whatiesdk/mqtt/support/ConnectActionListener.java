package com.zendevo.ati.whatiesdk.mqtt.support;

import android.content.Context;

import com.zendevo.ati.whatiesdk.mqtt.MqttConnection;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Hears how a connect or subscribe of a connection ended. A connect marks the connection CONNECTED
 * or ERROR; every outcome goes into the connection's history. args holds the client id (connect)
 * or the topic (subscribe).
 */
public class ConnectActionListener implements IMqttActionListener {

    public enum ActionType {
        CONNECT,
        SUBSCRIBE
    }

    private final ActionType action;
    private final MqttConnection connection;
    private final String[] args;

    public ConnectActionListener(Context context, ActionType action, MqttConnection connection, String[] args) {
        this.action = action;
        this.connection = connection;
        this.args = args;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        if (action == ActionType.CONNECT) {
            connection.addAction("Client " + args[0] + " connected");
            connection.setStatus(MqttConnection.ConnectionStatus.CONNECTED);
        } else {
            connection.addAction("Subscribed to " + args[0]);
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        if (action == ActionType.CONNECT) {
            connection.addAction("Client " + args[0] + " failed to connect: " + exception);
            connection.setStatus(MqttConnection.ConnectionStatus.ERROR);
        } else {
            connection.addAction("Failed to subscribe to " + args[0] + ": " + exception);
        }
    }
}
