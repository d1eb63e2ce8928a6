package com.evlebex.hongbaodati.wxpay;

import com.evlebex.hongbaodati.config.Configs;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * 微信支付请求: builds the PayReq for a prepay_id returned by the server.
 * No merchant key lives in the app: in a real deployment the server signs the request and sends
 * partnerId, nonceStr, timeStamp and sign along with prepay_id. Here they are placeholders, so
 * WeChat would reject the payment.
 */
public class InvokeWxPay {

    /** 商户号: placeholder, not a real merchant. */
    private static final String PARTNER_ID = "partner_id_placeholder";
    /** Placeholder signature; the server signs in a real deployment. */
    private static final String UNSIGNED = "unsigned";

    /**
     * One shared generator, so it is not seeded again on every request.
     */
    private static final SecureRandom sRandom = new SecureRandom();

    /**
     * @param params must hold "prepay_id"
     */
    public static PayReq genPayReq(HashMap<String, String> params) {
        PayReq req = new PayReq();
        req.appId = Configs.WX_APPID;
        req.partnerId = PARTNER_ID;
        // A missing "prepay_id" leaves prepayId null; nothing here checks for it.
        req.prepayId = params.get("prepay_id");
        // "Sign=WXPay" is the fixed package value that WeChat app payment expects.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        // Seconds, not milliseconds: 1700000000123 ms gives "1700000000".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = UNSIGNED;
        return req;
    }

    /**
     * 32 random hex characters.
     */
    private static String genNonceStr() {
        // 16 random bytes give 32 hex characters.
        byte[] bytes = new byte[16];
        sRandom.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff turns a negative byte such as -1 into 255, printed as "ff"; %02x pads 10 to
            // "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
