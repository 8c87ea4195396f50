/*
 * Holds one bound device's record and exposes it through getters and setters. Product and the
 * nested Version both implement Serializable, so a whole Device serializes; a new field whose type
 * isn't Serializable would make serialization throw NotSerializableException.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

/**
 * A bound device. status is "Online" or "Offline".
 */
public class Device implements Serializable {

    /**
     * id is the numeric record key; devId is a separate string, the one the MQTT and TCP beans in
     * this package also carry.
     */
    private int id;
    private String devId;
    private String name;
    private String status;
    private Product product;
    private Version hardwareVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Version getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(Version hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Keeps the hardware version as a nested Serializable object rather than a plain string field.
     */
    public static class Version implements Serializable {

        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
