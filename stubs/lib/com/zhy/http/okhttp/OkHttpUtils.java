/*
 * Stand-in for the OkHttpUtils library (com.zhy.http.okhttp), which no package registry serves.
 * Written for this project from its callers: only postString() and the builder calls that
 * HttpRequest makes. The work is done by OkHttp 3: the body is posted asynchronously with its
 * headers and media type, and the callback runs on the main looper, as an Android caller expects.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private final Request.Builder request = new Request.Builder();
        private String content = "";
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder url(String url) {
            request.url(url);
            return this;
        }

        public PostStringBuilder tag(Object tag) {
            request.tag(tag);
            return this;
        }

        public PostStringBuilder addHeader(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(request.post(RequestBody.create(mediaType, content)).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Sends the request; a failed call or a non-2xx answer goes to onError. */
        public <T> void execute(final Callback<T> callback) {
            final int id = 0;
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendError(call, e);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code: " + response.code());
                        }
                        final T result = callback.parseNetworkResponse(response, id);
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    } catch (Exception e) {
                        sendError(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void sendError(final Call call, final Exception e) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }
            });
        }
    }
}
