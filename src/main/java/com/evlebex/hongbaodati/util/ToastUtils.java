package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具. A null context falls back to the one handed over by Configuration; with neither,
 * nothing is shown.
 */
public class ToastUtils {

    private static Context sContext;

    static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, int resId, int duration) {
        Context c = context != null ? context : sContext;
        if (c != null) {
            show(c, c.getString(resId), duration);
        }
    }

    private static void show(Context context, String msg, int duration) {
        Context c = context != null ? context : sContext;
        if (c == null) {
            return;
        }
        Toast.makeText(c, msg == null ? "" : msg, duration).show();
    }
}
