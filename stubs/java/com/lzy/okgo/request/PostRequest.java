// Stand-in for OkGo's PostRequest (com.lzy.okgo, not served): collects form fields and files,
// then sends them as a form or multipart POST through OkGo's OkHttpClient.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The calls whose callbacks haven't run yet (OkGo.cancelTag ends them). */
    public static final Set<Call> PENDING = ConcurrentHashMap.newKeySet();

    private final String url;
    private Object tag;
    private boolean multipart;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    private RequestBody body() {
        if (!multipart && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) parts.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            // Every file goes as application/octet-stream here, whereas the library guesses each
            // file's type from its name.
            parts.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return parts.build();
    }

    /**
     * Converts off the main thread; onSuccess or onError, then onFinish, run on the main looper,
     * unless the call was cancelled (OkGo.cancelTag) before they run.
     */
    public void execute(final AbsCallback<T> callback) {
        // Unlike the library, this stub has no cache mode or retry count, so each execute makes
        // exactly one call through the shared client.
        Request request = new Request.Builder().url(url).tag(tag).post(body()).build();
        Call pending = OkGo.getInstance().getOkHttpClient().newCall(request);
        PENDING.add(pending);
        pending.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, new Response<T>(-1, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        deliver(call, callback, new Response<T>(raw.code(), null,
                                new IOException("HTTP " + raw.code())), false);
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    deliver(call, callback, new Response<T>(raw.code(), body, null), true);
                } catch (Throwable t) {
                    deliver(call, callback, new Response<T>(raw.code(), null, t), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> response, final boolean ok) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!PENDING.remove(call) || call.isCanceled()) return;
                if (ok) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
