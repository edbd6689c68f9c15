/*
 * Single shared access point to a private SharedPreferences file named "ajitpref", with typed save
 * and read helpers. getInstance must run before any other method, because it sets the static
 * preferences and editor that every helper uses, and it reopens both on each call with the latest
 * context. Saves use apply, so writes finish in the background, and reads return "", false or 0
 * for missing keys.
 */
package com.telreno.ajitepaper.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrencesMG {
    static SharedPreferences sp;
    public static SharedPrefrencesMG instance;
    private static final String PREFS_NAME = "ajitpref";
    static SharedPreferences.Editor prefEditor;
    private static Context mContext;

    public static SharedPrefrencesMG getInstance(Context context) {
        mContext = context;
        if (instance == null)
            instance = new SharedPrefrencesMG();
        sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefEditor = sp.edit();
        return instance;
    }


    public void saveString(String key, String value) {
        prefEditor.putString(key, value);
        prefEditor.apply();

    }

    public void saveInt(String key, int value) {
        prefEditor.putInt(key, value);
        prefEditor.apply();

    }

    public void saveBool(String key, boolean value) {
        prefEditor.putBoolean(key, value);
        prefEditor.apply();

    }

    public boolean getboolData(String key) {
        return sp.getBoolean(key, false);
    }

    public String getData(String key) {
        return sp.getString(key, "");
    }

    public int getDataInt(String key) {
        return sp.getInt(key, 0);
    }


    public void clearData() {
        prefEditor.clear();
        prefEditor.apply();
    }
}
