package com.evlebex.hongbaodati.util;

import android.content.Context;

/**
 * 全局初始化: called once from HongBaoDaTiApp.onCreate as
 * Configuration.Build.init(this).perform().
 */
public class Configuration {

    public static class Build {

        private final Context mContext;

        private Build(Context context) {
            // Keeps the application context, never an Activity, so the stored reference cannot
            // keep an activity alive.
            mContext = context.getApplicationContext();
        }

        /**
         * Keeps the application context for perform().
         */
        public static Build init(Context context) {
            return new Build(context);
        }

        /**
         * Hands the context to SharedUtils.
         */
        public void perform() {
            SharedUtils.init(mContext);
        }
    }
}
