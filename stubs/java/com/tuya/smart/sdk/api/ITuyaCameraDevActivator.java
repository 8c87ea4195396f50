// Stand-in for the Tuya home SDK (a device cloud, not served): a running camera pairing; see
// TuyaActivator.
package com.tuya.smart.sdk.api;

public interface ITuyaCameraDevActivator {
    void start();

    void stop();
}
