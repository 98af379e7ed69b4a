/*
 * Measures the cache by adding up file lengths, recursively, across the internal and external
 * cache folders and formats the sum in B, KB or MB. clearCache walks the same two folders and
 * deletes everything below them.
 */
package com.galbeto.youyue.common;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The cache is what the app keeps in its internal and external cache folders (images, HTTP).
 */
public class CacheManager {

    /**
     * e.g. "512B", "3.40KB", "12.07MB"
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir returns null without external storage; sizeOf counts that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes is 1.5 KB and formats as "1.50KB". Locale.US keeps the decimal
            // point a dot.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    /**
     * Deletes what the cache folders hold; the folders themselves stay.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    // A missing folder (no external storage) counts as empty
    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles is null for a plain file, so its own length counts. It is also null for an
        // unreadable folder, whose length() is then added instead of its contents.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null folder, such as a missing external cache, leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a directory that still has
            // contents.
            deleteContents(child);
            child.delete();
        }
    }
}
