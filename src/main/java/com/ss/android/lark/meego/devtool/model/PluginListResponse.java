/*
 * Gson-mapped shape of a plugin listing. The top-level object carries a list under
 * plugin_packages. Each Plugin entry holds a name, version, ABI, package id, url and md5, read
 * from the JSON keys named in its annotations. The getters and setters only read and write these
 * fields, so callers can use either the fields or the accessors.
 */
package com.ss.android.lark.meego.devtool.model;

import com.bytedance.covode.number.Covode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PluginListResponse {

    /**
     * Gson leaves this null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("plugin_packages")
    private List<Plugin> pluginPackages;

    static {
        Covode.recordClassIndex(108883);
    }

    public List<Plugin> getPluginPackages() {
        return pluginPackages;
    }

    public void setPluginPackages(List<Plugin> pluginPackages) {
        this.pluginPackages = pluginPackages;
    }

    public static class Plugin {
        @SerializedName("packagename")
        public String packageName;

        /**
         * Stored as a long; a missing key leaves it at 0.
         */
        @SerializedName("packageversion")
        public long packageVersion;

        @SerializedName("package_abi")
        public String packageAbi;

        /**
         * A missing key leaves this at 0.
         */
        @SerializedName("pkg_id")
        public int pkgId;

        /**
         * With no annotation, Gson matches this field and md5 by their own names.
         */
        public String url;

        public String md5;

        static {
            Covode.recordClassIndex(108884);
        }

        public String getMd5() {
            return md5;
        }

        public String getPackageAbi() {
            return packageAbi;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getPackageVersion() {
            return packageVersion;
        }

        public int getPkgId() {
            return pkgId;
        }

        public String getUrl() {
            return url;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setPackageAbi(String packageAbi) {
            this.packageAbi = packageAbi;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageVersion(long packageVersion) {
            this.packageVersion = packageVersion;
        }

        public void setPkgId(int pkgId) {
            this.pkgId = pkgId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
