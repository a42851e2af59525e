package com.ss.android.lark.mail.impl.service;

import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.mail.impl.entity.EnterpriseSignatureInfo;

/**
 * How mail is set up in an enterprise deployment, from the app setting
 * "mail_enterprise_config": whether deletes apply at once (no undo), whether third-party clients
 * are allowed and may log in from any page, whether the editor uses the default account, and
 * whether admin signatures apply.
 */
public final class MailEnterpriseService {
    @AppConfig(key = "mail_enterprise_config")
    public static class Config {
        public boolean enterprise;
        public boolean thirdClient;
        public boolean thirdClientLogin;
        public boolean useDefaultAccountId;
        public boolean enterpriseSignature;
    }

    private static final MailEnterpriseService INSTANCE = new MailEnterpriseService();

    private MailEnterpriseService() {
    }

    public static MailEnterpriseService getInstance() {
        return INSTANCE;
    }

    private Config config() {
        Config config = SettingManager.getInstance().get(Config.class);
        return config == null ? new Config() : config;
    }

    public boolean isEnterpriseEnabled() {
        return config().enterprise;
    }

    public boolean isThirdClientEnabled() {
        return config().thirdClient;
    }

    /** The same answer; the flag of the callers that do not force a new read of the config. */
    public boolean isThirdClientEnabled(boolean forceRefresh) {
        return isThirdClientEnabled();
    }

    public boolean isThirdClientLoginEnabled() {
        return config().thirdClient && config().thirdClientLogin;
    }

    public boolean useDefaultAccountId() {
        return config().useDefaultAccountId;
    }

    /** Admin signatures apply when the deployment allows them and the account has one. */
    public boolean isEnterpriseSignatureEnabled(EnterpriseSignatureInfo info) {
        return config().enterpriseSignature && info != null && info.hasSignature();
    }
}
