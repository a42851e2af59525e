package com.bytedance.sdk.account.platform.onekey.carrier;

/**
 * Stand-in for the maker's one-key login SDK (a sign-in service, not rebuilt): a one-key login
 * service that holds the carriers' app keys.
 */
public interface IServiceContainer {
    /** The app keys given to each carrier's one-key login. */
    class Config {
        public static class CtSettingConfig {
            public String mCTAppKey;
        }

        public static class CuSettingConfig {
            public String mCUAppId;
        }

        public CtSettingConfig ctSettingConfig;
        public CuSettingConfig cuSettingConfig;

        public CtSettingConfig getCtSettingConfig() {
            return ctSettingConfig;
        }

        public CuSettingConfig getCuSettingConfig() {
            return cuSettingConfig;
        }
    }

    Config getConfig();
}
