package com.evlebex.hongbaodati.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享回调. WeChat starts this Activity with its result; it has no layout and finishes
 * at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * What the last request to WeChat was, set by the caller before sending: 1 = 登录, 2 = 分享.
     */
    public static int mType;

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the app id before handleIntent can route WeChat's result to onReq or onResp.
        mWxApi = WXAPIFactory.createWXAPI(this, Configs.WX_APPID, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest start when this instance is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * An intent that did not come from WeChat calls nothing back, so the screen just closes.
     */
    private void handleIntent(Intent intent) {
        // handleIntent returns true only when it called onReq or onResp, and both of those finish.
        if (!mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    /**
     * Login (mType 1): the auth code goes to MainActivity as message 9, which logs in with it.
     * Share (mType 2): a short toast with the result.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // A failed or cancelled authorisation sends nothing, so MainActivity stays signed out.
            if (mType == 1 && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                MessageManager.getInstance().sendMessage(9, ((SendAuth.Resp) resp).code);
            }
        } else if (mType == 2) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The application context lets the toast outlive the finish() below.
                    ToastUtils.showShort(getApplicationContext(), "分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort(getApplicationContext(), "分享已取消");
                    break;
                default:
                    ToastUtils.showShort(getApplicationContext(), "分享失败");
                    break;
            }
        }
        // Reached on every path, because the activity has no layout to show.
        finish();
    }
}
