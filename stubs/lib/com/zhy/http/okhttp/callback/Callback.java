// Stand-in for okhttputils' Callback, written from this app's callers only (the FileCallBack in
// WebviewActivity); not the library's code. onBefore, onResponse/onError and onAfter run on the
// main thread; parseNetworkResponse runs on OkHttp's thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no inProgress hook, unlike okhttputils' Callback.
 */
public abstract class Callback<T> {

    /**
     * 请求发出之前调用。
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * onResponse 或 onError 之后调用。
     */
    public void onAfter(int id) {
    }

    /**
     * 在 OkHttp 线程里把成功的响应转成结果；抛出的异常会交给 onError。
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
