// Stand-in for the Tuya home SDK (a device cloud, not served): the answer to a pairing token
// request; see TuyaActivator.
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String errorCode, String errorMsg);
}
