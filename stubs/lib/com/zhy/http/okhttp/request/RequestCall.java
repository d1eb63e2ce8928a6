// Stand-in for okhttputils' RequestCall, written from this app's callers only (.build().execute(callback));
// not the library's code. The request runs on OkHttp's threads; onBefore, onResponse/onError and
// onAfter are delivered on the main thread. The id is always 0.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final int ID = 0;

    private final String mUrl;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public RequestCall(String url) {
        mUrl = url;
    }

    /**
     * okhttputils swaps a null callback for a default one; this stub has no such check and will
     * fail on a null callback.
     */
    public void execute(final Callback callback) {
        final Request request;
        // okhttputils lets a bad or null URL throw to the caller; this stub turns the exception
        // into onError and onAfter on the main thread.
        try {
            request = new Request.Builder().url(mUrl).get().build();
        } catch (final RuntimeException e) {
            // url 为 null 或不是 http(s) 地址：不发请求，直接回调失败
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverError(callback, null, e);
                }
            });
            return;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, ID);
                enqueue(request, callback);
            }
        };
        // 在主线程时立即回调 onBefore，否则切到主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            mMainHandler.post(start);
        }
    }

    private void enqueue(Request request, final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverError(callback, call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final Object result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    // 在 OkHttp 线程里解析（例如写文件）
                    result = callback.parseNetworkResponse(response, ID);
                } catch (final Exception e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliverError(callback, call, e);
                        }
                    });
                    return;
                } finally {
                    response.close();
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        try {
                            callback.onResponse(result, ID);
                        } finally {
                            callback.onAfter(ID);
                        }
                    }
                });
            }
        });
    }

    private static void deliverError(Callback callback, Call call, Exception e) {
        try {
            callback.onError(call, e, ID);
        } finally {
            callback.onAfter(ID);
        }
    }
}
