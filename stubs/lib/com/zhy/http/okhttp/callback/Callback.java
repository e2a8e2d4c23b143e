/*
 * Stand-in for the OkHttpUtils library's callback type (com.zhy.http.okhttp.callback), which no
 * package registry serves. Written for this project from its callers: parseNetworkResponse runs on
 * the network thread, onResponse and onError on the main looper.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
