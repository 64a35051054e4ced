/*
 * Hands out one shared Gson instance, created once when the class loads.
 */
package com.elmelix.mp3jianji.util;

import com.google.gson.Gson;

/**
 * 共用的Gson
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
