/*
 * Wrapper over SharedPreferences. Every call opens a private file, "share_data" unless another
 * name is given. put picks the typed setter from the value's runtime class and saves with apply.
 * getString reads a key with "" as the default.
 */
package com.obnovan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences helpers; a null file name means the app's default file. */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName == null ? FILE_NAME : fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings and any other type, such as Double, are stored as their toString text, so
            // they must be read back with getString.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but reads made right after it already see the
        // new value.
        editor.apply();
    }

    public static String getString(Context context, String fileName, String key) {
        // A missing key gives "", as TokenUtil.getMobile shows when no phone has been saved.
        return sp(context, fileName).getString(key, "");
    }
}
