package com.evlebex.hongbaodati.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    /**
     * Unix time in seconds (as text) → "yyyy-MM-dd HH:mm". Null gives ""; text that is not a
     * number is returned unchanged.
     */
    public static String stampToDate1(String stamp) {
        if (stamp == null) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(stamp.trim());
        } catch (NumberFormatException e) {
            return stamp;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(seconds * 1000L));
    }
}
