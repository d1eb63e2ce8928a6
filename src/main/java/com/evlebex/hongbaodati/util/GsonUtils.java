/*
 * Parses JSON into a given class with one shared Gson instance, which is thread-safe to reuse.
 */
package com.evlebex.hongbaodati.util;

import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class GsonUtils {

    private static final Gson sGson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }
}
