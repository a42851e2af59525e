package com.ss.android.lark.passport.signinsdk_api.env;

import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback;

/**
 * The login environment (unit, geo, brand) that passport signs in against.
 */
public class LoginEnv {
    /**
     * Told when the login environment changes: loads the settings of the new environment and
     * answers through the callback.
     */
    public interface LoginEnvChangeListener {
        void loadEnvSettings(boolean resetEnv, HostEnvBean hostEnvBean, PassportCallback<String> callback);

        boolean isInitialized();
    }
}
