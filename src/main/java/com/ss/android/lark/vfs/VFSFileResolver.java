package com.ss.android.lark.vfs;

import java.io.File;

/** Finds the device file to read for a path. */
public interface VFSFileResolver {
    File getReadFile(VFSPath path);

    /** The file of a device path. */
    default VFSFile resolve(String path) {
        return new VFSFile(path);
    }
}
