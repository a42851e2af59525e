/*
 * Maps each path to the device file at its real path and runs the operation with java.io.File. The
 * static methods all go through one shared LocalFactory, calling its methods or its getFile
 * directly. Write-side operations (getWriteFile, createNewFile, move's destination, openOutput)
 * create missing parent folders first; read-side ones do not, so opening a missing file throws
 * FileNotFoundException.
 */
package com.ss.android.lark.vfs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * File operations on the place a path was migrated to: the path's device file itself, without
 * the file systems that ordinary paths go through.
 */
public class MigrationPathExtras {

    /** Resolves paths to device files, and makes files from device paths. */
    public static class LocalFactory implements VFSFileResolver {
        /**
         * Package-private constructor: outside this package, the shared LocalVFSFileFactory field
         * is the way to reach an instance.
         */
        LocalFactory() {
        }

        /** A resolver of paths to their device files. */
        public VFSFileResolver create(boolean withMigration) {
            // Returns this same instance whatever the flag, so every resolver it hands out
            // resolves paths the same way.
            return this;
        }

        public VFSFile create(String path) {
            return new VFSFile(path);
        }

        public File getFile(VFSPath path) {
            return new File(path.getRealPath());
        }

        @Override
        public File getReadFile(VFSPath path) {
            return getFile(path);
        }

        /** The file to write, its folders created. */
        public File getWriteFile(VFSPath path) {
            File file = getFile(path);
            File parent = file.getParentFile();
            // Only the root has no parent, as VFSPath makes paths absolute; mkdirs returns false
            // when the folders already exist, so its result isn't used.
            if (parent != null) {
                parent.mkdirs();
            }
            return file;
        }

        public boolean exists(VFSPath path) {
            return getFile(path).exists();
        }

        public boolean isFile(VFSPath path) {
            return getFile(path).isFile();
        }

        public boolean isDirectory(VFSPath path) {
            return getFile(path).isDirectory();
        }

        public boolean delete(VFSPath path) {
            return getFile(path).delete();
        }

        public boolean createNewFile(VFSPath path) throws IOException {
            // Goes through getWriteFile so the folders exist; File.createNewFile returns false,
            // not an error, when the file is already there.
            return getWriteFile(path).createNewFile();
        }
    }

    public static final LocalFactory LocalVFSFileFactory = new LocalFactory();

    public static File getReadFile(VFSPath path) {
        return LocalVFSFileFactory.getReadFile(path);
    }

    public static File getWriteFile(VFSPath path) {
        return LocalVFSFileFactory.getWriteFile(path);
    }

    public static boolean createNewFile(VFSPath path) throws IOException {
        return LocalVFSFileFactory.createNewFile(path);
    }

    public static boolean delete(VFSPath path) {
        return LocalVFSFileFactory.delete(path);
    }

    public static boolean exists(VFSPath path) {
        return LocalVFSFileFactory.exists(path);
    }

    public static boolean isDirectory(VFSPath path) {
        return LocalVFSFileFactory.isDirectory(path);
    }

    public static boolean isFile(VFSPath path) {
        return LocalVFSFileFactory.isFile(path);
    }

    public static long lastModified(VFSPath path) {
        return file(path).lastModified();
    }

    public static long size(VFSPath path) {
        return file(path).length();
    }

    public static boolean mkdirs(VFSPath path) {
        return file(path).mkdirs();
    }

    /** The names in the folder; empty when it isn't one. */
    public static String[] list(VFSPath path) {
        String[] names = file(path).list();
        // File.list returns null when the path is not a readable folder; an empty array spares
        // callers the null check.
        return names == null ? new String[0] : names;
    }

    /** The files in the folder; empty when it isn't one. */
    public static VFSFile[] listFiles(VFSPath path) {
        // Built through VFSFile.listFiles, so each entry is a VFSFile whose path is this folder
        // joined with the child name.
        VFSFile[] files = new VFSFile(path).listFiles();
        return files == null ? new VFSFile[0] : files;
    }

    /** Moves the file to dest, creating dest's folders. */
    public static boolean move(VFSPath src, VFSPath dest) {
        // renameTo reports failure as false rather than throwing, e.g. when src is missing; dest's
        // folders are created before the rename is tried, even if it then fails.
        return file(src).renameTo(LocalVFSFileFactory.getWriteFile(dest));
    }

    public static InputStream openInput(VFSPath path) throws FileNotFoundException {
        return new FileInputStream(file(path));
    }

    public static OutputStream openOutput(VFSPath path, boolean append) throws FileNotFoundException {
        return new FileOutputStream(LocalVFSFileFactory.getWriteFile(path), append);
    }

    public static RandomAccessFile randomAccessFile(VFSPath path, String mode) throws FileNotFoundException {
        return new RandomAccessFile(file(path), mode);
    }

    private static File file(VFSPath path) {
        return LocalVFSFileFactory.getFile(path);
    }
}
