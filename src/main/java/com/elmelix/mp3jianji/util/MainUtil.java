/*
 * Holds one process-wide SharedPreferences file behind a lazily created singleton. init must run
 * before any get or put; until then sp is null and every accessor throws NullPointerException.
 * Writes use apply, so a new value can be read at once while the disk write finishes in the
 * background.
 */
package com.elmelix.mp3jianji.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储，init(Context)之后使用
 * getString returns null for a key never stored; getBoolean(key) false, getLong 0.
 */
public class MainUtil {

    private static final String SP_NAME = "mp3jianji";

    private static MainUtil instance;

    private SharedPreferences sp;

    private MainUtil() {
    }

    /**
     * synchronized so two threads calling at once can't create separate instances.
     */
    public static synchronized MainUtil getInstance() {
        if (instance == null) {
            instance = new MainUtil();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the preferences object from holding on to an Activity;
        // calling init again just opens the same file.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
