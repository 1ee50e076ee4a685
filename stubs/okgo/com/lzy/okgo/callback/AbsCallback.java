/* Stand-in for OkGo 3's callback base (com.lzy.okgo.callback.AbsCallback): all calls on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        if (response.getException() != null) response.getException().printStackTrace();
    }

    public void onFinish() {
    }

    /** Turns the HTTP reply into the body handed to onSuccess; runs off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
