package com.ss.android.lark.storage.path;

import android.content.Context;
import android.os.Environment;

/** Paths outside the app's own storage. */
public class PathProvider {

    /** Folders of the shared storage. */
    public static class PathDirs {
        public static String getPublicRootDir(Context context) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        public static String getPicturesDir(Context context) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }
    }
}
