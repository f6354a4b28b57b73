/*
 * The app's settings store over one SharedPreferences file. App hands over the application
 * context when the app starts; after that getInstance() reaches the single instance. Values are
 * written with commit(), so they are on disk and outlive a restart of the app. The keys are
 * named in Config.ConfigureKey.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储
 */
public class SettingSp {

    private static final String SP_NAME = "setting_sp";
    private static SettingSp sInstance;

    private final SharedPreferences mSp;

    private SettingSp(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new SettingSp(context.getApplicationContext());
    }

    public static SettingSp getInstance() {
        return sInstance;
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        mSp.edit().putBoolean(key, value).commit();
    }

    public void setLongValue(String key, long value) {
        mSp.edit().putLong(key, value).commit();
    }
}
