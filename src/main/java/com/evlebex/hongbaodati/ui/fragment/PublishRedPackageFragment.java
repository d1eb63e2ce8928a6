/*
 * Runs a web page that publishes red-packet orders. URLs that the page tries to open are
 * intercepted: two URL patterns start a publish order through the presenter, and every other URL
 * loads in the same WebView. The presenter reports the created order through
 * publishRedPackageAfter, which keeps it for later handling. Messages arriving through
 * MessageManager then act on that stored order: message 3 cancels it when the last publish came
 * from an intercepted URL and otherwise calls a page script, and message 12 opens the order's
 * details page. onCreate must run initInject before addHandler, because registering the handler
 * needs the injected MessageManager.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.bean.AddRedPacketResult;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.injector.component.DaggerPublishRedPackageFragmentComponent;
import com.evlebex.hongbaodati.injector.module.PublishRedPackageFragmentModule;
import com.evlebex.hongbaodati.ui.activity.WebviewActivity;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.MessageManager;

import javax.inject.Inject;

public class PublishRedPackageFragment extends WebviewFragment implements PublishRedPackageFragmentView {
    /**
     * Any URL containing this substring is treated as a regular publish order and handed to
     * addRedPackageOrder whole.
     */
    private static final String tag_publish_red_package ="addHbListsOrder";
    @Inject
    PublishRedPackageFragmentPresenter mPresenter;
    @Inject
    MessageManager mMessageManager;
    private Handler mHandler;
    /**
     * 1 means the last order came from addRedPackageOrder and 2 means it came from
     * addLwRedPackageOrder; message 3 picks the matching cancel call from this.
     */
    private int mPublishType=1;
    private String mCancelOrderUrl;
    /**
     * Null until the first publish result arrives, so messages 3 and 12 do nothing before that.
     */
    private AddRedPacketResult mAddRedPacketResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the URL hook before injection; the hook reads mPresenter only when a URL is
        // loaded later, by which time initInject has filled it.
        addOnshouldOverrideUrlLoading();
        initInject();
        // Must follow initInject because addHandler calls mMessageManager.addHandler.
        addHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops MessageManager from delivering messages to a destroyed fragment.
        mMessageManager.removeHandler(mHandler);
    }

    private void addHandler() {
        // The no-argument Handler uses the current thread's looper; onCreate runs on the main
        // thread, so messages are handled there.
        mHandler=new Handler(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 3:
                        // mWxPayType is set to 1 whenever this fragment intercepts a publish URL;
                        // any other value runs show_jjdt in the page instead of cancelling.
                        if(Configs.mWxPayType==1){
                            if(mAddRedPacketResult!=null){
                                if(mPublishType==1){
                                    mPresenter.cancelHbOrder(mAddRedPacketResult.getId());
                                }else{
                                    String cancelOrder = mAddRedPacketResult.getCancel_order();
                                    // Takes the text between the marker and ".html"; for example
                                    // "…/cancelHbOrder/orderId/57.html" gives "57". If the marker
                                    // is absent, indexing [1] throws.
                                    String orderId=cancelOrder.split("cancelHbOrder/orderId/")[1].split(".html")[0];
                                    mPresenter.cancelLwHbOrder(orderId);
                                }
                            }
                        }else{
                            // evaluateJavascript exists only from KitKat on, so older devices run
                            // the same script through a javascript: URL; the script's return value
                            // is ignored.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                mWebView.loadUrl("javascript:show_jjdt()");
                            } else {
                                mWebView.evaluateJavascript("javascript:show_jjdt()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            }
                        }
                        break;
                    case 12:
                        // Nothing opens until publishRedPackageAfter has stored a result.
                        if(mAddRedPacketResult!=null&&!EmptyCheck.isEmpty(mAddRedPacketResult.getPdhb_details_url())){
                            // Opens the stored order's details URL in a separate WebviewActivity
                            // under the "url" extra; an empty URL opens nothing.
                            Intent intent=new Intent(mActivity, WebviewActivity.class);
                            intent.putExtra("url",mAddRedPacketResult.getPdhb_details_url());
                            startActivity(intent);
                        }
                        break;
                }
            }
        };
        mMessageManager.addHandler(mHandler);
    }


    private void initInject() {
        // The component combines the app-wide component with a module built on this fragment;
        // inject fills mPresenter and mMessageManager.
        DaggerPublishRedPackageFragmentComponent.builder()
                .applicationComponent(HongBaoDaTiApp.getAppComponent())
                .publishRedPackageFragmentModule(new PublishRedPackageFragmentModule(this))
                .build().inject(this);
    }

    private void addOnshouldOverrideUrlLoading() {
        setOnshouldOverrideUrlLoading(new OnshouldOverrideUrlLoading() {
            @Override
            public void load(WebView view, String url) {
                if(url.contains(tag_publish_red_package)){
                    Configs.mWxPayType=1;
                    mPublishType=1;
                    mPresenter.addRedPackageOrder(url);
                }else
                if(url.contains("Home/PdHb/fhb.html?pd_id")){
                    Configs.mWxPayType=1;
                    mPublishType=2;

                    // Everything after "pd_id=" is taken, so "…fhb.html?pd_id=8" gives "8", while
                    // "…pd_id=8&a=1" gives "8&a=1".
                    String pdId=url.split("pd_id=")[1];
                    mPresenter.addLwRedPackageOrder(pdId);
                }else{
                    // Any other URL stays inside this WebView instead of leaving for another app.
                    view.loadUrl(url);
                }

            }
        });
    }


    @Override
    public void publishRedPackageAfter(AddRedPacketResult result) {
        mAddRedPacketResult=result;
        mCancelOrderUrl=result.getCancel_order();
    }

}
