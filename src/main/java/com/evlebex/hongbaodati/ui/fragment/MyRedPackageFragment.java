/*
 * Shows the user's red-packet page in the inherited web view and intercepts links that contain
 * both the id path marker and the key query marker. Such links launch RedPacketActivity with the
 * id and key cut from the URL as string extras. Any other link loads in the same web view.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;

/**
 * 我的红包界面fragment
 */

public class MyRedPackageFragment extends WebviewFragment {
    /**
     * A URL must contain both markers to be routed; the id sits between them, as in
     * "Index/index/id/7.html?key=ab".
     */
    public static final String tag_red_package = "Index/index/id/";
    public static final String tag_red_package1 = ".html?key=";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs the link hook after the base class has finished its own creation.
        addOnshouldOverrideUrlLoading();
    }

    private void addOnshouldOverrideUrlLoading() {
        setOnshouldOverrideUrlLoading(new OnshouldOverrideUrlLoading() {
            @Override
            public void load(WebView webView, String url) {
                if (url.contains(tag_red_package) && url.contains(tag_red_package1)) {
                    Intent intent = new Intent(mActivity, RedPacketActivity.class);

                    // Takes the value after the first "=" following the first "?", e.g.
                    // ".../Index/index/id/7.html?key=ab" gives key "ab" and "?key=" gives "";
                    // extra query parameters are ignored.
                    String key = url.split("\\?")[1].split("=", -1)[1];
                    // Takes the text between the first "id/" and the next ".html" match, so
                    // ".../Index/index/id/7.html?key=ab" gives id "7". split treats ".html" as a
                    // regex, so the dot matches any character.
                    String id = url.split("id/")[1].split(".html")[0];
                    System.out.println("====>key:" + key);
                    System.out.println("====>id:" + id);

                    // Both values are passed as strings under the extra names "id" and "key".
                    intent.putExtra("id", id);
                    intent.putExtra("key", key);
                    startActivity(intent);
                } else {
                    //否则直接加载网页
                    webView.loadUrl(url);
                }
            }
        });
    }
}
