package com.ss.android.lark.storage.file;

import com.ss.android.lark.storage.StorageKey;
import com.ss.android.lark.storage.StorageVolume;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.vfs.VFSPath;

import java.io.File;

/**
 * The files of one space (the app's, or one user's) in the storage volumes. A key's place is
 * volume root / space / key names; the shared volumes (PUBLIC_*) have no spaces.
 */
public class FileStorage {
    private final String space;

    public FileStorage(String space) {
        this.space = space == null ? "" : space;
    }

    public VFSPath resolvePath(StorageVolume volume, StorageKey key) {
        String root = volume.resolveDirectory(LarkContext.getApplication(), null);
        File file = new File(root);
        if (!space.isEmpty() && !volume.toVolumeValue().startsWith("PUBLIC")) {
            file = new File(file, space);
        }
        for (String name : key.getNames()) {
            file = new File(file, name);
        }
        return new VFSPath(file.getPath());
    }

    public VFSPath resolve(StorageVolume volume, StorageKey key) {
        return resolvePath(volume, key);
    }

    public VFSPath getDir(StorageVolume volume, StorageKey key) {
        return resolvePath(volume, key);
    }

    public VFSPath getPath(StorageVolume volume, StorageKey key) {
        return resolvePath(volume, key);
    }
}
