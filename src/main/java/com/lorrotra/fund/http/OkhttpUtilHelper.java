package com.lorrotra.fund.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous GET and form POST on one shared OkHttpClient. The callback runs on the main thread:
 * an HTTP 2xx answer gives onSuccess with the body text (or with what the callback's parseResponse
 * made of the answer, when that is not null); a network error or any other status gives onFail.
 * Every request gets its own id, passed to each callback method of that request.
 */
public class OkhttpUtilHelper {

    private static final String TAG = "OkhttpUtilHelper";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final AtomicInteger requestId = new AtomicInteger();

    /**
     * GET url with params appended to its query (after "?", or after "&" when url already has a
     * query), URL-encoded. params and headers may be null.
     */
    public static void get(String url, Map<String, String> params, Map<String, String> headers, ResponseCallBack callBack) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        addHeaders(builder, headers);
        enqueue(builder.build(), callBack);
    }

    /**
     * POST params as form fields. params and headers may be null.
     */
    public static void post(String url, Map<String, String> params, Map<String, String> headers, ResponseCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        addHeaders(builder, headers);
        enqueue(builder.build(), callBack);
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
    }

    private static void enqueue(Request request, final ResponseCallBack callBack) {
        final int id = requestId.incrementAndGet();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    String text = body.string();
                    // parseResponse gets the answer with its body still readable.
                    Response copy = response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
                    Object parsed = callBack.parseResponse(copy, id);
                    result = parsed != null ? parsed : text;
                } catch (Exception e) {
                    fail(call, e);
                    return;
                }
                final Object answer = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(answer, id);
                    }
                });
            }

            private void fail(final Call call, final Exception e) {
                Log.e(TAG, call.request().url() + " failed: " + e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(call, e, id);
                    }
                });
            }
        });
    }
}
