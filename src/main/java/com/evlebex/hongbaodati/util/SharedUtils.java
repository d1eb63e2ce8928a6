package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 用户信息存储 (SharedPreferences "hongbaodati"). The context comes from
 * Configuration.Build.perform().
 * Keys written by MainPresenter: refresh_token, id, openid, nickname, headimgurl, true_name, ...
 */
public class SharedUtils {

    private static final String NAME = "hongbaodati";

    /**
     * Null until init runs, so any get or put before that throws NullPointerException.
     */
    private static Context sContext;

    static void init(Context context) {
        sContext = context;
    }

    private static SharedPreferences sp() {
        return sContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A missing key reads as "", never null, which is why callers test with TextUtils.isEmpty.
        return sp().getString(key, "");
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but reads that follow see the new value at once.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 退出登录: removes every stored value.
     */
    public static void clear() {
        // Also removes refresh_token and id, so afterwards both isFirstLogin and isLogin report a
        // signed-out user.
        sp().edit().clear().apply();
    }

    /** 用户id ("id") */
    public static String getMemberId() {
        return get("id");
    }

    public static String getOpenId() {
        return get("openid");
    }

    /** 微信 refresh_token */
    public static String getToken() {
        return get("refresh_token");
    }

    /**
     * Logged in once a member id is stored.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getMemberId());
    }

    /**
     * True while no refresh token is stored: the user has to sign in with WeChat first. Otherwise
     * MainActivity logs in silently with the stored token (and a failed token login clears it).
     */
    public static boolean isFirstLogin() {
        return TextUtils.isEmpty(getToken());
    }
}
