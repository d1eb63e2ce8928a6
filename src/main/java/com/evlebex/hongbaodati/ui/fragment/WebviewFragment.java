/*
 * Shows a web page in a WebView with a title bar, a progress bar, a back button and a share button
 * that sends a link to WeChat or copies it. initWebview reads the URL argument, sets up the
 * WebView and its clients, and loads the page. When a fetched http page finishes loading, injected
 * JavaScript passes its full HTML to the HTMLOUT bridge. The bridge widens every img tag's style
 * and reloads the rewritten markup on the UI thread. mApi is created and registered in
 * onCreateView, used by the share dialog, and released in onPause once the activity is finishing.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BaseFragment;
import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.injector.component.DaggerWebviewFragmentComponent;
import com.evlebex.hongbaodati.injector.module.WebviewFragmentModule;
import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;
import com.evlebex.hongbaodati.util.BitmapUtils;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.ColorProgressBar;
import com.evlebex.hongbaodati.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WebviewFragment extends BaseFragment implements WebviewView {

    /**
     * Argument key read in initWebview to get the page URL.
     */
    public static final String URL = "url";

    /**
     * Side length in pixels of the square share thumbnail; the icon is scaled to 100 by 100 before
     * being turned into thumbData.
     */
    private static final int THUMB_SIZE = 100;

    private ColorProgressBar mProgressBar;

    private ShareLinkDialog mShareLinkDialog;

    /**
     * Page currently loaded; set from the arguments in initWebview and replaced by loadUrl.
     */
    public String mUrl;

    public WebView mWebView;

    private Bitmap mShareBitmap;

    private IWXAPI mApi;

    /**
     * Chat-session scene; the share dialog reaches it with flag 2.
     */
    private int mTargetScene_friend = SendMessageToWX.Req.WXSceneSession;

    /**
     * Timeline scene; the share dialog reaches it with flag 1.
     */
    private int mTargetScene_weixin = SendMessageToWX.Req.WXSceneTimeline;

    public boolean mIsAdd;

    /**
     * When set, shouldOverrideUrlLoading hands every link to it instead of loading the link in
     * this WebView.
     */
    private OnshouldOverrideUrlLoading mOnshouldOverrideUrlLoading;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setOnClickListener and the title callback look up views inside mFragmentView, so the
        // layout must be inflated before them.
        mFragmentView = inflaterView(R.layout.fragment_webview);
        initWebview();
        setOnClickListener();
        // The app id is registered here, before any share request can be sent from the dialog.
        mApi = WXAPIFactory.createWXAPI(mActivity, Configs.WX_APPID);
        mApi.registerApp(Configs.WX_APPID);
        return mFragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Registration is released only when the activity is finishing, so an ordinary pause keeps
        // sharing usable after resume.
        if (mActivity.isFinishing()) {
            mApi.unregisterApp();
            mApi.detach();
        }
    }

    public void setOnshouldOverrideUrlLoading(OnshouldOverrideUrlLoading onshouldOverrideUrlLoading) {
        this.mOnshouldOverrideUrlLoading = onshouldOverrideUrlLoading;
    }

    private void setOnClickListener() {
        mFragmentView.findViewById(R.id.fxapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareLinkDialog();
            }
        });

        mFragmentView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through WebView history first; only at the first page does it ask
                // whether to leave.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    dialog();
                }
            }
        });
    }

    private void initInjector() {
        DaggerWebviewFragmentComponent
                .builder()
                .applicationComponent(HongBaoDaTiApp.getAppComponent())
                .webviewFragmentModule(new WebviewFragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * 微信分享
     *
     * @param flag 0:分享到微信好友，1：分享到微信朋友圈
     */
    private void share_to_wx_for_url(int flag, String title, String desc, String url) {


        // flag is copied unchanged into req.scene, so callers pass the SendMessageToWX scene
        // constants.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        System.out.println("=====>shareUrl:" + webpage.webpageUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The icon is decoded again on every share and scaled with filtering to a 100 by 100
        // thumbnail.
        mShareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xtb);
        Bitmap thumb = Bitmap.createScaledBitmap(mShareBitmap, THUMB_SIZE, THUMB_SIZE, true);

        msg.thumbData = BitmapUtils.bitmap2ByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;

        mApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Gives a request id from the current time, e.g. type "webpage" at 12345 ms gives
        // "webpage12345"; a null type gives "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void initShareLinkDialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (mShareLinkDialog == null) {
            mShareLinkDialog = new ShareLinkDialog(mActivity);
            mShareLinkDialog.setShareListener(new ShareLinkDialog.ShareListener() {
                @Override
                public void share(int flag) {
                    // Flag 1 shares to the timeline and flag 2 to a chat session; any other flag
                    // sends nothing.
                    switch (flag) {
                        case 1:
                            WXEntryActivity.mType = 2;
                            share_to_wx_for_url(mTargetScene_weixin, getString(R.string.wx3), getString(R.string.wx4), "http://share-app.example/app/index.html");
                            break;
                        case 2:
                            WXEntryActivity.mType = 2;
                            share_to_wx_for_url(mTargetScene_friend, getString(R.string.wx3), getString(R.string.wx4), "http://share-app.example/app/index.html");
                            break;
                    }
                }

                // Puts the same share link on the system clipboard as plain text and confirms with
                // a toast.
                @Override
                public void copyLink() {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData clipData = ClipData.newPlainText("Label", "http://share-app.example/app/index.html");
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(clipData);
                    ToastUtils.showShort(mActivity, R.string.fzcg);
                }
            });
        }
        mShareLinkDialog.show();
    }

    @SuppressLint("WrongConstant")
    private void initWebview() {
        // Without arguments mUrl keeps its earlier value, which is null on the first call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString(URL);
        }
        System.out.println("====>+url:" + mUrl);
        mWebView = f(R.id.webview);
        mProgressBar = f(R.id.pb);
        WebSettings webSettings = mWebView.getSettings();
        // Single-column layout with a wide viewport and overview mode fits the page to the screen
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is needed for the HTMLOUT bridge that onPageFinished calls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);// 加载网络图片
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Exposes the bridge to page scripts under the name HTMLOUT.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page title received is shown in the title bar.
                TextView text = mFragmentView.findViewById(R.id.title);
                text.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar is hidden at 100 percent; nothing here makes it visible again for later
                // loads.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("====>webUrl:" + url);
                // Only a fetched page is dumped. The page processHTML loads from data finishes as
                // about:blank, and dumping it again would reload it without end.
                if (url.startsWith("http")) {
                    // Runs in the page and sends its whole document HTML to processHTML.
                    mWebView.loadUrl("javascript:HTMLOUT.processHTML(document.documentElement.outerHTML);");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView navigating on its own, so each link is either
                // handed to the listener or loaded here explicitly.
                if (mOnshouldOverrideUrlLoading != null) {
                    mOnshouldOverrideUrlLoading.load(view, url);
                } else {
                    view.loadUrl(url);
                }
                System.out.println("====>webUrl1:" + url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        // Loads the argument URL; mUrl is null if no argument was given.
        mWebView.loadUrl(mUrl);
    }

    public void setIsAdd(boolean isAdd) {
        mIsAdd = isAdd;
    }

    /**
     * Reapplies settings and clients through initWebview, which first loads the current mUrl, then
     * switches to the given url.
     */
    public void loadUrl(String url) {
        initWebview();
        mUrl = url;
        mWebView.loadUrl(mUrl);
    }

    /**
     * Asks for confirmation: confirming dismisses and finishes the host activity, cancelling only
     * dismisses.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mActivity.finish();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }

    /**
     * Bridge object; only processHTML is callable from JavaScript.
     */
    class MyJavaScriptInterface {

        @JavascriptInterface
        public void processHTML(String html) {

            // Adds a style to every img tag, e.g. <img src="a"> becomes <img style="display:
            // ;max-width:100%;" src="a">, which caps images at the page width.
            final String content = html.replaceAll("<img", "<img style=\"display:        " + ";max-width:100%;\"");
            // 重新写一段html show出来
            // The bridge runs on a background thread, and the WebView may only be used on the UI
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The rewritten markup replaces the fetched page in the same WebView.
                    mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            });
        }
    }

    /**
     * Callback that lets the host take over link loading.
     */
    public interface OnshouldOverrideUrlLoading {
        void load(WebView view, String url);
    }
}
