package com.obralix.lark.platform.component.storage.file;

import com.ss.android.lark.storage.file.FileStorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's file storage spaces: the app-wide one, and one per named space such as a user. */
public class LarkFileStorage {
    private static final FileStorage APP = new FileStorage("");
    private static final Map<String, FileStorage> SPACES = new ConcurrentHashMap<>();

    public static FileStorage getInstance() {
        return APP;
    }

    public static FileStorage getLarkStorage() {
        return APP;
    }

    public static FileStorage getDefaultStorage() {
        return APP;
    }

    public static FileStorage getStorage(String space) {
        if (space == null || space.isEmpty()) {
            return APP;
        }
        return SPACES.computeIfAbsent(space, FileStorage::new);
    }
}
