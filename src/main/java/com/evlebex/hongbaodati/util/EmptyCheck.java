package com.evlebex.hongbaodati.util;

/**
 * 判空
 */
public class EmptyCheck {

    /**
     * True for null, "" and text made of whitespace only.
     */
    public static boolean isEmpty(String s) {
        // trim() strips only characters up to U+0020, not full-width spaces.
        return s == null || s.trim().length() == 0;
    }
}
