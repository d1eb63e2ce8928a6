/*
 * Converts dp to pixels using the screen density.
 */
package com.evlebex.hongbaodati.util;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (dp * density + 0.5f);
    }
}
