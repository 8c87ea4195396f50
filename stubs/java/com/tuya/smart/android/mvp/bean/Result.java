// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.android.mvp.bean;

/** The outcome of a call, as handed to a screen in a Message. */
public class Result {
    public String error;
    public String errorCode;
    private Object obj;

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
