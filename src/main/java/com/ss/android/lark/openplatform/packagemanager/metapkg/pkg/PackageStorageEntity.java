/*
 * One installed version as found on disk by PackageStorageManager.getPackages: the app folder's
 * name, the version folder's name and the version folder itself.
 */
package com.ss.android.lark.openplatform.packagemanager.metapkg.pkg;

import java.io.File;

/** A package installed on the device. */
public class PackageStorageEntity {
    private final String uniqueId;
    private final String version;
    private final File dir;

    public PackageStorageEntity(String uniqueId, String version, File dir) {
        this.uniqueId = uniqueId;
        this.version = version;
        this.dir = dir;
    }

    /** The app's id. */
    public String getUniqueId() {
        return uniqueId;
    }

    public String getVersion() {
        return version;
    }

    public File getDir() {
        return dir;
    }
}
