/*
 * Drives MainActivity's login and update-check flows, turning RetrofitService replies into
 * MainView callbacks and values saved through SharedUtils. The view passed to the constructor must
 * also be an Activity, because it is cast and used for strings and the version name. Login runs in
 * steps: initLoginDialog either shows the dialog, or goes straight to sencondLogin. The dialog's
 * callbacks request a verification code or run firstLogin, which stores a refresh token and then
 * calls sencondLogin to save the profile and post MessageManager messages. Every request shows
 * loading on subscribe, hides it on completion or error, and is bound to the view's lifetime
 * through bindToLife.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.app.Activity;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BasePresenter;
import com.evlebex.hongbaodati.bean.AppVersion;
import com.evlebex.hongbaodati.bean.LoginResult;
import com.evlebex.hongbaodati.bean.SecondLoginResult;
import com.evlebex.hongbaodati.bean.ValidateCode;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.model.RetrofitService;
import com.evlebex.hongbaodati.ui.view.LoginDialog;
import com.evlebex.hongbaodati.util.AppUtils;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class MainPresenter implements BasePresenter {
    private MainView mMainView;
    /**
     * Same object as mMainView, held as an Activity for resource strings, the version name and the
     * SDK calls.
     */
    private Activity mActivity;
    /**
     * Set only by setMessageManager. The methods below post through MessageManager.getInstance()
     * rather than through this field.
     */
    private MessageManager mMessageManager;

    public MainPresenter(MainView view) {
        mMainView = view;
        // Throws ClassCastException at construction if the view is not an Activity.
        mActivity = (Activity) mMainView;
    }

    public void setMessageManager(MessageManager messageManager) {
        mMessageManager = messageManager;
    }

    /*
     * 微信授权登录
     */
    public void wxLogin() {
        // When AppUtils.isWeixinAvilible returns false, a toast is shown and no authorization
        // request is sent.
        if (!AppUtils.isWeixinAvilible(mActivity)) {
            mMainView.showShortToast(mActivity.getString(R.string.myazwx));
            return;
        }
        // Builds an authorization request for the user-info scope. The state value travels with
        // the request, so the response can be matched to it.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";

        // The API object is created and registered with the app id on every call, before sendReq.
        // The result arrives outside this class, not as a return value.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Configs.WX_APPID, false);
        api.registerApp(Configs.WX_APPID);
        api.sendReq(req);
    }

    /**
     * Wires the dialog callbacks before deciding whether to show the dialog, so the listener is in
     * place whenever the dialog appears. The final wxCode is captured once and reused for every
     * submit from this dialog.
     */
    public void initLoginDialog(LoginDialog loginDialog, final String wxCode) {
        loginDialog.setOnClickListen(new LoginDialog.OnClickListen() {
            @Override
            public void click(String phone, String validateCode) {
                firstLogin(phone, wxCode, validateCode);
            }

            @Override
            public void getValifateCode(String phone) {
                getValidateCode(phone);
            }
        });

        // A first login needs the phone number and verification code from the dialog. Later logins
        // skip the UI and go straight to sencondLogin, which sends SharedUtils.getToken().
        if (SharedUtils.isFirstLogin()) {
            loginDialog.show();
        } else {
            // 第二次及以后登录
            sencondLogin();
        }
    }

    private boolean mIsHaveFirstLogin;

    /**
     * The version must have at least three dot-separated numeric parts. Fewer makes ss[2] throw,
     * and non-digits make Integer.valueOf throw. Each part gets three digits, so "1.2.10" becomes
     * 1002010 and outranks "1.2.9".
     */
    private static int versionNumber(String version) {
        String[] ss = version.split("\\.");
        return Integer.valueOf(ss[0]) * 1000000 + Integer.valueOf(ss[1]) * 1000 + Integer.valueOf(ss[2]);
    }

    /**
     * Errors are only printed. Both the server string and the installed version name must meet
     * versionNumber's format, because it runs inside onNext.
     */
    public void getAppVersion() {
        RetrofitService.getAppVersion()
                .compose(mMainView.<AppVersion>bindToLife())
                .subscribe(new Subscriber<AppVersion>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("====>e" + e.toString());
                    }

                    @Override
                    public void onNext(AppVersion appVersion) {
                        // Example: server "1.3.0" gives 1003000 and installed "1.2.10" gives
                        // 1002010, so updateApp is called. Equal numbers do nothing.
                        int ver = versionNumber(appVersion.getAndroid_v());
                        System.out.println("====>version" + ver);

                        int localVer = versionNumber(AppUtils.getVersionName(mActivity));
                        if (ver > localVer) {
                            mMainView.updateApp(appVersion);
                        }
                    }
                });
    }

    // 以微信的身份登录
    public void firstLogin(String phone, String wxCode, String validateCode) {
        // Sends the WeChat code, phone number and verification code in a single request.
        RetrofitService.wxapplogin(wxCode, phone, validateCode)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mMainView.showOrDismissLoading(true);
                    }
                })
                .compose(mMainView.<LoginResult>bindToLife())
                .subscribe(new Subscriber<LoginResult>() {
                    @Override
                    public void onCompleted() {
                        mMainView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls onCompleted so the loading state is hidden on failure as well; Rx
                        // delivers either onError or onCompleted, never both.
                        onCompleted();
                        mMainView.showShortToast(mActivity.getString(R.string.wxyc));
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        // A non-empty errcode marks failure. The raw code is shown as a long
                        // toast, followed by a mapped message: "40163" gets wxyc1 and any other
                        // code gets wxyc.
                        if (!EmptyCheck.isEmpty(loginResult.getErrcode())) {
                            mMainView.showLongToast(loginResult.getErrcode());
                            switch (loginResult.getErrcode()){
                                case "40163":
                                    mMainView.showShortToast(mActivity.getString(R.string.wxyc1));
                                    break;
                                default:
                                    mMainView.showShortToast(mActivity.getString(R.string.wxyc));
                                    break;
                            }

                        } else {
                            // On success the refresh token from wxInfo is saved first. Only then
                            // does sencondLogin start, so the second request begins after the
                            // token is stored.
                            mIsHaveFirstLogin = true;
                            // 保存刷新Token
                            SharedUtils.put("refresh_token", loginResult.getWxInfo().getRefresh_token());
                            // 再次登录
                            sencondLogin();
                        }
                    }
                });
    }

    // refresh_Token第二次登录
    public void sencondLogin() {
        // Errors here only hide the loading state and show no toast.
        RetrofitService.wxapplogin(SharedUtils.getToken())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mMainView.showOrDismissLoading(true);
                    }
                })
                .compose(mMainView.<SecondLoginResult>bindToLife())
                .subscribe(new Subscriber<SecondLoginResult>() {
                    @Override
                    public void onCompleted() {
                        mMainView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(SecondLoginResult loginResult) {
                        // A non-empty id is the only success test. With an empty id, no values are
                        // stored and no messages are posted.
                        if (!EmptyCheck.isEmpty(loginResult.getId())) {
                            mMainView.showShortToast(mActivity.getString(R.string.dlcg));
                            // Keys are plain strings, so any code that reads these values must use
                            // the same spelling.
                            SharedUtils.put("id", loginResult.getId());
                            System.out.println("====>openid:" + loginResult.getOpenid());
                            SharedUtils.put("openid", loginResult.getOpenid());
                            SharedUtils.put("nickname", loginResult.getNickname());
                            SharedUtils.put("headimgurl", loginResult.getHeadimgurl());
                            SharedUtils.put("sex", loginResult.getSex());
                            SharedUtils.put("province", loginResult.getProvince());
                            SharedUtils.put("country", loginResult.getCountry());
                            SharedUtils.put("city", loginResult.getCity());
                            SharedUtils.put("mobile", loginResult.getMobile());
                            SharedUtils.put("true_name", loginResult.getTrue_name());

                            // Posts message 7 with a new Object, then message 10, only after every
                            // profile value is stored.
                            MessageManager.getInstance().sendMessage(7, new Object());
                            MessageManager.getInstance().sendMessage(10);
                        }
                    }
                });
    }

    /**
     * @param refreshToken
     * @param code
     * @Description:第二次以后登录
     * <p>
     */
    public void login(String refreshToken, final String code) {
        // Parses the reply by hand as JSON. Success needs a userInfo object with a positive id.
        // optLong gives 0 for a missing or non-numeric id, so those replies store nothing.
        // Malformed JSON is only printed.
        RetrofitService.login(refreshToken, code)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mMainView.showOrDismissLoading(true);
                    }
                })
                .compose(mMainView.<String>bindToLife())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mMainView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(String loginResult) {
                        try {
                            JSONObject jsonObject = new JSONObject(loginResult);
                            JSONObject jsonObject_user = jsonObject.optJSONObject("userInfo");
                            if (jsonObject_user != null && jsonObject_user.optLong("id") > 0) {
                                mMainView.showShortToast(mActivity.getString(R.string.dlcg));
                                SharedUtils.put("id", jsonObject_user.optString("id"));
                                SharedUtils.put("openid", jsonObject_user.optString("openid"));
                                SharedUtils.put("nickname", jsonObject_user.optString("nickname"));
                                SharedUtils.put("headimgurl", jsonObject.optString("headimgurl"));
                                SharedUtils.put("true_name", jsonObject.optString("true_name"));

                                // The stored refresh token is replaced only when the reply carries
                                // wxInfo; otherwise the previous token stays.
                                JSONObject jsonObject_wx = jsonObject.optJSONObject("wxInfo");
                                if (jsonObject_wx != null) {
                                    SharedUtils.put("refresh_token", jsonObject_wx.optString("refresh_token"));
                                }

                                MessageManager.getInstance().sendMessage(7, new Object());
                                MessageManager.getInstance().sendMessage(10);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Token login sends the stored refresh token with an empty code. Here the response is a flat
     * user object.
     */
    public void login(String refreshToken) {
        RetrofitService.login(refreshToken, "")
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mMainView.showOrDismissLoading(true);
                    }
                })
                .compose(mMainView.<String>bindToLife())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mMainView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(String loginResult) {
                        try {
                            System.out.println("====>s:" + loginResult);
                            JSONObject jsonObject_user = new JSONObject(loginResult);
                            // A positive id stores the profile and posts only message 10. Any
                            // other reply shows errmsg, calls SharedUtils.clear() and posts
                            // message 13.
                            if (jsonObject_user.optLong("id") > 0) {
                                mMainView.showShortToast(mActivity.getString(R.string.dlcg));
                                SharedUtils.put("id", jsonObject_user.optString("id"));
                                SharedUtils.put("openid", jsonObject_user.optString("openid"));
                                SharedUtils.put("nickname", jsonObject_user.optString("nickname"));
                                SharedUtils.put("headimgurl", jsonObject_user.optString("headimgurl"));
                                SharedUtils.put("true_name", jsonObject_user.optString("true_name"));

                                MessageManager.getInstance().sendMessage(10);
                            } else {
                                mMainView.showShortToast(jsonObject_user.optString("errmsg"));
                                SharedUtils.clear();
                                MessageManager.getInstance().sendMessage(13);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Requests a code for the number and toasts the server's info text whatever it says; success
     * is not checked here.
     */
    public void getValidateCode(String mobile) {
        RetrofitService.getValidateCode(mobile)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mMainView.showOrDismissLoading(true);
                    }
                })
                .compose(mMainView.<ValidateCode>bindToLife())
                .subscribe(new Subscriber<ValidateCode>() {
                    @Override
                    public void onCompleted() {
                        mMainView.showOrDismissLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(ValidateCode validateCode) {
                        mMainView.showShortToast(validateCode.getInfo());
                    }
                });
    }

    /**
     * getData and getMoreData are required by BasePresenter and do nothing here.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
