package com.zendevo.ati.whatiesdk.mqtt;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendevo.ati.ehomesdk.R;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.event.MqttReceiveEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;
import com.zendevo.ati.whatiesdk.mqtt.persistence.ActionCallback;
import com.zendevo.ati.whatiesdk.mqtt.persistence.ConnectionDatabase;
import com.zendevo.ati.whatiesdk.mqtt.persistence.PersistenceException;
import com.zendevo.ati.whatiesdk.mqtt.support.ConnectActionListener;
import com.zendevo.ati.whatiesdk.mqtt.support.ReceivedMessage;
import com.zendevo.ati.whatiesdk.mqtt.support.Subscription;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Class of the connection parameters for the MQTT broker which the client wants to establish a
 * connection with.
 */
public class MqttConnection {

  /**
   * Receives every forwarded message. It is only used for subscribed topics whose subscription has
   * notify enabled.
   */
  private MqttConnectionListener eventListener;
  /**
   * ConnectionStatusListener only reacts to CONNECTED, ERROR and CONNECTION_LOST. The other states
   * are tracked but cause no callback.
   */
  public enum ConnectionStatus {
        /**
         * indicates that the connection is being established
         */
        CONNECTING,		
        /**
         * indicates that the client is connected
         */
        CONNECTED,		
        /**
         * indicates that the last attempt to connect has failed
         */
        CONNECTED_FAILED,
        /**
         * indicates that the last attempt to disconnect has failed
         */
        DISCONNECTED_FIALED,
        /**
         * indicates that a disconnection is in progress
         */
        DISCONNECTING,
        /**
         * indicates that the client is not connected
         */
        DISCONNECTED,
        /**
         * indicates the connection between a connected client and the server has been lost
         */
        CONNECTION_LOST,
        /**
         * indicates an error occurred during the connection
         */
        ERROR,
        /**
         * indicates that the connection status is unknown
         */
        NONE
		}

  //Connection parameters
  private String key = null;
  private String clientId = null;
  private String host = null;
  private int port = 0;
  /**
   * Starts as NONE until setStatus is called.
   */
  private ConnectionStatus status = ConnectionStatus.NONE;
  private ArrayList<String> history = null;
  private MqttAndroidClient client = null;
  /**
   * Called synchronously and in registration order by firePropertyChange.
   */
  private final ArrayList<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();
  private Context context = null;
  private boolean cleanSession = true;
  /**
   * The id of the connection's row, set by ConnectionDatabase.persistConnection. Defaults to -1.
   */
  private long persistenceId = -1;
  private MqttConnectOptions connectOptions;

  /**
   * Keyed by topic, so at most one subscription exists per topic.
   */
  private final Map<String, Subscription> subscriptions = new HashMap<String, Subscription>();
  /**
   * The newest message is at index 0. Nothing in this class removes entries.
   */
  private final ArrayList<ReceivedMessage> receivedMessages = new ArrayList<ReceivedMessage>();
  private final ArrayList<ActionCallback> actionCallbacks = new ArrayList<ActionCallback>();

  /**
   * Constructor which creates a connection specified by the parameters
   *
   * @param connectionKey key identifying this connection
   * @param clientId MQTT client id
   * @param serverHostName hostname of the broker
   * @param port port of the broker
   */
  private MqttConnection(String connectionKey, String clientId, String serverHostName, int port,
                         Context context, MqttAndroidClient client, boolean cleanSession, MqttConnectionListener eventListener) {

    this.key = connectionKey;
    this.clientId = clientId;
    this.host = serverHostName;
    this.port = port;
    this.context = context;
    this.client = client;
    this.cleanSession =cleanSession;
    this.eventListener=eventListener;
    this.history = new ArrayList<String>();
    // Needs context and history to be set first, because addAction reads both.
    addAction("Client: " + clientId + " created");
  }

  /**
   * Creates a MqttAndroidClient and a MqttConnection object
   * @param clientHandle - key identifying the connection
   * @param clientId - MQTT TCP clientId
   * @param brokerHostname - hostname of the broker
   * @param port - port
   * @param context - context
   * @param appSsl - true or false
   * @param eventListener - receives messages and connection status changes
   * @return a MqttConnection object
   */

  public static MqttConnection create(String clientHandle, String clientId, String brokerHostname, int port,Context context,boolean appSsl, MqttConnectionListener eventListener) {

    // Create the URI based on properties
    StringBuilder uri = new StringBuilder();
    // The scheme follows appSsl. The same flag is also passed as cleanSession to the constructor.
    if (appSsl) {
      uri.append("ssl://");
    }
    else {
      uri.append("tcp://");
    }

    uri.append(brokerHostname).append(":").append(port);

    // Only creates the client. Connecting and connect options are handled elsewhere.
    MqttAndroidClient client = new MqttAndroidClient(context, uri.toString(), clientId);
    MqttConnection connection = new MqttConnection(clientHandle, clientId, brokerHostname, port, context, client,appSsl, eventListener);
    return connection;
  }

  /**
   * addAction - Appends the timestamp to the action and adds
   * it to its History
   *
   * @param result the action text
   */

  public void addAction(String result) {
    // Uses the device locale's short date and time format.
    String time = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT).format(new Date());
    String timeAndAction = context.getString(R.string.timestamp, time);
    // The action text comes first and the formatted timestamp resource follows it.
    timeAndAction = result + timeAndAction;
    history.add(timeAndAction);

    //Notify any listeners of this event
    firePropertyChange(new PropertyChangeEvent(this, "history", null, null));
  }

  public void subscribe(Subscription subscription) throws MqttException {
    // A second subscription for a topic already tracked is ignored, even if its QoS differs.
    if (!subscriptions.containsKey(subscription.getTopic())) {

      //keep track of the subscription on this connection so we can update the UI
      //when data arrives on any of the subscriptions for this connectionHandle
      //We track by topic as there may be more than one subscription for a given connection
      String[] topics=new String[1];
      topics[0]=subscription.getTopic();
      ConnectActionListener subConnectActionListener = new ConnectActionListener(context, ConnectActionListener.ActionType.SUBSCRIBE, this, topics);

      // The subscribe request is issued before persistence. If persisting fails, the request has
      // still been sent, but the topic is not added to the local map.
      getClient().subscribe(subscription.getTopic(), subscription.getQos(), null, subConnectActionListener);

      ConnectionDatabase userDatabase = new ConnectionDatabase(context);
      try {
        // Persist the subscription to the database
        long dbId = userDatabase.querySubscription(subscription);
        // -1 indicates the data does not exist, so we need to create it
        dbId = dbId == -1 ? userDatabase.persistSubscription(subscription) : userDatabase
            .querySubscription(subscription);
        // Need to track the id so we can disconnect and delete when required
        subscription.setPersistenceId(dbId);
      }
      catch (PersistenceException e) {
        // Unable to persist the subscription, throw this so it can be caught
        // and handled by interested parties
        throw new MqttException(e);
      }
      // Keep local track of the subscription
      subscriptions.put(subscription.getTopic(), subscription);
    }
  }

  public void unsubscribe(Subscription subscription) throws MqttException {
      // Unknown topics are a no-op. Otherwise the local entry goes before the database row is
      // deleted.
      if(subscriptions.containsKey(subscription.getTopic())){
          getClient().unsubscribe(subscription.getTopic());
          subscriptions.remove(subscription.getTopic());
          ConnectionDatabase userDatabase = new ConnectionDatabase(context);
          userDatabase.deleteSubscription(subscription);
      }
  }

  /**
   * messageArrived - Stores the received message and passes it on to the
   * event listener when its topic is subscribed
   *
   * @param topic
   *            topic the message arrived on
   * @param message
   *            the received message
   */

  public void messageArrived(String topic, MqttMessage message) {
    ReceivedMessage receivedMessage = new ReceivedMessage(topic, message);
    // Every message is stored, including those on topics with no subscription.
    receivedMessages.add(0, receivedMessage);
    Log.d("Connection","messageArrived:   ！subscriptions.containsKey(topic) "+topic);
    // Matching is exact on the topic string, so wildcard subscriptions never match here.
    if (subscriptions.containsKey(topic)) {
      Log.d("Connection","messageArrived:   subscriptions.containsKey(topic) "+topic);
      Subscription subscription = subscriptions.get(topic);
      subscription.setLastMessage(new String(message.getPayload()));
      // The last message is recorded even when notify is disabled; only forwarding depends on the
      // flag.
      if(subscription.isNotifyEnabled()){
          String[] args = new String[3];
          args[0] = getId();
          args[1] = new String(message.getPayload());
          args[2] = topic;
            // Uses contains, not startsWith, so either marker anywhere in the topic routes to the
            // zigbee path.
            if(topic.contains("d9lab/zigbee/device/out/")||topic.contains("d9lab/zigbee/app/in/")){
                Log.d("Connection","messageArrived:   contains(Code.MQTT_ZIGBEE_OUT_TOPIC) "+topic);
                JSONObject obj =JSON.parseObject(new String(message.getPayload()));
                Header mqttHeader= new Header();
                // A missing "header" object leaves an empty Header instead of null.
                if (obj.getJSONObject("header") != null) {
                    mqttHeader = FastjsonUtils.deserialize(obj.getJSONObject("header").toString(), Header.class);
                }
                // The payload is handed on as JSON text, not as a parsed object.
                String mqttPayload = obj.getJSONObject("payload").toString();
                ZigbeeReceiveEvent gatewayOutLineEvent=new ZigbeeReceiveEvent();
                gatewayOutLineEvent.setTopic(topic);
                gatewayOutLineEvent.setHeader(mqttHeader);
                gatewayOutLineEvent.setPayload(mqttPayload);
                eventListener.onZigbeeReceive(gatewayOutLineEvent);
            }else{
                Log.d("Connection","messageArrived:   topic) "+topic);
                // The whole body must be JSON matching MqttReceiveEvent. The topic is overwritten
                // from the actual arrival topic.
                MqttReceiveEvent mqttReceiveEvent= FastjsonUtils.deserialize(new String(message.getPayload()), MqttReceiveEvent.class);
                mqttReceiveEvent.setTopic(topic);
                eventListener.onMqttReceive(mqttReceiveEvent);
            }

        }
    }
    // Runs for every arrival, subscribed or not, always with a null argument.
    for (ActionCallback callback : actionCallbacks) {
      callback.onAction(null);
    }

  }


    public void setPersistenceId(long persistenceId) {
    this.persistenceId = persistenceId;
  }

  /**
   * Registers a listener
   *
   * @param listener
   *            the PropertyChangeListener
   */

  public void addListener(PropertyChangeListener listener) {
    listeners.add(listener);
  }

  /**
   * setStatus - Sets the status and fires the property change
   *
   * @param status
   *            the new connection status
   */

  public void setStatus(ConnectionStatus status) {
    this.status = status;
    // The new status is placed in the old-value slot and the new value is null.
    // ConnectionStatusListener depends on this by reading getOldValue.
    firePropertyChange(new PropertyChangeEvent(this, "connectionStatus", status, null));
  }

  /**
   * firePropertyChange - Passes the event to every registered listener
   *
   * @param event
   *            the property change event
   */

  private void firePropertyChange(PropertyChangeEvent event) {
    // Listeners run on the caller's thread. Adding a listener while this loop runs makes the
    // ArrayList iterator throw ConcurrentModificationException.
    Iterator<PropertyChangeListener> iterator = listeners.iterator();
    while (iterator.hasNext()) {
      PropertyChangeListener listener = iterator.next();
      listener.propertyChange(event);
    }
  }

  /**
   * Set the connection options
   * @param connectOptions
   */
  public void setConnectOptions(MqttConnectOptions connectOptions) {
      this.connectOptions = connectOptions;
  }

  /**
   * Get the key identifying this connection
   */
  public String getKey() {
    return key;
  }

  /**
   * Get the clientId
   */
  public String getId() {
    return clientId;
  }

  /**
   * Get the host
   */
  public String getHostName() {
    return host;
  }

  /**
   * Get the port
   */
  public int getPort() {
    return port;
  }

  /**
   * Get the client
   */
  public MqttAndroidClient getClient() {
    return client;
  }

  public MqttConnectOptions getConnectOptions() {
      return connectOptions;
  }

  /**
   * Connections are equal when their keys are equal, whatever their client, host or status.
   */
  public boolean equals(Object other) {
    if (!(other instanceof MqttConnection))
      return false;

    MqttConnection otherConnection = (MqttConnection) other;
    return this.key.equals(otherConnection.key);

  }

  /**
   * Returns a String representation of the object
   *
   * @return
   *          String
   */

  public String toString() {
    StringBuffer result = new StringBuffer();
    result.append(clientId).append("\n ");
    // CONNECTED_FAILED, DISCONNECTED_FIALED and CONNECTION_LOST add no status text, only the
    // client id and host.
    switch (status) {
      case CONNECTED:
        result.append(context.getString(R.string.connection_connected_to));
        break;
      case CONNECTING:
        result.append(context.getString(R.string.connection_connecting_to));
        break;
      case DISCONNECTED:
        result.append(context.getString(R.string.connection_disconnected_from));
        break;
      case DISCONNECTING:
        result.append(context.getString(R.string.connection_disconnecting_from));
        break;
      case ERROR:
        result.append(context.getString(R.string.connection_error_connecting_to));
        break;
      case NONE:
        result.append(context.getString(R.string.connection_unknown_status));
        break;
    }
    result.append(" ").append(host);
    return result.toString();
  }

  public int getCleanSessionFlag() {
    // Gives 1 for a clean session and 0 otherwise.
    return cleanSession ? 1 : 0;
  }

  public ArrayList<Subscription> getSubscriptions() {
    // Returns a new list, so changes to it do not affect the tracked subscriptions.
    ArrayList<Subscription> scriptions = new ArrayList<Subscription>();
    scriptions.addAll(subscriptions.values());
    return scriptions;
  }
}
