package com.zendevo.ati.whatiesdk.mqtt.persistence;

/**
 * A record could not be stored in ConnectionDatabase.
 */
public class PersistenceException extends Exception {

    public PersistenceException(String message) {
        super(message);
    }
}
