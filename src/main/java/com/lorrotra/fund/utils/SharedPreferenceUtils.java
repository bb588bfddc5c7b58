package com.lorrotra.fund.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preference file. Values are stored with the type they are put
 * with and read back with the type of the default.
 */
public class SharedPreferenceUtils {

    private static final String FILE_NAME = "fund_share_data";
    /**
     * Survives removePreference, so the login page can prefill the last login name.
     */
    private static final String KEY_LOGIN_NAME = "loginname";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float. A null value removes the key, so a later
     * get returns its default.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value typed like defaultObject (String, Boolean, Integer, Long or Float),
     * or defaultObject when the key is not stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPreferences(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    /**
     * Clears every stored value except the remembered login name.
     */
    public static void removePreference(Context context) {
        SharedPreferences sp = getPreferences(context);
        String loginName = sp.getString(KEY_LOGIN_NAME, null);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        if (loginName != null) {
            editor.putString(KEY_LOGIN_NAME, loginName);
        }
        editor.apply();
    }
}
