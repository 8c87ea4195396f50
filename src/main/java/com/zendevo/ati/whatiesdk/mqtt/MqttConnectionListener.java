/*
 * Callbacks for MqttConnection: decoded messages go to onZigbeeReceive or onMqttReceive by topic,
 * and ConnectionStatusListener calls the three status methods.
 */
package com.zendevo.ati.whatiesdk.mqtt;

import com.zendevo.ati.whatiesdk.event.MqttReceiveEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;

public interface MqttConnectionListener {
    void onMqttReceive(MqttReceiveEvent mqttReceiveEvent);
    void onZigbeeReceive(ZigbeeReceiveEvent zigbeeReceiveEvent);
    void onConnected();
    void onConnectionError();
    void onConnectionLost();
}
