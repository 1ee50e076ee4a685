/*
 * Stand-in for OkGo 3's com.lzy.okgo.request.base.BodyRequest: the body is the JSON or string set
 * by upJson/upString; otherwise the params as a form, or as multipart/form-data when files are
 * added or isMultipart(true) is set.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private boolean multipart;
    private String content;
    private MediaType contentType;

    protected BodyRequest(String url) {
        super(url);
    }

    protected abstract String method();

    public R isMultipart(boolean multipart) {
        this.multipart = multipart;
        return (R) this;
    }

    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    public R upJson(String json) {
        content = json;
        contentType = JSON;
        return (R) this;
    }

    public R upJson(org.json.JSONObject json) {
        return upJson(json.toString());
    }

    public R upString(String string) {
        content = string;
        contentType = TEXT;
        return (R) this;
    }

    private RequestBody body() {
        if (content != null) return RequestBody.create(contentType, content);
        if (multipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : urlParams.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> param : fileParams.entrySet()) {
                File file = param.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                builder.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
            if (urlParams.isEmpty() && fileParams.isEmpty()) builder.addFormDataPart("", "");
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : urlParams.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(urlBuilder().build()).tag(tag).method(method(), body()).build();
    }
}
