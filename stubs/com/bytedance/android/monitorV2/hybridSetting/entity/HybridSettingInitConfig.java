package com.bytedance.android.monitorV2.hybridSetting.entity;

/**
 * Stand-in for the hybrid monitor SDK's config: app key, report URL, app id, channel, version,
 * update version and flavor, built with a_2.
 */
public class HybridSettingInitConfig {
    public final String appKey;
    public final String reportUrl;
    public final String appId;
    public final String channel;
    public final String version;
    public final String updateVersion;
    public final String flavor;

    private HybridSettingInitConfig(a_2 b) {
        appKey = b.appKey;
        reportUrl = b.reportUrl;
        appId = b.appId;
        channel = b.channel;
        version = b.version;
        updateVersion = b.updateVersion;
        flavor = b.flavor;
    }

    /** The builder: a app key, b report URL, c app id, d channel, e version, f update version, g flavor, a() build. */
    public static class a_2 {
        private String appKey;
        private String reportUrl;
        private String appId;
        private String channel;
        private String version;
        private String updateVersion;
        private String flavor;

        public a_2 a(String value) {
            appKey = value;
            return this;
        }

        public a_2 b(String value) {
            reportUrl = value;
            return this;
        }

        public a_2 c(String value) {
            appId = value;
            return this;
        }

        public a_2 d(String value) {
            channel = value;
            return this;
        }

        public a_2 e(String value) {
            version = value;
            return this;
        }

        public a_2 f(String value) {
            updateVersion = value;
            return this;
        }

        public a_2 g(String value) {
            flavor = value;
            return this;
        }

        public HybridSettingInitConfig a() {
            return new HybridSettingInitConfig(this);
        }
    }
}
