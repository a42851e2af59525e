/*
 * Holds the app id and app type a prehandle task works on; the Builder takes both up front, and
 * build() copies them into an instance whose fields never change afterwards.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.task;

import com.tt.refer.common.base.AppType;

/** The app a prehandle task is for. */
public class PrehandleAppInfo {
    private final String appId;
    private final AppType appType;

    /**
     * Private, so building through the Builder is the only way to get an instance.
     */
    private PrehandleAppInfo(Builder builder) {
        this.appId = builder.appId;
        this.appType = builder.appType;
    }

    public String getAppId() {
        return appId;
    }

    public AppType getAppType() {
        return appType;
    }

    public static class Builder {
        private final String appId;
        private final AppType appType;

        public Builder(String appId, AppType appType) {
            this.appId = appId;
            this.appType = appType;
        }

        public PrehandleAppInfo build() {
            return new PrehandleAppInfo(this);
        }
    }
}
