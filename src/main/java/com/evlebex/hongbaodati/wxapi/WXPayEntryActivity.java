package com.evlebex.hongbaodati.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.util.MessageManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调. Turns the payment result into a MessageManager message and finishes.
 * For mPayType 1 (答题费, RedPacketActivity / WebviewActivity), success sends 1 (start answering)
 * and failure or cancel sends 11 (cancel the order).
 * For mPayType 2 (发红包, PublishRedPackageFragment), success sends 12 (open the packet page) and
 * failure or cancel sends 3 (cancel the publish order, since Configs.mWxPayType is 1 there).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Kind of the payment in progress, set before the PayReq is sent: 1 = 答题费, 2 = 发红包.
     */
    public static int mPayType;

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the app id before handleIntent can route the payment result.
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

    private void handleIntent(Intent intent) {
        // Intents that WeChat's SDK does not recognise just close the screen.
        if (!mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled. Anything else closes without a message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Every code except ERR_OK, including the user cancelling, counts as failure.
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            // Any mPayType other than 1 or 2, including 0, sends nothing.
            if (mPayType == 1) {
                MessageManager.getInstance().sendMessage(success ? 1 : 11);
            } else if (mPayType == 2) {
                MessageManager.getInstance().sendMessage(success ? 12 : 3);
            }
        }
        // Always finishes, since the activity has no layout.
        finish();
    }
}
