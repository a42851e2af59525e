/*
 * Maps a storage type to its root folder, then appends the business name and optional sub folder.
 * It returns the absolute path without creating any folder.
 */
package com.ss.android.lark.diskmanage.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Device paths of a business's folders, by storage type. */
public final class StoragePaths {
    private static final String LARK_ROOT = "Lark";

    private StoragePaths() {
    }

    /** The folder root/bizName/subDir of the given storage type; external storage falls back to the app's own folders. */
    public static String getDirPath(Context context, String bizName, String subDir, Storage.Type type) {
        File root;
        switch (type) {
            case INNER_CACHE:
                root = context.getCacheDir();
                break;
            case FILES:
                root = context.getExternalFilesDir(null);
                break;
            case CACHE:
                root = context.getExternalCacheDir();
                break;
            case STORAGE_LARK:
                root = new File(Environment.getExternalStorageDirectory(), LARK_ROOT);
                break;
            case INNER_FILES:
            default:
                root = context.getFilesDir();
                break;
        }
        // External folders are null when external storage is unavailable. CACHE then falls back to
        // the internal cache folder, and any other type to the internal files folder.
        if (root == null) {
            root = type == Storage.Type.CACHE ? context.getCacheDir() : context.getFilesDir();
        }
        File dir = new File(root, bizName);
        // A null or empty subDir leaves the path at root/bizName. For example, FILES with "im" and
        // "" gives <external files>/im.
        if (subDir != null && !subDir.isEmpty()) {
            dir = new File(dir, subDir);
        }
        return dir.getAbsolutePath();
    }
}
