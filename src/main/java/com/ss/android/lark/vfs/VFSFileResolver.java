package com.ss.android.lark.vfs;

import java.io.File;

/** Finds the device file to read for a path. */
public interface VFSFileResolver {
    File getReadFile(VFSPath path);
}
