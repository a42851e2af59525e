/*
 * Value object describing a package to install; PackageStorageManager builds its version folder
 * from the app type, app id and version, and downloads from the URLs.
 */
package com.ss.android.lark.openplatform.packagemanager.metapkg.pkg;

import java.util.List;

/** An app package: which app, type and version, and where it can be downloaded. */
public class PackageEntity {
    private final String appId;
    private final String appType;
    private final String version;
    private final List<String> urls;

    public PackageEntity(String appId, String appType, String version, List<String> urls) {
        this.appId = appId;
        this.appType = appType;
        this.version = version;
        // The list is stored as given; AbsAppMeta.toPackageEntity passes in a new ArrayList of its
        // URLs.
        this.urls = urls;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getUrls() {
        return urls;
    }

    @Override
    public String toString() {
        return "PackageEntity{" + appType + "/" + appId + "@" + version + ", urls=" + urls + "}";
    }
}
