/*
 * Host environment contract: it reports whether it is initialized and loads environment settings
 * for a passport HostEnvBean, answering through a String PassportCallback.
 */
package com.ss.android.lark.featuregating.interfaces;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback;
import com.ss.android.lark.passport.signinsdk_api.env.HostEnvBean;

public interface FeatureGatingHostEnv {
    /**
     * Initializing this constant runs begin$() when the interface is initialized.
     */
    boolean begin$ = begin$();

    boolean isInitialized();

    void loadEnvSettings(boolean z, HostEnvBean hostEnvBean, PassportCallback<String> passportCallback);

    static boolean begin$() {
        Covode.recordClassIndex(87549);
        return true;
    }
}
