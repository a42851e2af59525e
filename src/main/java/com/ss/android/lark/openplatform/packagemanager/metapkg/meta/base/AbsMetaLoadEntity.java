package com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base;

/** What a meta request asks for: an app, by its id and its meta's identifier. */
public abstract class AbsMetaLoadEntity {
    private final String appId;
    private final String identifier;

    protected AbsMetaLoadEntity(String appId, String identifier) {
        this.appId = appId;
        this.identifier = identifier;
    }

    public String getAppId() {
        return appId;
    }

    public String getIdentifier() {
        return identifier;
    }
}
