/*
 * Sends the Paho Android service's trace to android.util.Log under the caller's tag: debug goes to
 * Log.d, and errors and exceptions go to Log.e, with the exception's stack trace.
 */
package com.zendevo.ati.whatiesdk.mqtt.client;

import android.util.Log;

import org.eclipse.paho.android.service.MqttTraceHandler;

/**
 * Writes the MQTT client's trace to the log.
 */
public class TraceCallback implements MqttTraceHandler {

    @Override
    public void traceDebug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void traceError(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void traceException(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
