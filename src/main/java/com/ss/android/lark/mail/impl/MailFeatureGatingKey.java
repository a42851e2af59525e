/*
 * Maps each mail feature gate to the string it is looked up by. MailFeatureGating passes a
 * constant's key to FeatureGatingManager, through isEnable for the session value or
 * isCurrentEnable for the live one, and the enum itself does no lookup. The constant name and the
 * key string are independent, so renaming a constant leaves the gate that is read unchanged, while
 * editing a string points that gate at a different flag.
 */
package com.ss.android.lark.mail.impl;

/**
 * The feature gates the mail module reads, each with its key in the app's feature gating service.
 */
public enum MailFeatureGatingKey {
    FEATURE_KEY_AI_INLINE_MODE("mail.ai.inline_mode"),
    FEATURE_KEY_AI_INLINE_MODE_ONBOARD("mail.ai.inline_mode.onboard"),
    FEATURE_KEY_AI_INLINE_MODE_REPLY("mail.ai.inline_mode.reply"),
    FEATURE_KEY_COMPOSE_FPS("mail.compose.fps"),
    FEATURE_KEY_COMPOSE_REMOVE_ENCODE("mail.compose.remove_encode"),
    FEATURE_KEY_COMPOSE_SPEEDUP_NATIVE("mail.compose.speedup_native"),
    FEATURE_KEY_COMPOSE_SPEEDUP_WEB_CLIENT("mail.compose.speedup_web_client"),
    FEATURE_KEY_DOC_AUTH_OPT("mail.doc_auth_opt"),
    FEATURE_KEY_EML_AS_ATTACHMENT("mail.eml_as_attachment"),
    FEATURE_KEY_FFI_MONITOR("mail.ffi_monitor"),
    FEATURE_KEY_LARGE_ATTACHMENT_MANAGE("mail.large_attachment_manage"),
    FEATURE_KEY_MAIL_ADDRESS_NAME("mail.address_name"),
    FEATURE_KEY_MAIL_CALENDAR_INVITE("mail.calendar_invite"),
    FEATURE_KEY_MAIL_COVER("mail.cover"),
    FEATURE_KEY_MAIL_EDITOR_CACHE_DRAFT("mail.editor.cache_draft"),
    FEATURE_KEY_MAIL_EDITOR_LIST_OUTSIDE("mail.editor.list_outside"),
    FEATURE_KEY_MAIL_EDITOR_NEW_INLINE_STYLE_INHERIT("mail.editor.new_inline_style_inherit"),
    FEATURE_KEY_MAIL_EDITOR_NEW_INPUT_MODEL("mail.editor.new_input_model"),
    FEATURE_KEY_MAIL_EDITOR_REUSE_DOM("mail.editor.reuse_dom"),
    FEATURE_KEY_MAIL_EDIT_COVER("mail.edit_cover"),
    FEATURE_KEY_MAIL_ENTERPRISE_SIGNATURE("mail.enterprise_signature"),
    FEATURE_KEY_MAIL_SECURITY_FILE("mail.security_file"),
    FEATURE_KEY_MAIL_SIGN_EDITABLE("mail.sign_editable"),
    FEATURE_KEY_MAIL_SPAM_POLICY_OPT("mail.spam_policy_opt"),
    FEATURE_KEY_MAIL_STRANGER_MODE("mail.stranger_mode"),
    FEATURE_KEY_MAIL_TO_FEED("mail.to_feed"),
    FEATURE_KEY_ATTACHMENT_SETTINGS("mail.attachment_settings"),
    /**
     * Unlike the other constants, this key sits under the myai prefix rather than the mail one, so
     * it reads a gate outside the mail namespace.
     */
    FEATURE_KEY_MY_AI_MAIN_SWITCH("myai.main_switch");

    /**
     * MailFeatureGating reads this field directly as key.key, and getKey returns the same value.
     */
    public final String key;

    MailFeatureGatingKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
