/*
 * Reads and writes the default SharedPreferences of the given context. Lists and objects are
 * stored as fastjson strings under a key and parsed back into the class passed in. Writes use
 * apply, so they reach storage asynchronously, but reads in the same process see them at once.
 */
package com.belmezo.logistics.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 存取应用的偏好设置。
 */
public class PreferenceUtils {
    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** 以JSON存一个列表。 */
    public static void setSettingList(Context context, String key, List<?> list) {
        setPrefString(context, key, JSON.toJSONString(list));
    }

    /** 取出setSettingList存的列表；没有时为null。 */
    public static <T> List<T> getSettingList(Context context, String key, Class<T> clazz) {
        String json = getPrefString(context, key, null);
        // null means nothing is stored under the key, while a stored "[]" gives an empty list.
        return json == null ? null : JSON.parseArray(json, clazz);
    }

    /** 以JSON存一个对象。 */
    public static void setSettingObject(Context context, String key, Object value) {
        // A null value is passed to putString as null, which SharedPreferences treats as removing
        // the key, so getSettingObject then returns null.
        setPrefString(context, key, value == null ? null : JSON.toJSONString(value));
    }

    /** 取出setSettingObject存的对象；没有时为null。 */
    public static <T> T getSettingObject(Context context, String key, Class<T> clazz) {
        String json = getPrefString(context, key, null);
        return json == null ? null : JSON.parseObject(json, clazz);
    }
}
