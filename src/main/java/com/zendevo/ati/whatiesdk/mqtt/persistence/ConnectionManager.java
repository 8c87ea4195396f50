/*
 * Keeps live MQTT connections in memory by key and mirrors them into ConnectionDatabase;
 * getInstance hands out one lazily created shared instance.
 */
package com.zendevo.ati.whatiesdk.mqtt.persistence;

import android.content.Context;

import com.zendevo.ati.whatiesdk.mqtt.MqttConnection;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;

import java.util.HashMap;

public class ConnectionManager {
    private HashMap<String, MqttConnection> connections = null;
    private ConnectionDatabase persistence = null;
    private static ConnectionManager instance;
    public ConnectionManager(Context context) {
        if (persistence == null) {
            persistence = new ConnectionDatabase(context);
        }
        connections = new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the instance keeps the
     * context from the first call.
     */
    public static synchronized ConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionManager(context);
        }
        return instance;
    }

    /**
     * Always caches the connection, but writes it to the database only while the connectInform
     * preference is false. The flag is set to true after the attempt, even when persisting failed.
     */
    public void addConnection(MqttConnection connection, Context context) {
        connections.put(connection.getKey(), connection);
            if (!(boolean) SharedPreferenceUtils.get(context, "connectInform", false)) {
                try {
                    persistence.persistConnection(connection);
                } catch (PersistenceException e) {
                    e.printStackTrace();
                }
             SharedPreferenceUtils.put(context, "connectInform", true);
             }
    }

    public MqttConnection getConnection(String handle) {
        return connections.get(handle);
    }

    /**
     * Empties both the map and the connections table but leaves connectInform true, so later
     * addConnection calls still skip the database.
     */
    public void clearConnections() {
        connections.clear();
        persistence.deleteAllConnections();

      }
}
