// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.sdk.bean;

import com.alibaba.fastjson.JSON;

/** A push of the cloud, read from its custom content. */
public class PushBean {

    /** Throws when the content is not a JSON object. */
    public static PushBean formatMessage(String custom) {
        return JSON.parseObject(custom, PushBean.class);
    }
}
