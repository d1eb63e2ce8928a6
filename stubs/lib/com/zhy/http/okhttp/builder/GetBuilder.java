// Stand-in for okhttputils' GetBuilder, written from this app's callers only
// (OkHttpUtils.get().url(..).build()); not the library's code.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder {

    private String mUrl;

    public GetBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(mUrl);
    }
}
