package com.ss.android.lark.im.base;

import com.ss.android.lark.vfs.MigrationPathExtras;
import com.ss.android.lark.vfs.VFSFileResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the messaging module keeps its resources: the name of its cache directory and of its
 * key-value store, and access to resource files by path.
 */
public class ImResourceManager {
    /** The key-value store of the messaging module. */
    public static final String KV_STORAGE_NAME = "im_base";
    private static final String RESOURCE_DIR_NAME = "im_resource";
    private static final ImResourceManager INSTANCE = new ImResourceManager();

    public static ImResourceManager getInstance() {
        return INSTANCE;
    }

    /** The name of the cache directory that holds the module's downloaded resources. */
    public static String getResourceDirName() {
        return RESOURCE_DIR_NAME;
    }

    /** Resolves the module's file paths to device files, following migrated storage. */
    public static VFSFileResolver getFileResolver() {
        return MigrationPathExtras.LocalVFSFileFactory.create(true);
    }

    public File getFile(String path) {
        return new File(path);
    }

    public InputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }
}
