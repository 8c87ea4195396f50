/*
 * Logs the raw response body, then parses it as JSON into a BaseModelResponse holding a RoomVo.
 * Subclasses provide the OkGo handlers for the result.
 */
package com.zendevo.ati.whatiesdk.callback;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class RoomDetailCallback extends AbsCallback<BaseModelResponse<RoomVo>> {
    @Override
    public BaseModelResponse<RoomVo> convertResponse(Response response) throws IOException {
        // Reads the body once into a string, which both the log call and the parser use.
        String values = response.body().string();
        // Logs at info level under the tag okgo before parsing, so the text appears even if
        // parsing then throws.
        Log.i("okgo", "convertResponse:   " + values);
        // The TypeReference keeps the RoomVo type argument for fastjson.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<RoomVo>>() {
        });
    }
}
