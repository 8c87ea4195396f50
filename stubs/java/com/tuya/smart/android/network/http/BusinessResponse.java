// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.android.network.http;

/** A failed call of the cloud: its code and message. */
public class BusinessResponse {
    private final String errorCode;
    private final String errorMsg;

    public BusinessResponse(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
