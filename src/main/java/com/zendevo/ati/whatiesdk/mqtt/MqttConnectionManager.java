/*
 * Holds one shared MQTT connection and offers subscribe, unsubscribe and publish calls on topics
 * made by appending a device id, Zigbee id or user topic value to fixed prefixes. connect() and
 * reconnect() fill a shared MqttConnectModel on their first use and keep it. They then build a
 * fresh MqttConnection, attach status, message and trace callbacks, derive Paho connect options,
 * make it the only connection registered with ConnectionManager and start an asynchronous connect.
 * The Context and listener stored by init() are passed into every MqttConnection built here, so
 * init() is expected to run before any of these. Most Paho and null-pointer failures are caught
 * and printed rather than thrown to the caller.
 */
package com.zendevo.ati.whatiesdk.mqtt;

import android.content.Context;
import android.util.Log;

import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.mqtt.client.ConnectActionListener;
import com.zendevo.ati.whatiesdk.mqtt.client.MessageCallback;
import com.zendevo.ati.whatiesdk.mqtt.client.MqttConnectModel;
import com.zendevo.ati.whatiesdk.mqtt.client.Subscription;
import com.zendevo.ati.whatiesdk.mqtt.client.TraceCallback;
import com.zendevo.ati.whatiesdk.mqtt.persistence.ConnectionManager;
import com.zendevo.ati.whatiesdk.util.AppLifecycleManager;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.LogUtil;

import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttConnectionManager {
    /**
     * Connection settings shared by connect() and reconnect(). They are built only when this is
     * still null, so the random client id and handle stay the same across later reconnects.
     */
    private MqttConnectModel connectModel;
    /**
     * Current connection wrapper, replaced on every connect() or reconnect(). Publish calls catch
     * the NullPointerException raised while it is still null, and the message is dropped.
     */
    private MqttConnection mqttClient;
    private MqttConnectOptions connectOptions;
    private ConnectActionListener connectListener;
    private MqttConnectionListener eventListener;
    private Context mContext;

    /**
     * One-element array handed to each ConnectActionListener. connect() and reconnect() write the
     * current client id into slot 0 before building the listener, so the listener reads it through
     * this shared array.
     */
    private String[] clientIdHolder = new String[1];


    /**
     * Clean session, timeout and keep-alive are always copied from the model. Username, password
     * and the last-will message are set only when they are non-empty strings, so empty values
     * leave Paho's defaults in place. A null string from the model throws NullPointerException at
     * equals.
     */
    private MqttConnectOptions buildConnectOptions(MqttConnectModel connectModel) {

        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(connectModel.isCleanSession());
        options.setConnectionTimeout(connectModel.getTimeout());
        options.setKeepAliveInterval(connectModel.getKeepAlive());

        if (!connectModel.getUsername().equals(""))
            options.setUserName(connectModel.getUsername());

        if (!connectModel.getPassword().equals(""))
            options.setPassword((connectModel.getPassword()).toCharArray());

        // A will is registered only when both topic and message are non-empty. If either is empty,
        // no will is set.
        if (!connectModel.getLwtTopic().equals("")
                && !connectModel.getLwtMessage().equals("")) {
            // The will payload is the message's bytes in the platform default charset, sent with
            // the model's QoS and retained flag.
            options.setWill(connectModel.getLwtTopic(),
                    connectModel.getLwtMessage().getBytes(),
                    connectModel.getLwtQos(),
                    connectModel.isLwtRetained());
        }
        return options;
    }


    private static MqttConnectionManager sInstance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static MqttConnectionManager getInstance() {
        if (sInstance == null) {
            sInstance = new MqttConnectionManager();
        }
        return sInstance;
    }

    /**
     * Only stores the listener and context for later connections and callbacks. No network work
     * happens here.
     */
    public void init(MqttConnectionListener mListener, Context context) {
        eventListener = mListener;
        mContext = context;
    }

    /**
     * Removes the device's outgoing topic from the local subscription list and asks the broker to
     * unsubscribe. Nothing happens when that list is null or empty. Removal depends on
     * Subscription equality, because a new object is built with the same topic, QoS 0, client key
     * and flag rather than reusing the one that was added.
     */
    public void unsubscribeDevice(String devId) {
        String deviceTopic = "d9lab/device/out/" + devId;
        // Creates a client from the stored model when none exists yet, so that getKey() below has
        // an object to read.
        if (mqttClient == null) {
            mqttClient = MqttConnection.create(connectModel.getClientHandle(), connectModel.getClientId(), connectModel.getServerHostName(), connectModel.getServerPort(), mContext, Code.MQTT_SSL.booleanValue(), eventListener);
        }
        Subscription deviceSub = new Subscription(deviceTopic, 0, mqttClient.getKey(), true);
        if (mqttClient.getSubscriptions() != null && mqttClient.getSubscriptions().size() > 0) {
            mqttClient.getSubscriptions().remove(deviceSub);
            try {
                mqttClient.unsubscribe(deviceSub);
                Log.d("MqttClient", "unsubscribeDeviceTopic : " + deviceTopic);
            } catch (MqttException e) {
                System.out.println("MqttException whilst subscribing: " + e.getMessage());
            } catch (NullPointerException nullException) {
                nullException.printStackTrace();
            }
        }

    }

    /**
     * Publishes the string's default-charset bytes to the device's incoming topic, keeping the
     * MqttMessage defaults for QoS and retain.
     */
    public void publishDeviceMessage(String message, String devId) {
        MqttMessage mqttMessage = new MqttMessage();
        mqttMessage.setId(1);
        mqttMessage.setPayload(message.getBytes());
        try {
            mqttClient.getClient().publish("d9lab/device/in/" + devId, mqttMessage);
        } catch (MqttException e) {
            System.out.println("MqttException whilst publishing: " + e.getMessage());
        } catch (NullPointerException nullException) {
            nullException.printStackTrace();
        }
    }


    /**
     * First restarts each stopped TCP, UDP or MQTT service, but only while the app is in the
     * foreground. It then subscribes to the device's outgoing topic; for example, devId "abc"
     * gives a topic ending in /device/out/abc. The subscribe step is skipped entirely until
     * connect() or reconnect() has built the model.
     */
    public void subscribeDevice(String devId) {

        if (!EHome.getInstance().isTcpServiceOn() && AppLifecycleManager.isForeGround()) {
            Log.d("MqttClient", "run: TCP");
            EHome.getInstance().startTcpService();
        }

        if (!EHome.getInstance().isUdpServiceOn() && AppLifecycleManager.isForeGround()) {
            Log.d("MqttClient", "run:  UDP");
            EHome.getInstance().startUdpService();
        }

        if (!EHome.getInstance().isMyMqttServiceOn() && AppLifecycleManager.isForeGround()) {
            Log.d("MqttClient", "run: MQTT");
            EHome.getInstance().startMqttService();
        }

        String deviceTopic = "d9lab/device/out/" + devId;
        if (connectModel != null) {
            // Creates a client on demand from the stored model. This path does not call connect
            // itself.
            if (mqttClient == null) {
                mqttClient = MqttConnection.create(connectModel.getClientHandle(), connectModel.getClientId(), connectModel.getServerHostName(), connectModel.getServerPort(), mContext, Code.MQTT_SSL.booleanValue(), eventListener);
            }
            Subscription deviceSub = new Subscription(deviceTopic, 0, mqttClient.getKey(), true);

            // Recorded locally before the broker call, so the entry stays in the list even if
            // subscribe throws.
            mqttClient.getSubscriptions().add(deviceSub);
            try {
                mqttClient.subscribe(deviceSub);
                Log.d("MqttClient", "subscribeDeviceTopic : " + deviceTopic);
            } catch (MqttException e) {
                System.out.println("MqttException whilst subscribing: " + e.getMessage());
            } catch (NullPointerException nullException) {
                nullException.printStackTrace();
            }
        }
    }

    /**
     * Works like publishDeviceMessage, but the target is the Zigbee device incoming topic for
     * zigbeeId.
     */
    public void publishZigbeeMessage(String message, String zigbeeId) {
        MqttMessage mqttMessage = new MqttMessage();
        mqttMessage.setId(1);
        mqttMessage.setPayload(message.getBytes());
        try {
            mqttClient.getClient().publish("d9lab/zigbee/device/in/" + zigbeeId, mqttMessage);
        } catch (MqttException e) {
            System.out.println("MqttException whilst publishing: " + e.getMessage());
        } catch (NullPointerException nullException) {
            nullException.printStackTrace();
        }
    }


    /**
     * Subscribes to the Zigbee device's outgoing topic without the service restarts done in
     * subscribeDevice, and does nothing until the model exists. The entry is added to the local
     * list before the broker call, so it stays listed even if subscribe throws.
     */
    public void subscribeZigbee(String devId) {
        String deviceTopic = "d9lab/zigbee/device/out/" + devId;
        if (connectModel != null) {
            if (mqttClient == null) {
                mqttClient = MqttConnection.create(connectModel.getClientHandle(), connectModel.getClientId(), connectModel.getServerHostName(), connectModel.getServerPort(), mContext, Code.MQTT_SSL.booleanValue(), eventListener);
            }
            Subscription deviceSub = new Subscription(deviceTopic, 0, mqttClient.getKey(), true);

            mqttClient.getSubscriptions().add(deviceSub);
            try {
                mqttClient.subscribe(deviceSub);
                Log.d("MqttClient", "subscribeZigbeeTopic : " + deviceTopic);
            } catch (MqttException e) {
                System.out.println("MqttException whilst subscribing: " + e.getMessage());
            } catch (NullPointerException nullException) {
                nullException.printStackTrace();
            }
        }
    }

    /**
     * Synchronized together with reconnect(), so only one of them rebuilds the client at a time.
     * Each call drops the previous mqttClient reference and builds a new one, while the model is
     * created only on the first call.
     */
    public synchronized void connect() {
        if (connectModel == null) {
            connectModel = new MqttConnectModel();
            //初始化mqtt连接设置
            //注意 每个用户对应的clientId应该是唯一的，因为mqtt会将每一个这个id的连接看作一个独立的连接，
            //不能重复使用
            connectModel.setServerHostName(Code.MQTT_URL);
            connectModel.setServerPort(Code.MQTT_PORT);
            connectModel.setUsername("YOUR_MQTT_USERNAME");
            // The client id is a random UUID with its four dashes removed, 32 hex characters. The
            // handle joins host and id with a dash, so host h and id abc give "h-abc".
            connectModel.setClientId(UUID.randomUUID().toString().replace("-", ""));
            connectModel.setPassword("YOUR_MQTT_PASSWORD");
            connectModel.setClientHandle(connectModel.getServerHostName() + "-" + connectModel.getClientId());
        }
        LogUtil.log("MqttClient", "mqttConnect: connectModel" + connectModel.toString());
        mqttClient = MqttConnection.create(connectModel.getClientHandle(), connectModel.getClientId(),
                connectModel.getServerHostName(), connectModel.getServerPort(), mContext, Code.MQTT_SSL.booleanValue(), eventListener);
        mqttClient.addListener(new ConnectionStatusListener(eventListener));
        // The status is marked CONNECTING before the asynchronous connect starts. The outcome is
        // reported later to connectListener.
        mqttClient.setStatus(MqttConnection.ConnectionStatus.CONNECTING);

        clientIdHolder[0] = connectModel.getClientId();
        connectListener = new ConnectActionListener(mContext, ConnectActionListener.ActionType.CONNECT, mqttClient, clientIdHolder);
        // Message and trace callbacks are set before connect is started, so they are in place for
        // anything the client receives once connected.
        mqttClient.getClient().setCallback(new MessageCallback(mContext, connectModel.getClientHandle()));
        mqttClient.getClient().setTraceCallback(new TraceCallback());
        connectOptions = buildConnectOptions(connectModel);
        mqttClient.setConnectOptions(connectOptions);
        // Earlier registered connections are cleared first, leaving this new client as the only
        // one held by ConnectionManager.
        ConnectionManager.getInstance(mContext).clearConnections();
        ConnectionManager.getInstance(mContext).addConnection(mqttClient, mContext);
        LogUtil.log("MqttClient", "mqttConnect: " + mqttClient.getClient().getServerURI() + "+" + mqttClient.getClient().getClientId());
        try {
            Log.d("MqttClient", "connect: Mqtt connecting......");
            // Asynchronous Paho connect, with mContext passed as the user context. It returns
            // without waiting for the result, which goes to connectListener; only errors raised
            // while starting the connect are caught here.
            mqttClient.getClient().connect(mqttClient.getConnectOptions(), mContext, connectListener);
        } catch (MqttException e) {
            Log.e(this.getClass().getCanonicalName(), "MqttException occurred", e);
        } catch (NullPointerException npException) {
            npException.printStackTrace();
        }
    }

    /**
     * Works like unsubscribeDevice, but for the Zigbee device outgoing topic.
     */
    public void unsubscribeZigbee(String devId) {
        String deviceTopic = "d9lab/zigbee/device/out/" + devId;
        if (mqttClient == null) {
            mqttClient = MqttConnection.create(connectModel.getClientHandle(), connectModel.getClientId(), connectModel.getServerHostName(), connectModel.getServerPort(), mContext, Code.MQTT_SSL.booleanValue(), eventListener);
        }
        Subscription deviceSub = new Subscription(deviceTopic, 0, mqttClient.getKey(), true);

        if (mqttClient.getSubscriptions() != null && mqttClient.getSubscriptions().size() > 0) {
            mqttClient.getSubscriptions().remove(deviceSub);

            try {
                mqttClient.unsubscribe(deviceSub);
                Log.d("MqttClient", "unsubscribeZigbeeTopic : " + deviceTopic);
            } catch (MqttException e) {
                System.out.println("MqttException whilst subscribing: " + e.getMessage());
            } catch (NullPointerException nullException) {
                nullException.printStackTrace();
            }


        }
    }


    /**
     * Asks Paho to disconnect and sets the status to DISCONNECTED only if that call did not throw.
     * The mqttClient reference is kept afterwards.
     */
    public void disconnect() {

        try {
            mqttClient.getClient().disconnect();
            mqttClient.setStatus(MqttConnection.ConnectionStatus.DISCONNECTED);
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (NullPointerException npException) {
            npException.printStackTrace();
        }
    }


    /**
     * Subscribes to the app incoming topic for the current user's topic value. It neither checks
     * the model nor creates a client, so connect() must have run. A null client throws
     * NullPointerException to the caller, since getKey() is called before the try block.
     */
    public void subscribeUserTopic() {
        Subscription deviceSub = new Subscription("d9lab/app/in/" + EHome.getInstance().getmUser().getTopic(), 0, mqttClient.getKey(), true);
        mqttClient.getSubscriptions().add(deviceSub);
        try {
            mqttClient.subscribe(deviceSub);
            Log.d("MqttClient", "subscribeUserTopic: d9lab/app/in/" + EHome.getInstance().getmUser().getTopic());
        } catch (MqttException e) {
            System.out.println("MqttException whilst subscribing: " + e.getMessage());
        } catch (NullPointerException nullException) {
            nullException.printStackTrace();
        }
    }


    /**
     * Subscribes to the Zigbee app incoming topic for the current user. It creates a client if
     * needed and is skipped until the model exists.
     */
    public void subscribeGatewayBind() {
        String deviceTopic = "d9lab/zigbee/app/in/" + EHome.getInstance().getmUser().getTopic();
        if (connectModel != null) {
            if (mqttClient == null) {
                mqttClient = MqttConnection.create(connectModel.getClientHandle(), connectModel.getClientId(), connectModel.getServerHostName(), connectModel.getServerPort(), mContext, Code.MQTT_SSL.booleanValue(), eventListener);
            }
            Subscription deviceSub = new Subscription(deviceTopic, 0, mqttClient.getKey(), true);

            mqttClient.getSubscriptions().add(deviceSub);
            try {
                mqttClient.subscribe(deviceSub);
                Log.d("MqttClient", "subscribeGatewayBindTopic : " + deviceTopic);
            } catch (MqttException e) {
                System.out.println("MqttException whilst subscribing: " + e.getMessage());
            } catch (NullPointerException nullException) {
                nullException.printStackTrace();
            }
        }
    }


    /**
     * Repeats connect()'s steps with the stored model, so the client id and handle carry over. It
     * replaces the registered connection with the new client.
     */
    public synchronized void reconnect() {


        if (connectModel == null) {
            connectModel = new MqttConnectModel();
            //初始化mqtt连接设置
            //注意 每个用户对应的clientId应该是唯一的，因为mqtt会将每一个这个id的连接看作一个独立的连接，
            //不能重复使用
            connectModel.setServerHostName(Code.MQTT_URL);
            connectModel.setServerPort(Code.MQTT_PORT);
            connectModel.setUsername("YOUR_MQTT_USERNAME");
            connectModel.setClientId(UUID.randomUUID().toString().replace("-", ""));
            connectModel.setPassword("YOUR_MQTT_PASSWORD");
            connectModel.setClientHandle(connectModel.getServerHostName() + "-" + connectModel.getClientId());
        }
        LogUtil.log("MqttClient", "mqttReconnect: connectModel" + connectModel.toString());
        mqttClient = MqttConnection.create(connectModel.getClientHandle(), connectModel.getClientId(),
                connectModel.getServerHostName(), connectModel.getServerPort(), mContext, Code.MQTT_SSL.booleanValue(), eventListener);
        mqttClient.addListener(new ConnectionStatusListener(eventListener));
        mqttClient.setStatus(MqttConnection.ConnectionStatus.CONNECTING);

        clientIdHolder[0] = connectModel.getClientId();
        connectListener = new ConnectActionListener(mContext, ConnectActionListener.ActionType.CONNECT, mqttClient, clientIdHolder);
        mqttClient.getClient().setCallback(new MessageCallback(mContext, connectModel.getClientHandle()));
        mqttClient.getClient().setTraceCallback(new TraceCallback());
        connectOptions = buildConnectOptions(connectModel);
        mqttClient.setConnectOptions(connectOptions);
        ConnectionManager.getInstance(mContext).clearConnections();
        ConnectionManager.getInstance(mContext).addConnection(mqttClient, mContext);
        try {
            Log.d("MqttClient", "connect: Mqtt reconnecting......");
            mqttClient.getClient().connect(mqttClient.getConnectOptions(), mContext, connectListener);
        } catch (MqttException e) {
            Log.e(this.getClass().getCanonicalName(), "MqttException occurred", e);
        } catch (NullPointerException npException) {
            npException.printStackTrace();
        }
    }


}
