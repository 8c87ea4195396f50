// Stand-in for the Tuya camera SDK (a device's SDK, not served): the answer to a camera request.
package com.tuya.smart.camera.tuyadeleagte;

public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);

    void onFailure(int sessionId, int requestId, int errCode);
}
