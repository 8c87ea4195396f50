package com.zendevo.ati.whatiesdk.mqtt.client;

import android.content.Context;

import com.zendevo.ati.whatiesdk.mqtt.MqttConnection;

/**
 * The same listener as support.ConnectActionListener, under the name MqttConnectionManager uses.
 */
public class ConnectActionListener extends com.zendevo.ati.whatiesdk.mqtt.support.ConnectActionListener {

    public ConnectActionListener(Context context, ActionType action, MqttConnection connection, String[] args) {
        super(context, action, connection, args);
    }
}
