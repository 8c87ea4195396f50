// Stand-in for OkGo's AbsCallback (com.lzy.okgo, not served): convertResponse runs on OkHttp's
// thread; the other methods run on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
