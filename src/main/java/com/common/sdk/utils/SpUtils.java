/*
 * Wraps private-mode SharedPreferences opened through the Context from AppUtils. put and the typed
 * getters use the login_state file. put picks the editor method by the value's runtime type, and
 * the getters read the raw map and convert across types, so a number saved as a string can still
 * be read as an int. The methods that name a file use plain typed access with no conversion. Every
 * write uses apply, which updates memory at once and writes to disk in the background.
 */
package com.common.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具。未指定文件时读写登录状态文件 login_state（登录信息、token 等）
 */
public class SpUtils {

    /**
     * 默认文件，与直接写入 login_state 的页面共用
     */
    private static final String FILE_NAME = "login_state";

    private SpUtils() {
    }

    private static SharedPreferences getSp(String fileName) {
        // Android returns one shared SharedPreferences instance per file name, so calling this
        // each time does not create new instances.
        return AppUtils.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存；value 为 null 时删除该 key
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp(FILE_NAME).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as text. A Double 2.5 becomes "2.5", which getString reads
            // back, but getInt cannot parse it and returns the default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 读取字符串；保存的是其它类型时转为字符串
     */
    public static String getString(String key, String defValue) {
        // getAll returns the stored object whatever its type, so an int 5 reads as "5" instead of
        // throwing as a plain getString would.
        Object value = getSp(FILE_NAME).getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    /**
     * 读取整数；保存的是数字字符串时按整数解析
     */
    public static int getInt(String key, int defValue) {
        Object value = getSp(FILE_NAME).getAll().get(key);
        if (value instanceof Number) {
            // Long and Float values are narrowed by intValue: 3.9f gives 3, and a long outside the
            // int range keeps only its low 32 bits.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Spaces are trimmed first, so " 42 " gives 42; "abc" gives defValue.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * 读取布尔值；保存的是 "true"/"false" 字符串时同样识别
     */
    public static boolean getBoolean(String key, boolean defValue) {
        Object value = getSp(FILE_NAME).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // parseBoolean is true only for "true" in any case; any other string, such as "1" or
            // "yes", gives false, not defValue.
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    /**
     * 从指定文件读取字符串
     */
    public static String getStringFromFile(String fileName, String key, String defValue) {
        // Unlike getString above, this throws ClassCastException if the key holds a non-string
        // value.
        return getSp(fileName).getString(key, defValue);
    }

    /**
     * 向指定文件保存字符串
     */
    public static void putStringInFile(String fileName, String key, String value) {
        getSp(fileName).edit().putString(key, value).apply();
    }

    /**
     * 从指定文件读取布尔值
     */
    public static boolean getBooleanInFile(String fileName, String key, boolean defValue) {
        return getSp(fileName).getBoolean(key, defValue);
    }

    /**
     * 向指定文件保存布尔值
     */
    public static void putBooleanInFile(String fileName, String key, boolean value) {
        getSp(fileName).edit().putBoolean(key, value).apply();
    }

}
