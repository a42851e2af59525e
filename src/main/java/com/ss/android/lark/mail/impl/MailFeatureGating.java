package com.ss.android.lark.mail.impl;

import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager;

/**
 * The mail module's view of the app's feature gates. isEnabled gives the value fixed for the
 * session, isEnabledRealtime the live one.
 */
public class MailFeatureGating {
    public boolean isEnabled(MailFeatureGatingKey key) {
        return FeatureGatingManager.getInstance().isEnable(key.key);
    }

    public boolean isEnabledRealtime(MailFeatureGatingKey key) {
        return FeatureGatingManager.getInstance().isCurrentEnable(key.key);
    }

    public boolean isEnabled(String key) {
        return FeatureGatingManager.getInstance().isEnable(key);
    }

    public boolean isOpen(String key) {
        return FeatureGatingManager.getInstance().isEnable(key);
    }
}
