// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
    void onSuccess(User user);

    void onError(String code, String error);
}
