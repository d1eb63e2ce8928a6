// Stand-in for the JPush SDK's JPushInterface, written from this app's callers only (HongBaoDaTiApp,
// MainActivity); not the vendor's code. There is no push server here: init/resumePush do nothing,
// and setAlias keeps the alias and answers the callback on the main thread with code 0.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    private static volatile String sAlias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * Empty in this stub; the JPush SDK's init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /**
     * 保存别名，然后在主线程回调 gotResult(0, alias, null)。
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }

    /**
     * 最后一次 setAlias 设置的别名（没有设置过时为 null），供测试检查。
     */
    public static String getAlias(Context context) {
        return sAlias;
    }
}
