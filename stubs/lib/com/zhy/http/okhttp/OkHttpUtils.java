// Stand-in for okhttputils' OkHttpUtils (com.zhy:okhttputils), written from this app's callers only
// (BaseActivity.downFile); not the library's code. Only GET is offered.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient sClient;

    private OkHttpUtils() {
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * 所有请求共用一个 OkHttpClient。
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
