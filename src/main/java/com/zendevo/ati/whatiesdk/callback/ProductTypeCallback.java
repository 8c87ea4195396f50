/*
 * Parses the response body into a BaseModelResponse holding a Product. Subclasses implement OkGo's
 * handlers for the parsed value.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.Product;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class ProductTypeCallback extends AbsCallback<BaseModelResponse<Product>> {

    @Override
    public BaseModelResponse<Product> convertResponse(Response response) throws IOException {
        // Buffers the body into a string; OkHttp permits only one read.
        String values = response.body().string();
        // The anonymous TypeReference keeps the Product type argument at runtime, so fastjson can
        // build the nested object.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<Product>>() {
        });
    }
}
