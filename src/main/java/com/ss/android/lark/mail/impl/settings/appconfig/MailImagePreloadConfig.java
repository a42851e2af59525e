package com.ss.android.lark.mail.impl.settings.appconfig;

import com.ss.android.lark.appsetting.annotation.AppConfig;

/**
 * Whether the images of a mail are fetched before its page opens (app setting
 * "mail_image_preload_config").
 */
@AppConfig(key = "mail_image_preload_config")
public class MailImagePreloadConfig {
    public boolean enable = true;
}
