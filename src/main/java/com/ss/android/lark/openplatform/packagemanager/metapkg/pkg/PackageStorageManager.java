/*
 * Manages installed packages as plain folders under the application's files directory. getPackages
 * scans the tree, install downloads into the version folder and writes one file named "package",
 * and uninstallOtherVersions deletes the sibling version folders. Nothing is cached: each call
 * reads the disk again.
 */
package com.ss.android.lark.openplatform.packagemanager.metapkg.pkg;

import com.ss.android.lark.utils.LarkContext;
import com.tt.refer.common.base.AppType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The installed app packages, in the files folder: openplatform_pkg/&lt;app type&gt;/&lt;app id&gt;/
 * &lt;version&gt;/, one folder per version.
 */
public class PackageStorageManager {
    private static final PackageStorageManager INSTANCE = new PackageStorageManager();
    private static final String ROOT = "openplatform_pkg";
    private static final String PACKAGE_FILE = "package";

    public static PackageStorageManager getInstance() {
        return INSTANCE;
    }

    public List<PackageStorageEntity> getPackages(AppType appType) {
        return getPackages(appType.name());
    }

    /** Every installed version of every app of the type. */
    public List<PackageStorageEntity> getPackages(String appType) {
        List<PackageStorageEntity> packages = new ArrayList<>();
        // listFiles gives null when the type folder is missing or is not a directory, and that
        // comes back as an empty list.
        File[] apps = typeDir(appType).listFiles();
        if (apps == null) {
            return packages;
        }
        for (File app : apps) {
            // Files lying directly in the type folder give null here and are skipped.
            File[] versions = app.listFiles();
            if (versions == null) {
                continue;
            }
            for (File version : versions) {
                // Only directories count as versions; an app with three version folders yields
                // three entries with the same unique id.
                if (version.isDirectory()) {
                    packages.add(new PackageStorageEntity(app.getName(), version.getName(), version));
                }
            }
        }
        return packages;
    }

    /** Downloads the package from its first address and installs it; returns the folder's path. */
    public String install(PackageEntity entity) throws IOException {
        File dir = versionDir(entity);
        // An existing version folder is reused as it is.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, PACKAGE_FILE);
        // Only the first URL is used; an empty list throws IndexOutOfBoundsException before
        // anything is downloaded.
        URLConnection connection = new URL(entity.getUrls().get(0)).openConnection();
        // FileOutputStream truncates an existing package file, so a reinstall of the same version
        // replaces it.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removes the partial file; the folder delete only succeeds if the folder is then
            // empty.
            target.delete();
            dir.delete();
            throw e;
        }
        // Returns the version folder's path, not the path of the package file inside it.
        return dir.getPath();
    }

    /** Deletes the app's installed versions other than the entity's. */
    public void uninstallOtherVersions(PackageEntity entity) {
        File[] versions = new File(typeDir(entity.getAppType()), entity.getAppId()).listFiles();
        if (versions == null) {
            return;
        }
        for (File version : versions) {
            // Versions are compared as exact folder-name strings, so "1.0" and "1.0.0" count as
            // different versions.
            if (!version.getName().equals(entity.getVersion())) {
                deleteTree(version);
            }
        }
    }

    private File versionDir(PackageEntity entity) {
        return new File(new File(typeDir(entity.getAppType()), entity.getAppId()), entity.getVersion());
    }

    private File typeDir(String appType) {
        // Resolved from the application's files directory, so callers don't need to pass a
        // Context.
        return new File(new File(LarkContext.getApplication().getFilesDir(), ROOT), appType);
    }

    /**
     * Deletes children first, because File.delete fails on a non-empty directory.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
