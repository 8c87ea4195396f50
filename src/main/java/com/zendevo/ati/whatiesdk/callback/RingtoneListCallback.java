/*
 * Turns a JSON response into a BaseListResponse of AlertRingtone entries. The abstract subclasses
 * supply the OkGo callbacks that receive the list.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.AlertRingtone;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class RingtoneListCallback extends AbsCallback<BaseListResponse<AlertRingtone>> {
    @Override
    public BaseListResponse<AlertRingtone> convertResponse(Response response) throws IOException {
        // The body is consumed once and held as text for parsing.
        String values = response.body().string();
        // TypeReference preserves the AlertRingtone element type; without it fastjson would lack
        // the element class needed to build typed entries.
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<AlertRingtone>>() {
        });
    }
}
