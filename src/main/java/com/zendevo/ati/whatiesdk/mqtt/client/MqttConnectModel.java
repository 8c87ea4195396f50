/*
 * Plain settings bean: host, port, credentials, client id and client handle can be set, while
 * clean session, timeout, keep-alive and the last-will topic, message, QoS and retained flag have
 * only getters, so every instance reports the values they are initialised with.
 */
package com.zendevo.ati.whatiesdk.mqtt.client;

/**
 * Where and how MqttConnectionManager connects. Empty strings mean "not set"; the other values
 * are Paho's defaults.
 */
public class MqttConnectModel {

    /**
     * Host, client id and client handle have no initialiser, so they start as null rather than
     * empty, and the port starts at 0 until it is set.
     */
    private String serverHostName;
    private int serverPort;
    private String username = "";
    private String password = "";
    private String clientId;
    private String clientHandle;
    /**
     * This field and all below it have no setter, so a caller always reads true, 30, 60, two empty
     * strings, 0 and false.
     */
    private boolean cleanSession = true;
    private int timeout = 30;
    private int keepAlive = 60;
    private String lwtTopic = "";
    private String lwtMessage = "";
    private int lwtQos = 0;
    private boolean lwtRetained = false;

    public String getServerHostName() {
        return serverHostName;
    }

    public void setServerHostName(String serverHostName) {
        this.serverHostName = serverHostName;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientHandle() {
        return clientHandle;
    }

    public void setClientHandle(String clientHandle) {
        this.clientHandle = clientHandle;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getKeepAlive() {
        return keepAlive;
    }

    public String getLwtTopic() {
        return lwtTopic;
    }

    public String getLwtMessage() {
        return lwtMessage;
    }

    public int getLwtQos() {
        return lwtQos;
    }

    public boolean isLwtRetained() {
        return lwtRetained;
    }
}
