// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.android.user.bean;

public class User {
    private String username;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
