/*
 * A java.io.File built from a VFSPath's real path or a plain string, whose child listing yields
 * VFSFile entries so callers stay in this type.
 */
package com.ss.android.lark.vfs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The device file of a {@link VFSPath}. */
public class VFSFile extends File {
    public VFSFile(VFSPath path) {
        super(path.getRealPath());
    }

    public VFSFile(String path) {
        super(path);
    }

    public VFSPath getVfsPath() {
        return new VFSPath(getPath());
    }

    @Override
    public VFSFile[] listFiles() {
        String[] names = list();
        // list() is null when this isn't a readable folder; that null is passed on, and
        // MigrationPathExtras.listFiles turns it into an empty array.
        if (names == null) {
            return null;
        }
        VFSFile[] files = new VFSFile[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new VFSFile(new File(this, names[i]).getPath());
        }
        return files;
    }

    /** A stream that writes the file from its start, creating its folders first. */
    public OutputStream newOutputStream() throws IOException {
        File parent = getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new FileOutputStream(this);
    }
}
