// Stand-in for OkGo (com.lzy.okgo, not served by any registry): a small working replacement on
// okhttp3 with only the members the SDK calls. Requests go through one OkHttpClient, which
// setOkHttpClient may replace (for example with one whose interceptor sends them to another host);
// cancelTag ends the calls of a tag.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Ends the calls whose request carries the tag; their callbacks don't run. */
    public void cancelTag(Object tag) {
        for (Call call : PostRequest.PENDING) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
