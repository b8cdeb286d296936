package com.bytedance.sdk.dp.net.request;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.net.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST of the content API. The system property {@code api.host}, when set, replaces the
 * scheme and host of the URL.
 */
public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setParams(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    static String withHost(String url) {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return host + (path < 0 ? "" : url.substring(path));
    }

    /** Sends the request on OkHttp's threads and answers the callback on the main thread. */
    public void enqueue(final StringCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(withHost(url)).post(form.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        final HttpRequest request = this;
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, -1, e.getMessage(), e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final HttpResponse2<String> answer = new HttpResponse2<>();
                answer.code = response.code();
                try {
                    answer.body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                response.close();
                final boolean ok = response.isSuccessful();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onResponse(request, answer);
                        } else {
                            callback.onFailure(request, answer.code, answer.body, null);
                        }
                    }
                });
            }
        });
    }
}
