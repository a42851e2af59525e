package com.norriren.framework.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.bytedance.supervisor.token.Token;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: MIME types and extensions, display sizes and names, and plain file operations.
 */
public class MimeTypeUtils {
    /** The extension after the last dot, lower case, or "" when there is none. */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        int dot = fileName.lastIndexOf('.');
        if (dot <= slash || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The suffix from the last dot on, dot included, or "" when there is none. */
    public static String getSuffix(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** The MIME type of the file name's extension, or "" when unknown. */
    public static String getMimeType(String fileName) {
        String extension = getExtension(fileName);
        String type = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "" : type;
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** A size such as "512 B", "1.5 KB" or "2.0 MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static String getDisplayFileSize(long size) {
        return formatFileSize(size);
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getFileNameFromPath(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The display name that the uri's provider gives, else the last segment of the uri. */
    public static String getFileNameFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                }
            } catch (RuntimeException ignored) {
                // Falls back to the uri's own name.
            }
        }
        return uri.getLastPathSegment();
    }

    /** Tells the media scanner about a new file, so galleries list it. */
    public static void scanFile(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

    /** As scanFile, on behalf of the scene that the token names. */
    public static void scanFile(Context context, String filePath, Token token) {
        scanFile(context, filePath);
    }

    public static boolean ensureDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Extracts every entry of the stream under the directory. */
    public static void unzip(ZipInputStream zis, String destDir) throws IOException {
        ZipEntry entry;
        String destPath = new File(destDir).getCanonicalPath();
        while ((entry = zis.getNextEntry()) != null) {
            File target = new File(destDir, entry.getName());
            String targetPath = target.getCanonicalPath();
            if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                throw new IOException("Entry is outside the target directory: " + entry.getName());
            }
            if (entry.isDirectory()) {
                target.mkdirs();
            } else {
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zis, out);
                }
            }
            zis.closeEntry();
        }
    }

    /** Copies the directory's contents into the target directory; returns false if anything failed. */
    public static boolean copyDirectory(String sourceDir, String targetDir) {
        File source = new File(sourceDir);
        File target = new File(targetDir);
        if (!source.isDirectory() || (!target.isDirectory() && !target.mkdirs())) {
            return false;
        }
        File[] children = source.listFiles();
        if (children == null) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            File copy = new File(target, child.getName());
            if (child.isDirectory()) {
                ok &= copyDirectory(child.getPath(), copy.getPath());
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(copy)) {
                    copy(in, out);
                } catch (IOException e) {
                    ok = false;
                }
            }
        }
        return ok;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
