package com.zendevo.ati.whatiesdk.mqtt;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * An asynchronous event listener that monitors events associated with the
 * connection as a whole
 */
public class ConnectionStatusListener implements PropertyChangeListener {

  /**
   * Bridges MqttConnection status events to MqttConnectionListener callbacks.
   */
  private MqttConnectionListener connectionListener;

  public ConnectionStatusListener(MqttConnectionListener listener) {
    super();
    this.connectionListener=listener;
  }

  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    // Determine which event has occurred
    String propertyName = event.getPropertyName();
    // History events also reach this listener and are ignored here.
    if (!propertyName.equals("connectionStatus")) {
      // Not a connection status change
      return;
    }

     // Reads the old value because MqttConnection.setStatus stores the new status there. A null
     // value would throw here.
     switch ((MqttConnection.ConnectionStatus) event.getOldValue()) {
     case CONNECTING:
       break;
     // Fires once for each setStatus(CONNECTED) call, including repeated ones.
     case CONNECTED:
       connectionListener.onConnected();
       break;
     case DISCONNECTED:
       break;
     case DISCONNECTING:
     case CONNECTED_FAILED:
     case DISCONNECTED_FIALED:
       break;
     case ERROR:
       connectionListener.onConnectionError();
       break;
     case CONNECTION_LOST:
         connectionListener.onConnectionLost();
         break;
     case NONE:
       break;
     }
  }
}
