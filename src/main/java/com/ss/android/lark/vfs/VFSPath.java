package com.ss.android.lark.vfs;

import java.io.File;
import java.io.IOException;

/**
 * A path in the app's virtual file system. Paths map onto files of the device; the real path is
 * where the file is.
 */
public class VFSPath {
    private final String realPath;

    public VFSPath(String realPath) {
        this.realPath = new File(realPath).getAbsolutePath();
    }

    public String getRealPath() {
        return realPath;
    }

    /** The last name of the path. */
    public String getName() {
        return file().getName();
    }

    /** The path of a file or folder under this one; name may hold several names. */
    public VFSPath subPath(String name) {
        return new VFSPath(new File(realPath, name).getPath());
    }

    public boolean exists() {
        return file().exists();
    }

    public boolean isDirectory() {
        return file().isDirectory();
    }

    public boolean isFile() {
        return file().isFile();
    }

    public boolean mkdirs() {
        return file().mkdirs();
    }

    /** Creates the file, and its folders, when it doesn't exist; true when it was created. */
    public boolean createNewFile() throws IOException {
        File parent = file().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file().createNewFile();
    }

    public boolean delete() {
        return file().delete();
    }

    /** The paths in this folder; empty when it isn't a folder. */
    public VFSPath[] listFiles() {
        String[] names = file().list();
        if (names == null) {
            return new VFSPath[0];
        }
        VFSPath[] paths = new VFSPath[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = subPath(names[i]);
        }
        return paths;
    }

    private File file() {
        return new File(realPath);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VFSPath && realPath.equals(((VFSPath) other).realPath);
    }

    @Override
    public int hashCode() {
        return realPath.hashCode();
    }

    @Override
    public String toString() {
        return realPath;
    }
}
