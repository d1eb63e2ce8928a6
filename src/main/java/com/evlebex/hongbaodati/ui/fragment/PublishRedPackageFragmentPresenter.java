/*
 * Turns publish URLs intercepted by PublishRedPackageFragment into order requests and starts a
 * WeChat payment for the reply. addRedPackageOrder parses the URL's query into a form map and adds
 * the user's openid and uid; addLwRedPackageOrder sends only openid, uid and a pd_id. Both show
 * the loading indicator while the request runs and hide it when it completes or fails, showing a
 * toast on failure. On success they first hand the parsed AddRedPacketResult to the view, then
 * build a PayReq from the prepay_id and send it through the WeChat SDK. The two cancel methods
 * fire a request and ignore its outcome. The view is cast to PublishRedPackageFragment throughout,
 * so it must be that class.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BasePresenter;
import com.evlebex.hongbaodati.bean.AddRedPacketResult;
import com.evlebex.hongbaodati.bean.CancelHbOrder;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.model.RetrofitService;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.GsonUtils;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.evlebex.hongbaodati.wxapi.WXPayEntryActivity;
import com.evlebex.hongbaodati.wxpay.InvokeWxPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class PublishRedPackageFragmentPresenter implements BasePresenter{
    private String mAddOrderUrl;
    /**
     * Query pairs of the last URL passed to addRedPackageOrder, such as "a=1", still in
     * "key=value" form.
     */
    private String[] mParmas;
    /**
     * The part of the last order URL before '?'.
     */
    private String mGetOrderInderUrl;
    private PublishRedPackageFragmentView mView;
    private String mCancelOrderUrl;
    private Activity mActivity;
    private String[] mAddOrderParmas;

    public PublishRedPackageFragmentPresenter(PublishRedPackageFragmentView view){
        mView = view;
        // Read once at construction, so the fragment must already be attached for mActivity to be
        // set; the WeChat API is created with it.
        mActivity=((Fragment)view).getActivity();
    }
    public void addRedPackageOrder(final String url){
        // CookieSyncManager must exist before CookieManager is used on older Android versions.
        CookieSyncManager.createInstance(((PublishRedPackageFragment)mView).getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        // Copies the WebView's cookies for this URL into the shared static RetrofitService.mCookie
        // before the order request is built.
        RetrofitService.mCookie=cookieManager.getCookie(url);

        String[] split = url.split("\\?");
        mGetOrderInderUrl=split[0];
        mParmas = split[1].split("&");
        HashMap<String,String> mapParmas=new HashMap<>();
        for(int i=0;i<mParmas.length;i++){
            String keyValues = mParmas[i];
            // -1 keeps an empty value, so "hb_title=" gives "".
            String[] split1 = keyValues.split("=", -1);
            // A pair without '=' yields one element and split1[1] throws; "a=b=c" keeps only "b";
            // a repeated key keeps its last value.
            mapParmas.put(split1[0].trim(),split1[1].trim());
        }
        // Put after the URL pairs, so these two always override any openid or uid in the URL.
        mapParmas.put("openid", SharedUtils.getOpenId());
        mapParmas.put("uid",SharedUtils.getMemberId());
        System.out.println("====>parmas:"+mapParmas.toString());

        RetrofitService.postAddHbListsOrder(mapParmas)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ((PublishRedPackageFragment)mView).showOrDismissLoading(true);
                    }
                })
                .compose(((PublishRedPackageFragment)mView).<AddRedPacketResult>bindToLife())
                .subscribe(new Subscriber<AddRedPacketResult>() {


                    @Override
                    public void onCompleted() {
                        ((PublishRedPackageFragment)mView).showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                        ((PublishRedPackageFragment)mView).showShortToast(R.string.wlyc);
                    }

                    @Override
                    public void onNext(AddRedPacketResult response) {
                        // The view gets the result before the prepay_id check, so cancelling and
                        // the details page work even when no payment starts.
                        mView.publishRedPackageAfter(response);
                        // A reply without prepay_id starts no payment.
                        if (EmptyCheck.isEmpty(response.getPrepay_id())) {
                            return;
                        }
                        // A shared static flag on WXPayEntryActivity, set before the request is
                        // sent.
                        WXPayEntryActivity.mPayType=2;
                        HashMap<String,String> map=new HashMap<>();
                        map.put("prepay_id", response.getPrepay_id()+"");
                        PayReq request = InvokeWxPay.genPayReq(map);
                        // The API is created without an app id and then registered with
                        // Configs.WX_APPID before sendReq hands the PayReq to WeChat.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
                        msgApi.registerApp(Configs.WX_APPID);
                        msgApi.sendReq(request);
                    }
                });
    }
    /**
     * Needs only the pd_id taken from the intercepted URL; the rest of the order comes from the
     * user's stored openid and uid.
     */
    public void addLwRedPackageOrder(String pdId){
        HashMap<String,String> map=new HashMap<>();
        map.put("openid", SharedUtils.getOpenId());
        map.put("uid",SharedUtils.getMemberId());
        map.put("pd_id",pdId);
        System.out.println("====>parmas:"+map.toString());
        RetrofitService.postAddLwHbListsOrder(map)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ((PublishRedPackageFragment)mView).showOrDismissLoading(true);
                    }
                })
                .compose(((PublishRedPackageFragment)mView).<String>bindToLife())
                .subscribe(new Subscriber<String>() {


                    @Override
                    public void onCompleted() {
                        ((PublishRedPackageFragment)mView).showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                        ((PublishRedPackageFragment)mView).showShortToast(R.string.wlyc);
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            // The reply is parsed twice: JSONObject reads prepay_id and Gson
                            // builds the bean for the view; malformed JSON throws here before the
                            // view is told anything.
                            JSONObject jsonObject=new JSONObject(response);
                            mView.publishRedPackageAfter(GsonUtils.fromJson(response,AddRedPacketResult.class));
                            // optString gives an empty string when prepay_id is missing; then no
                            // payment is started.
                            if (EmptyCheck.isEmpty(jsonObject.optString("prepay_id"))) {
                                return;
                            }
                            WXPayEntryActivity.mPayType=2;
                            HashMap<String,String> map=new HashMap<>();
                            map.put("prepay_id", jsonObject.optString("prepay_id"));
                            PayReq request = InvokeWxPay.genPayReq(map);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
                            msgApi.registerApp(Configs.WX_APPID);
                            msgApi.sendReq(request);
                        } catch (JSONException e) {
                            // A parse failure is only printed; the loading indicator is still
                            // hidden because the stream completes normally.
                            e.printStackTrace();
                        }

                    }
                });
    }



    public void cancelHbOrder(String id) {
        // No loading indicator, result or error handling: the cancel request is sent and its
        // outcome is discarded.
        RetrofitService.cancelHbOrder1(id)
                .compose(((PublishRedPackageFragment)mView).<CancelHbOrder>bindToLife())
                .subscribe(new Subscriber<CancelHbOrder>() {


                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CancelHbOrder response) {
                    }
                });
    }
    public void cancelLwHbOrder(String id) {
        // Same pattern as cancelHbOrder for pd orders; the string reply is ignored.
        RetrofitService.cancelLwHbOrder(id)
                .compose(((PublishRedPackageFragment)mView).<String>bindToLife())
                .subscribe(new Subscriber<String>() {


                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                    }
                });
    }


    @Override
    public void getData(boolean showDialog) {

    }

    @Override
    public void getMoreData() {

    }



}
