package com.bytedance.ee.lark.infra.foundation.utils;

import android.os.StatFs;

import java.io.File;

/** File system helpers. */
public class IOUtils {
    /** Free bytes on the file system of the path (or its nearest existing parent). */
    public static long getAvailSpace(String path) {
        File file = new File(path);
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file == null ? 0 : new StatFs(file.getPath()).getAvailableBytes();
    }
}
