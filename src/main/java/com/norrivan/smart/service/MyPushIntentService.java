/*
 * Receives push messages from the Umeng service, parses the JSON in the intent's "body" extra into
 * a UMessage, logs its parts and hands the custom payload to PushBean.formatMessage. Any exception
 * while parsing or handling is caught and logged, so a malformed message is dropped rather than
 * ending the service.
 */
package com.norrivan.smart.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.PushBean;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {

    private static final String TAG = "MyPushIntentService";

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        super.onCreate();
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //通过body取得消息体
            String message = intent.getStringExtra("body");
            //用JSONObject来解析消息体
            UMessage msg = new UMessage(new JSONObject(message));
            Log.d(TAG, "message=" + message);      //消息体
            Log.d(TAG, "custom=" + msg.custom);    //自定义消息的内容
            Log.d(TAG, "title=" + msg.title);      //通知标题
            Log.d(TAG, "text=" + msg.text);        //通知内容
            // Only the custom field is passed on; title and text are only logged.
            PushBean.formatMessage(msg.custom);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }
}
