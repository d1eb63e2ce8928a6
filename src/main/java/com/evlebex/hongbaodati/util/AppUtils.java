/*
 * Package-manager queries: whether WeChat is installed, and this app's own version name.
 */
package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so the catch, not
            // the null check, produces false.
            return context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * versionName from the manifest, e.g. "1.0.0".
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this case is unexpected and is raised
            // as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
