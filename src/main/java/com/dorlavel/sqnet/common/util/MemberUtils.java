/*
 * Keeps app settings in static SharedPreferences handles: scalars and JSON under caller keys in
 * prefs, and one JSON entry per Type in that type's own handle, keyed by its code. Every handle is
 * a public field that must be assigned before any call, because each method dereferences it
 * directly. Writes use apply, so they return before the change reaches disk.
 */
package com.dorlavel.sqnet.common.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.log.Logger;

import app.toast.ToastUtils;

import app.util.StringUtils;

public final class MemberUtils {
    /**
     * Each code serves as both the switch label and the entry key within its handle.
     */
    public enum Type {
        dict("dict"),
        area("area"),
        school("school"),
        jobs("jobs");

        public final String code;
        Type(String code) { this.code = code; }
    }

    public static SharedPreferences prefs;
    public static SharedPreferences dictPrefs;
    public static SharedPreferences areaPrefs;
    public static SharedPreferences schoolPrefs;
    public static SharedPreferences jobsPrefs;

    /**
     * Takes the value before the key, the reverse of the other save methods.
     */
    public static void saveInt(int value, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveJson(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, ToastUtils.toJson(value));
        editor.apply();
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Overwrites the type's single entry; a code matching no case leaves editor null and nothing
     * is written.
     */
    public static void saveByType(Type type, Object value) {
        SharedPreferences.Editor editor = null;
        switch (type.code) {
            case "dict":
                editor = dictPrefs.edit();
                break;
            case "area":
                editor = areaPrefs.edit();
                break;
            case "school":
                editor = schoolPrefs.edit();
                break;
            case "jobs":
                editor = jobsPrefs.edit();
                break;
        }
        if (null == editor) return;
        editor.putString(type.code, ToastUtils.toJson(value));
        editor.apply();
    }

    /**
     * Gson builds whatever valueType names, so a TypeToken type can restore a generic list; the
     * unchecked T must match it. A missing or empty entry returns null.
     */
    public static <T> T loadByType(Type type, java.lang.reflect.Type valueType) {
        String json = null;
        switch (type.code) {
            case "dict":
                json = dictPrefs.getString(type.code, "");
                break;
            case "area":
                json = areaPrefs.getString(type.code, "");
                break;
            case "school":
                json = schoolPrefs.getString(type.code, "");
                break;
            case "jobs":
                json = jobsPrefs.getString(type.code, "");
                break;
        }

        Logger.log(MemberUtils.class, type.code + ": " + json);
        if (json == null || json.length() == 0) {
            return null;
        } else {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, valueType);
        }
    }

    public static int getInt(String key) {
        // A missing key gives 0 here. A key holding another type makes getInt throw, and the
        // fallback parses it as a string, so "42" yields 42 and "abc" yields 0.
        try {
            return prefs.getInt(key, 0);
        } catch (Exception e) {
            String value = getString(key);
            if (StringUtils.isNumeric(value)) {
                return Integer.parseInt(value);
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns an empty string, not null, for a missing key.
     */
    public static String getString(String key) {
        return prefs.getString(key, "");
    }
}
