package com.QualaZo.DicionaryLeRebertFrancais.controllers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's "myprefs" file.
 */
public class SharedPreferencesManager {

    /** The date (Time.format3339(true)) on which the app was last opened. */
    public static final String current_date_key = "current_date";

    private final SharedPreferences prefs;

    private SharedPreferencesManager(Context context) {
        prefs = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesManager getInstance(Context context) {
        return new SharedPreferencesManager(context);
    }

    public String GetStringPreferences(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void SetStringPreferences(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
