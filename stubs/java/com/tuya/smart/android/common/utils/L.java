// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.android.common.utils;

import android.util.Log;

/** Logging. */
public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
