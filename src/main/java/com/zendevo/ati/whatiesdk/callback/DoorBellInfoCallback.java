/*
 * Converts a JSON response body into a BaseModelResponse wrapping a DoorBellInfo. The abstract
 * subclasses implement OkGo's result handlers.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.DoorBellInfo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class DoorBellInfoCallback extends AbsCallback<BaseModelResponse<DoorBellInfo>> {
    @Override
    public BaseModelResponse<DoorBellInfo> convertResponse(Response response) throws IOException {
        // The body is read in full here; OkHttp allows a body to be read only once.
        String values = response.body().string();
        // Without the TypeReference, the DoorBellInfo type argument would be erased and fastjson
        // could not build the nested object.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<DoorBellInfo>>() {
        });
    }
}
