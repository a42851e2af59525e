package com.ss.android.lark.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.permission.StoragePermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** The app's device-side folders, file names and file-type icons. */
public class DeviceUtils {

    /** The avatar folder in the app's external files, else its internal files. */
    public static String getAvatarDirPath(Context context) {
        return appDir(context, "avatar");
    }

    /** Pictures/Lark when the app may write shared media, else the app's own "picture" folder. */
    public static String getPictureDirPath(Context context) {
        if (StoragePermissionUtils.hasWriteMediaPermission(context)) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            return new File(pictures, "Lark").getAbsolutePath();
        }
        return appDir(context, "picture");
    }

    /** The folder for recordings, ending with a separator so that a file name can follow. */
    public static String getAudioCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The stored name of a file: the MD5 of its key, then its name. */
    public static String getFileName(String fileName, String key) {
        return md5(key) + "_" + fileName;
    }

    /** The device facts that the SDK is told at start, as JSON. */
    public static String getDeviceParam(Context context) {
        JSONObject param = new JSONObject();
        try {
            param.put("device_brand", Build.BRAND);
            param.put("device_model", Build.MODEL);
            param.put("os_version", Build.VERSION.RELEASE);
            param.put("os_api", Build.VERSION.SDK_INT);
            param.put("package_name", context.getPackageName());
        } catch (JSONException e) {
            // the values are plain strings and numbers
        }
        return param.toString();
    }

    /** The icon for a file, by folder-ness, then MIME type, then name extension. */
    public static int getFileIconRes(String mimeType, String fileName, boolean isFolder) {
        if (isFolder) {
            return R.drawable.shared1_file_icon_folder;
        }
        String mime = mimeType == null ? "" : mimeType.toLowerCase(Locale.ROOT);
        if (mime.startsWith("image/")) {
            return R.drawable.shared1_file_icon_image;
        }
        if (mime.startsWith("video/")) {
            return R.drawable.shared1_file_icon_video;
        }
        if (mime.startsWith("audio/")) {
            return R.drawable.shared1_file_icon_audio;
        }
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "pdf":
                return R.drawable.shared1_file_icon_pdf;
            case "doc":
            case "docx":
            case "txt":
                return R.drawable.shared1_file_icon_doc;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.shared1_file_icon_sheet;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.shared1_file_icon_zip;
            default:
                return R.drawable.shared1_file_icon_file;
        }
    }

    private static String appDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, name).getAbsolutePath();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
