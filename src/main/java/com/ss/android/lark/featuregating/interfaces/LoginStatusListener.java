/*
 * Callback that receives a boolean when the login status changes; it is registered through
 * FeatureGatingDependency.registerLoginStatusChangeListener.
 */
package com.ss.android.lark.featuregating.interfaces;

import com.bytedance.covode.number.Covode;

public interface LoginStatusListener {
    /**
     * Initializing this constant runs begin$() when the interface is initialized.
     */
    boolean begin$ = begin$();

    void onLoginStatusChanged(boolean z);

    static boolean begin$() {
        Covode.recordClassIndex(87550);
        return true;
    }
}
