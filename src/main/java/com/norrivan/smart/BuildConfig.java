package com.norrivan.smart;

/**
 * The app's settings. Each one may be given as a system property (-Dsmart.cloudUrl=... and so on)
 * by a run, or set by a test before the application starts; WhatieApplication hands the host
 * settings on to the SDK (util.Code).
 */
public final class BuildConfig {
    /** Base of the device pictures; PREFIX comes between it and a picture's path. */
    public static String BASE_URL = System.getProperty("smart.baseUrl", "https://files.homecloud.example/");
    public static String PREFIX = System.getProperty("smart.prefix", "");
    public static boolean isTuya = Boolean.getBoolean("smart.isTuya");
    public static boolean isew11 = Boolean.getBoolean("smart.isew11");
    /** scheme://host:port that every REST call of the SDK goes to; null keeps the cloud's own hosts. */
    public static String CLOUD_URL = System.getProperty("smart.cloudUrl");
    /** The MQTT broker. */
    public static String MQTT_HOST = System.getProperty("smart.mqttHost", "mqtt.broker.example");
    public static int MQTT_PORT = Integer.getInteger("smart.mqttPort", 1883);
    public static boolean MQTT_SSL = Boolean.parseBoolean(System.getProperty("smart.mqttSsl", "true"));
    /** Where SmartconfigActivity sends the Wi-Fi settings to a device in pairing mode: the LAN's broadcast. */
    public static String SMARTCONFIG_HOST = System.getProperty("smart.smartconfigHost", "255.255.255.255");
}
