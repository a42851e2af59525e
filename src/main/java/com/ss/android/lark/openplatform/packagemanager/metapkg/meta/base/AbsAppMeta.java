package com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base;

import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An open-platform app's meta as the meta server gives it: which app and version, how it shows,
 * where its package is, until when the meta holds, and whether the app may be opened.
 * JSON: {"app_id","identifier","version","name","icon","urls":[..],"expire_time","status"}.
 */
public abstract class AbsAppMeta {
    /** The meta came from the server. */
    public static final int SOURCE_REMOTE = 0;
    /** The meta came from the device's store. */
    public static final int SOURCE_LOCAL = 1;

    private String appId;
    private String identifier;
    private String appVersion;
    private String name;
    private String icon;
    private final List<String> packageUrls = new ArrayList<>();
    private long expireTime;
    private int status;
    private int metaSource = SOURCE_REMOTE;
    private String json;

    /** Fills the meta from the server's JSON. */
    public void fillFrom(JSONObject meta) {
        json = meta.toString();
        appId = meta.optString("app_id");
        identifier = meta.optString("identifier", appId);
        appVersion = meta.optString("version");
        name = meta.optString("name");
        icon = meta.optString("icon");
        packageUrls.clear();
        JSONArray urls = meta.optJSONArray("urls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                packageUrls.add(urls.optString(i));
            }
        }
        expireTime = meta.optLong("expire_time");
        status = meta.optInt("status");
    }

    /** The package this meta points at. */
    public PackageEntity toPackageEntity(String appType) {
        return new PackageEntity(appId, appType, appVersion, new ArrayList<>(packageUrls));
    }

    /** Whether the app may be opened (status 0); other statuses tell why not. */
    public boolean isValid() {
        return status == 0;
    }

    public String getAppId() {
        return appId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    public int getMetaSource() {
        return metaSource;
    }

    public void setMetaSource(int metaSource) {
        this.metaSource = metaSource;
    }

    /** The JSON the meta was filled from. */
    public String toJson() {
        return json;
    }
}
