package com.obralix.lark.platform.component.storage.file.dirs;

import android.content.Context;

import com.obralix.lark.platform.component.storage.file.LarkFileStorage;
import com.ss.android.lark.storage.file.FileStorage;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.vfs.VFSPath;

/**
 * Says where a business keeps its files: the folder path on the device, and the folder in the
 * file storage of its space. Either can be given; by default each is found from the other.
 */
public interface UniPathProvider {

    /** Whose space the files are in: the app's or the signed-in user's. */
    enum SpaceType {
        LARK,
        USER
    }

    SpaceType getSpaceType();

    /** The folder's device path. */
    String getDirPath(Context context);

    default FileStorage getStorage() {
        return getSpaceType() == SpaceType.LARK ? LarkFileStorage.getLarkStorage() : LarkFileStorage.getDefaultStorage();
    }

    /** The folder in the storage. */
    default VFSPath getVfsPath(FileStorage storage) {
        return new VFSPath(getDirPath(LarkContext.getApplication()));
    }

    default VFSPath getDir(FileStorage storage) {
        return getVfsPath(storage);
    }
}
