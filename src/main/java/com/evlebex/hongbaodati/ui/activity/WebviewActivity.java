/*
 * Shows a web page whose URL comes from the launching intent in a WebView, and turns some links
 * clicked inside it into native actions. Order links go to RedPacketPresenter, which reports back
 * through addOrderAfter and addLwOrderAfter; those results are kept in fields. A Handler
 * registered with MessageManager in onCreate and removed in onDestroy receives app-wide messages,
 * either running a page script after payment or cancelling the pending orders. The activity also
 * holds a lazily built share dialog (WeChat share or copy the link), saves long-pressed images to
 * the gallery, and maps Back to WebView history before finishing.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BaseActivity;
import com.evlebex.hongbaodati.bean.AddAnswerMoneyOrder;
import com.evlebex.hongbaodati.bean.AddOrder;
import com.evlebex.hongbaodati.bean.CommitAnswerResult;
import com.evlebex.hongbaodati.bean.Question;
import com.evlebex.hongbaodati.bean.RedPacketDetail;
import com.evlebex.hongbaodati.bean.RedPacketOpenRecode;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;
import com.evlebex.hongbaodati.util.BitmapUtils;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.ColorProgressBar;
import com.evlebex.hongbaodati.wxapi.WXEntryActivity;
import com.evlebex.hongbaodati.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivity extends BaseActivity implements RedPacketView {
    private ColorProgressBar mColorProgressBar;
    /**
     * Read from the URL extra in onCreate and never changed, so both the refresh button and the
     * share dialog use the first page, not the page now shown.
     */
    private String mUrl;
    public static final String URL = "url";
    private WebView mWebView;
    private IWXAPI mApi;
    private Bitmap mShareBitmap;
    private ShareLinkDialog mShareLinkDialog;
    private int mAnswerType = 1;
    private String mOrderId;
    private Bitmap mCodeBitmap;
    private RedPacketPresenter mRedPacketPresenter;
    /**
     * Last order result from addLwOrderAfter, parsed as JSON; a malformed response leaves the
     * previous value in place.
     */
    private JSONObject mLwHbOrder;
    private Handler mHandler;
    /**
     * Thumb image size.
     */
    private static final int THUMB_SIZE = 100;
    private TextView mTitleTv;
    private String mShareUrl = Configs.API + "Home/Index/index/id/";
    /**
     * Set by addOrderAfter; message 11 uses its order id to cancel that order, and while it is
     * null nothing is cancelled through it.
     */
    private AddOrder mXjHbOrder;
    /**
     * Scene for the share dialog's type 2, a chat session; mTargetScene_weixin below is used for
     * type 1, the timeline.
     */
    private int mTargetScene_friend = SendMessageToWX.Req.WXSceneSession;
    private int mTargetScene_weixin = SendMessageToWX.Req.WXSceneTimeline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The intent must carry the URL extra, because mUrl.contains is called on it a few lines
        // later.
        mUrl = getIntent().getStringExtra(URL);
        mRedPacketPresenter = new RedPacketPresenter(this);
        addHandler();
        mTitleTv = f(R.id.tv_title);
        // The top back button follows the same rule as the Back key in onKeyDown: step back
        // through the WebView history, and finish only when there is none.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // The refresh button is wired only when the starting URL contains one of these paths, and
        // it reloads mUrl rather than the current page.
        if (mUrl.contains("Home/Index/pdHbInfo/id/") || mUrl.contains("Home/Index/index/id/")) {
            setTvText(R.id.tv_other1, R.string.sx);
            c(R.id.tv_other1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.loadUrl(mUrl);
                }
            });
        }
        initWebview();
    }

    private void addHandler() {
        // A no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread in onCreate, so the WebView calls in handleMessage run on the UI thread.
        mHandler = new Handler() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (WXPayEntryActivity.mPayType == 1) {
                            // evaluateJavascript exists only from KitKat on; older devices run the
                            // same script through a javascript: URL. Either way the script runs
                            // only when WXPayEntryActivity.mPayType is 1, and its return value is
                            // ignored.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                mWebView.loadUrl("javascript:show_jjdt()");
                            } else {
                                mWebView.evaluateJavascript("javascript:show_jjdt()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        //此处为 js 返回的结果
                                    }
                                });
                            }
                        }
                        break;
                    case 11:
                        // Both pending orders can be cancelled by one message: the presenter's
                        // order id, if it is non-empty, and the order kept in mXjHbOrder, if set.
                        if (!EmptyCheck.isEmpty(mRedPacketPresenter.getOrderId())) {
                            mRedPacketPresenter.cancelLwOrder(mRedPacketPresenter.getOrderId());
                        }
                        if (mXjHbOrder != null) {
                            mRedPacketPresenter.cancelOrder(mXjHbOrder.getOrderId() + "");
                        }
                        break;
                }
            }
        };
        MessageManager.getInstance().addHandler(mHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops MessageManager from delivering to this Handler once the activity is
        // destroyed, since the Handler still refers to mWebView and the presenter.
        MessageManager.getInstance().removeHandler(mHandler);
    }

    private void initShareLinkDialog() {
        // The dialog and its listener are built once and reused by later calls.
        if (mShareLinkDialog == null) {
            mShareLinkDialog = new ShareLinkDialog(mActivity);
            mShareLinkDialog.setShareListener(new ShareLinkDialog.ShareListener() {
                @Override
                public void share(int shareType) {
                    // Type 1 shares mUrl to the timeline and type 2 to a chat session; other
                    // values do nothing. WXEntryActivity.mType is a static field set to 2 before
                    // the request is sent.
                    switch (shareType) {
                        case 1:
                            WXEntryActivity.mType = 2;
                            share_to_wx_for_url(mTargetScene_weixin, getString(R.string.wx3), getString(R.string.wx4), mUrl);
                            break;
                        case 2:
                            WXEntryActivity.mType = 2;
                            share_to_wx_for_url(mTargetScene_friend, getString(R.string.wx3), getString(R.string.wx4), mUrl);
                            break;
                    }
                }

                @Override
                public void copyLink() {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                    ClipData clipData = ClipData.newPlainText("Label", mUrl);
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(clipData);
                    ToastUtils.showShort(mActivity, R.string.fzcg);
                }
            });
        }
    }

    /**
     * Builds a webpage share for the WeChat SDK: the link, title and description, and a thumbnail
     * made by decoding R.drawable.xtb and scaling it to THUMB_SIZE by THUMB_SIZE (100x100). The
     * request is then sent to the given scene through mApi.
     */
    private void share_to_wx_for_url(int targetScene, String title, String content, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        System.out.println("=====>shareUrl:" + webpage.webpageUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        mShareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xtb);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mShareBitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtils.bitmap2ByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = targetScene;
        mApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type so each request gets its own
        // transaction id; for example, type "webpage" at time 12345 gives "webpage12345", and a
        // null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void initWebview() {
        mWebView = (WebView) findViewById(R.id.webview);
        mColorProgressBar = (ColorProgressBar) findViewById(R.id.pb);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture; onCreateWindow below handles such
        // requests.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleTv.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mColorProgressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100; shouldOverrideUrlLoading makes it
                // visible again before loading the next link.
                if (newProgress == 100) {
                    mColorProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {

                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {

                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Instead of creating a second WebView, the current view is handed back as the new
                // window's transport target, so the new window's content loads in this same view.
                view.getSettings().setJavaScriptEnabled(true);
                view.setWebChromeClient(this);
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                webViewTransport.setWebView(view);
                resultMsg.sendToTarget();
                return true;
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("Home/PdHb/addOrder")) {
                    String hbId = orderHbId(url);
                    Integer lifeCount = orderLifeCount(url);
                    // An order is created only when the link's host matches the host of
                    // Configs.API and both hb_id and life_count parse; otherwise the click does
                    // nothing.
                    if (isApiUrl(url) && hbId != null && lifeCount != null) {
                        mRedPacketPresenter.addLwOrder(hbId, lifeCount);
                    }
                } else if (url.contains("Home/Index/addOrder")) {
                    String hbId = orderHbId(url);
                    Integer lifeCount = orderLifeCount(url);
                    if (isApiUrl(url) && hbId != null && lifeCount != null) {
                        mRedPacketPresenter.addOrder(hbId, lifeCount);
                    }
                } else if (url.contains("Home/Index/faHb")) {
                    // Message 4 is sent to every Handler registered with MessageManager before
                    // this screen closes.
                    MessageManager.getInstance().sendMessage(4);
                    finish();
                } else if (url.contains("Home/Index/index1")) {
                    finish();
                } else if (url.startsWith("openapp.jdmobile")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        showShortToast("请装京东app");
                        return true;
                    }
                } else {
                    // The bar is shown only for a link that is really loaded here.
                    mColorProgressBar.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                System.out.println("====>url:" + url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println("====>url2:" + url);
            }
        });
        // Every branch returns false, so the WebView's default long-press handling still runs
        // after this listener.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult htr = ((WebView) v).getHitTestResult();//获取所点击的内容
                if (htr == null) {
                    return false;
                }
                switch (htr.getType()) {

                    case WebView.HitTestResult.UNKNOWN_TYPE://未知类型
                        break;
                    case WebView.HitTestResult.EDIT_TEXT_TYPE://选中的文字类型
                        break;
                    case WebView.HitTestResult.EMAIL_TYPE://邮件类型
                        break;
                    case WebView.HitTestResult.GEO_TYPE://地图类型
                        break;
                    case WebView.HitTestResult.IMAGE_TYPE: {//图片类型
                        String imageUrl = htr.getExtra();
                        // Long-pressing an image downloads it into a "bitmap" folder on external
                        // storage. The file is named with the current millisecond time, then added
                        // to the gallery. A failed download shows a message; the loading dialog is
                        // dismissed in onAfter either way.
                        downFile(imageUrl, new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/bitmap", System.currentTimeMillis() + ".jpg") {
                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                mLoadingDiaolg.show();
                            }

                            @Override
                            public void onAfter(int id) {
                                super.onAfter(id);
                                mLoadingDiaolg.dismiss();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(mActivity, R.string.bcsb);
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // The saved file is decoded back into a Bitmap, kept in
                                // mCodeBitmap, and passed to the gallery helper.
                                mCodeBitmap = BitmapFactory.decodeFile(response.getAbsolutePath());
                                BitmapUtils.saveImageToGallery(mActivity, mCodeBitmap);
                                ToastUtils.showShort(mActivity, R.string.bccg);
                            }
                        });
                        return false;
                    }
                    case WebView.HitTestResult.PHONE_TYPE://电话类型
                        break;
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE://超链接
                        break;
                    default:
                        break;
                }
                return false;
            }

        });
        mWebView.loadUrl(mUrl);
    }

    private static boolean isApiUrl(String url) {
        // The comparison ignores case and is false when either host is null, as happens for a link
        // with no host part or if Configs.API has none.
        String apiHost = Uri.parse(Configs.API).getHost();
        String host = Uri.parse(url).getHost();
        return apiHost != null && apiHost.equalsIgnoreCase(host);
    }

    /**
     * Takes the text after the first "hb_id=" up to "&life_count". For
     * "...addOrder?hb_id=42&life_count=3", splitting on "hb_id=" gives "42&life_count=3", and
     * splitting that on "&life_count" gives "42". Returns null when the key is missing or ends the
     * URL, because split drops trailing empty strings.
     */
    private static String orderHbId(String url) {
        String[] parts = url.split("hb_id=");
        if (parts.length < 2) {
            return null;
        }
        return parts[1].split("&life_count")[0];
    }

    /**
     * Everything after "life_count=" must be an integer: "...&life_count=3" gives 3, while
     * "...&life_count=3&x=1" throws NumberFormatException and gives null. A missing key, or one
     * with nothing after it, also gives null.
     */
    private static Integer orderLifeCount(String url) {
        String[] parts = url.split("life_count=");
        if (parts.length < 2) {
            return null;
        }
        try {
            return Integer.valueOf(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key events from holding Back are not handled here; they are passed to
        // super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Of the RedPacketView callbacks in this class, only addOrderAfter and addLwOrderAfter keep
     * anything; the other callbacks, starting with this one, have empty bodies.
     */
    @Override
    public void getRedPacket() {

    }

    @Override
    public void getRedPacketAfter(RedPacketDetail redPacketDetail) {

    }

    @Override
    public void getQuestionAfter(Question question) {

    }

    @Override
    public void showCountDownDialog(AddOrder addOrder) {

    }

    @Override
    public void showCongratulationsDialog() {

    }

    @Override
    public void share(int platform) {

    }

    @Override
    public void addOrder(boolean xjhb) {

    }

    @Override
    public void showTranHongBaoDetailDialog() {

    }

    @Override
    public void showShareLinkDialog() {

    }

    @Override
    public void getRedPacketOpenRecodeAfter(List<RedPacketOpenRecode> modelList) {

    }

    @Override
    public void showPayMoneyToBeginDialog() {

    }

    @Override
    public void showAnswerDialog() {

    }

    @Override
    public void addAnswerMoneyAfter(AddAnswerMoneyOrder addAnswerMoneyOrder) {

    }

    @Override
    public void addOrderAfter(AddOrder addOrder) {
        // Stored so that message 11 in the Handler can cancel this order by its id.
        this.mXjHbOrder = addOrder;
    }

    @Override
    public void addLwOrderAfter(String orderResult) {
        // A JSONException is only printed, and mLwHbOrder keeps its previous value.
        try {
            mLwHbOrder = new JSONObject(orderResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addViewFlipperItem(View view) {

    }

    @Override
    public void commitAnswerResult(CommitAnswerResult commitAnswerResult) {

    }
}
