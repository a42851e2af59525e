package com.ss.android.lark.mail.impl.service;

import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.MailManager;

/**
 * The switches of the mail pages' web content: image preloading and the faster compose start.
 */
public final class MailEditorService {
    private static final MailEditorService INSTANCE = new MailEditorService();

    private MailEditorService() {
    }

    public static MailEditorService getInstance() {
        return INSTANCE;
    }

    /** The images of a mail are fetched before its page opens. */
    public boolean isImagePreloadFgEnabled() {
        return true;
    }

    /** The compose page renders its draft natively first while the native speed-up gate is on. */
    public boolean isComposeOptimizeEnabled() {
        return MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_COMPOSE_SPEEDUP_NATIVE);
    }
}
