package com.elvavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvavik.notification.utils.TextUtils;

/**
 * The app's preferences, kept in the file "mi".
 */
public class PrefUtils {

    private static final String PREF_NAME = "mi";
    /** Joins the items of a string array; page action names never hold it. */
    private static final String SEPARATOR = ",";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean keyExist(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static String[] getStringArray(Context context, String key) {
        String value = getString(context, key);
        return TextUtils.isEmpty(value) ? new String[0] : value.split(SEPARATOR);
    }

    public static void putStringArray(Context context, String key, String[] values) {
        putString(context, key, android.text.TextUtils.join(SEPARATOR, values));
    }

    /** The signed-in user's id, null when nobody is signed in. */
    public static String getMyUserId(Context context) {
        return getString(context, "user_id");
    }

    /** The signed-in user's sex, 0 when nobody is signed in. */
    public static int getUserSex(Context context) {
        return getInt(context, "user_sex");
    }
}
