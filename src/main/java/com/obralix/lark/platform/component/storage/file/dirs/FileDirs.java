package com.obralix.lark.platform.component.storage.file.dirs;

import android.content.Context;

import java.io.File;

/**
 * Directories of the app's file storage.
 */
public class FileDirs {
    private static final String USERS_DIR = "users";

    /** The directory dirName of one user in the app's internal files, created when missing. */
    public static String getUserDirPath(Context context, String userId, String dirName) {
        File dir = new File(new File(new File(context.getFilesDir(), USERS_DIR), userId), dirName);
        dir.mkdirs();
        return dir.getPath();
    }
}
