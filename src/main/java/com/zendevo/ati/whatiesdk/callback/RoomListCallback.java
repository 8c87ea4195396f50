/*
 * Logs each response body, then decodes it into a BaseListResponse of RoomVo items that OkGo hands
 * to the handlers subclasses implement.
 */
package com.zendevo.ati.whatiesdk.callback;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class RoomListCallback extends AbsCallback<BaseListResponse<RoomVo>> {
    @Override
    public BaseListResponse<RoomVo> convertResponse(Response response) throws IOException {
        // Reads the single-use body into one string that is reused for logging and parsing.
        String values = response.body().string();
        // Logs the full body under the tag okgo before parsing, so it is recorded even when
        // parsing fails.
        Log.i("okgo", "convertResponse:   " + values);
        // The TypeReference carries the RoomVo element type into fastjson.
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<RoomVo>>() {
        });
    }
}
