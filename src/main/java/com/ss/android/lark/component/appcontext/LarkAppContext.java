/*
 * Holds one shared instance, reached through a public field and three getters that all return it,
 * which hands out the application context and two holders of build settings. Each setting is read
 * from the application's resources on every call; the holders cache no values.
 */
package com.ss.android.lark.component.appcontext;

import android.content.Context;
import android.content.res.Resources;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.utils.LarkContext;

/**
 * The app's context and the configuration of this build (res/values/shared1_build_config.xml).
 */
public class LarkAppContext {
    public static final LarkAppContext instance = new LarkAppContext();

    /** How this package was built. */
    public static class BuildConfig {
        public boolean isUsPackage() {
            // Resources.getBoolean throws if the resource is missing, so each of these getters
            // fails rather than falling back to a default.
            return resources().getBoolean(R.bool.lark_build_is_us_package);
        }

        public boolean isLiteBuildMode() {
            return resources().getBoolean(R.bool.lark_build_is_lite);
        }

        public String getLoginType() {
            return resources().getString(R.string.lark_build_login_type);
        }
    }

    /** The app id that the app's servers know this build by. */
    public static class AppIdInfo {
        public int getAppId() {
            return resources().getInteger(R.integer.lark_build_app_id);
        }

        /**
         * Same value as getAppId, read from the same resource.
         */
        public int appId() {
            return getAppId();
        }
    }

    private final BuildConfig buildConfig = new BuildConfig();
    private final AppIdInfo appIdInfo = new AppIdInfo();

    public static LarkAppContext getInstance() {
        return instance;
    }

    public static LarkAppContext inst() {
        return instance;
    }

    public static LarkAppContext instance() {
        return instance;
    }

    public Context getContext() {
        return LarkContext.getApplication();
    }

    public BuildConfig buildConfig() {
        return buildConfig;
    }

    public AppIdInfo appIdInfo() {
        return appIdInfo;
    }

    /**
     * Looked up on every call, so LarkContext must already hold the application before any setting
     * is read.
     */
    private static Resources resources() {
        return LarkContext.getApplication().getResources();
    }
}
