/*
 * Shows a ranking page in the inherited web view and routes each link it loads. URLs that begin
 * with one particular app scheme prefix are handed to the system as a view intent, and all other
 * URLs load in the same web view.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

/**
 * 排行榜界面fragment
 */

public class ListFragment extends WebviewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addOnshouldOverrideUrlLoading();
    }

    private void addOnshouldOverrideUrlLoading() {
        setOnshouldOverrideUrlLoading(new OnshouldOverrideUrlLoading() {
            @Override
            public void load(WebView webView, String url) {
                if (url.startsWith("openapp.jdmobile")) {
                    // 如果打开第三方app则调用
                    try {
                        // Any exception from parsing or starting the intent, such as no installed
                        // app handling the URL, ends in a short toast asking the user to install
                        // that app.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showShortToast("请装京东app");
                    }
                } else {
                    //否则直接加载网页
                    webView.loadUrl(url);
                }
            }
        });
    }
}
