/*
 * Converts a JSON response into a BaseListResponse of ProductSortVo items for OkGo, and leaves the
 * result handlers to subclasses.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.ProductSortVo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class ProductSortCallback extends AbsCallback<BaseListResponse<ProductSortVo>>{
    @Override
    public BaseListResponse<ProductSortVo> convertResponse(Response response) throws IOException {
        // Reads the whole body as text; it cannot be read again afterwards.
        String values = response.body().string();
        // The TypeReference carries the ProductSortVo element type, so fastjson creates typed
        // elements inside the list wrapper.
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<ProductSortVo>>() {
        });
    }
}
