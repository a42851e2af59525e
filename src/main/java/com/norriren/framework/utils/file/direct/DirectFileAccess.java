/*
 * Resolves one of the app's own storage folders from a Context. A caller takes the shared
 * Provider, calls forContext to get a Builder, may set location and pathType, then calls build;
 * the built object only stores those three values. The folder is looked up only when safelyGetDir
 * calls dir, so a storage failure shows up there as a logged warning and a null result instead of
 * an exception.
 */
package com.norriren.framework.utils.file.direct;

import android.content.Context;

import java.io.File;

/** Names one of the app's own folders on the device, by storage location and path type. */
public class DirectFileAccess {

    /** The app's internal or external storage. */
    public enum StorageLocation {
        INTERNAL,
        EXTERNAL
    }

    /** A folder of the storage. */
    public enum PathType {
        ROOT,
        FILES,
        CACHE,
        CODE_CACHE
    }

    /** Starts a folder request. */
    public static class Provider {
        private static final Provider INSTANCE = new Provider();

        public static Provider getInstance() {
            return INSTANCE;
        }

        public Builder forContext(Context context) {
            return new Builder(context);
        }
    }

    /** Builds a folder request; by default the internal files folder. */
    public static class Builder {
        private final Context context;
        /**
         * With neither setter called, the request names the internal files folder.
         */
        private StorageLocation location = StorageLocation.INTERNAL;
        private PathType pathType = PathType.FILES;

        Builder(Context context) {
            this.context = context;
        }

        public Builder location(StorageLocation location) {
            this.location = location;
            return this;
        }

        public Builder pathType(PathType pathType) {
            this.pathType = pathType;
            return this;
        }

        public DirectFileAccess build() {
            return new DirectFileAccess(context, location, pathType);
        }
    }

    private final Context context;
    private final StorageLocation location;
    private final PathType pathType;

    private DirectFileAccess(Context context, StorageLocation location, PathType pathType) {
        this.context = context;
        this.location = location;
        this.pathType = pathType;
    }

    /** The folder, or null when the storage isn't available. */
    public static File safelyGetDir(DirectFileAccess access) {
        try {
            return access.dir();
        } catch (RuntimeException e) {
            // Any runtime failure of the lookup is logged with the requested location and type,
            // and the caller gets null, the same answer as for missing external storage.
            android.util.Log.w("DirectFileAccess", "no folder for " + access.location + " " + access.pathType, e);
            return null;
        }
    }

    private File dir() {
        if (location == StorageLocation.INTERNAL) {
            switch (pathType) {
                case ROOT:
                    return context.getDataDir();
                case FILES:
                    return context.getFilesDir();
                case CODE_CACHE:
                    return context.getCodeCacheDir();
                // CACHE falls to this default branch, so it gives the plain cache folder.
                default:
                    return context.getCacheDir();
            }
        }
        // External paths hang off the external files folder, which is null when that storage is
        // unavailable; ROOT is that folder's parent.
        File files = context.getExternalFilesDir(null);
        switch (pathType) {
            case ROOT:
                return files == null ? null : files.getParentFile();
            case FILES:
                return files;
            case CODE_CACHE:
                File cache = context.getExternalCacheDir();
                // External storage has no code-cache call, so a code_cache path is built beside
                // the external cache folder; the File is only a path and is not created here.
                return cache == null ? null : new File(cache.getParentFile(), "code_cache");
            default:
                return context.getExternalCacheDir();
        }
    }
}
