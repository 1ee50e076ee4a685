/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.base.Request: url, tag and params of one call, and
 * execute(callback), which sends it through OkGo's client and reports on the main thread
 * (onStart, then onSuccess or onError, then onFinish; nothing once the call is cancelled).
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> urlParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        urlParams.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    protected HttpUrl.Builder urlBuilder() {
        HttpUrl parsed = HttpUrl.parse(OkGo.sendUrl(url));
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        return parsed.newBuilder();
    }

    protected abstract okhttp3.Request generateRequest();

    /** Generic in the callback's type, so the older untyped form OkGo.get(url)...execute(new StringCallback()) fits too. */
    public <C> void execute(final AbsCallback<C> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Request<C, ?> self = (Request<C, ?>) this;
        okGo.runOnUi(new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
            }
        });
        final Call call;
        try {
            call = okGo.getOkHttpClient().newCall(generateRequest());
        } catch (final RuntimeException e) {
            deliver(null, callback, Response.<C>error(-1, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, Response.<C>error(-1, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response reply) {
                int code = reply.code();
                try {
                    if (!reply.isSuccessful()) {
                        // Any reply that is not 2xx goes to onError here. OkGo 3 treats only 404
                        // and 5xx replies as errors and converts all other replies.
                        deliver(call, callback, Response.<C>error(code, new IOException("HTTP " + code + " " + reply.message())));
                    } else {
                        deliver(call, callback, Response.success(callback.convertResponse(reply), code));
                    }
                } catch (Throwable t) {
                    deliver(call, callback, Response.<C>error(code, t));
                } finally {
                    reply.close();
                }
            }
        });
    }

    private static <C> void deliver(final Call call, final AbsCallback<C> callback, final Response<C> response) {
        OkGo.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
