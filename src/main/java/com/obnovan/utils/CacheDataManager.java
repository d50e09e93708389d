/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize walks
 * both trees recursively and formats the byte total as a two-decimal K, M or G figure.
 * clearAllCache deletes everything inside both directories but keeps the directories themselves.
 */
package com.obnovan.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size of and clearing of the app's internal and external cache folders. */
public class CacheDataManager {
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // For example, 1,572,864 bytes is 1536 K, which is not below 1024, so the result is 1536 /
        // 1024 = "1.50M". Locale.US keeps the decimal point a dot.
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.2fK", kb);
        double mb = kb / 1024;
        if (mb < 1024) return String.format(Locale.US, "%.2fM", mb);
        return String.format(Locale.US, "%.2fG", mb / 1024);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // A null external cache directory (no external storage) counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += folderSize(f);
        return size;
    }

    // Deletes the folder's contents, keeping the folder itself.
    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            clear(f);
            // Children are cleared first because File.delete cannot remove a directory that still
            // has contents.
            f.delete();
        }
    }
}
