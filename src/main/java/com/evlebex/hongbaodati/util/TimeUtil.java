/*
 * Turns a Unix timestamp, given in seconds as text, into local "yyyy-MM-dd HH:mm".
 */
package com.evlebex.hongbaodati.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    /**
     * Unix time in seconds (as text) → "yyyy-MM-dd HH:mm".
     */
    public static String stampToDate1(String stamp) {
        // Empty or non-numeric text makes parseLong throw NumberFormatException. For example, "60"
        // becomes 60000 ms, one minute past the epoch.
        long seconds = Long.parseLong(stamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(seconds * 1000L));
    }
}
