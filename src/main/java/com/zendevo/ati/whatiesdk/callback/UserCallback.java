/*
 * Logs the raw response, then parses it as JSON into a BaseModelResponse holding a User. Abstract
 * subclasses receive the result through OkGo's handlers.
 */
package com.zendevo.ati.whatiesdk.callback;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.User;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UserCallback extends AbsCallback<BaseModelResponse<User>> {
    @Override
    public BaseModelResponse<User> convertResponse(Response response) throws IOException {
        // The body is read once into a string and shared by the log and the parser.
        String values = response.body().string();
        // Logs the full body under the tag okgo before parsing, so it is visible even when
        // conversion throws.
        Log.i("okgo", "convertResponse:   " + values);
        // TypeReference keeps the User type argument so fastjson can build it.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<User>>() {
        });
    }
}
