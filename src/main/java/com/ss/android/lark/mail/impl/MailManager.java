package com.ss.android.lark.mail.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ss.android.lark.language.LanguageManager;
import com.ss.android.lark.utils.LarkContext;

import java.util.Locale;

/**
 * The mail module's entry to the app: its context, language, feature gates and the services the
 * module shares.
 */
public final class MailManager {
    private static final MailManager INSTANCE = new MailManager();

    private final MailFeatureGating featureGating = new MailFeatureGating();
    private final Statistics statistics = new Statistics();
    private final AttachmentHelper attachmentHelper = new AttachmentHelper();

    /** Sends the mail module's plain product events. */
    public static class Statistics {
        public void track(java.util.List<String> events) {
            for (String event : events) {
                com.ss.android.lark.mail.impl.monitor.NewStatistics.track(event, "");
            }
        }
    }

    /** The icons of attachments by their kind. */
    public static class AttachmentHelper {
        public int getAttachmentIcon(String mimeType, String fileName) {
            String type = mimeType == null ? "" : mimeType;
            if (type.startsWith("image/")) {
                return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_image;
            } else if (type.startsWith("video/")) {
                return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_video;
            } else if (fileName != null && (fileName.toLowerCase().endsWith(".eml") || fileName.toLowerCase().endsWith(".msg"))) {
                return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_mail;
            }
            return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_file;
        }
    }

    private MailManager() {
    }

    public static MailManager getInstance() {
        return INSTANCE;
    }

    public static MailManager get() {
        return INSTANCE;
    }

    public static MailManager instance() {
        return INSTANCE;
    }

    public Context getContext() {
        return LarkContext.getApplication();
    }

    public MailFeatureGating getFeatureGating() {
        return featureGating;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public AttachmentHelper getAttachmentHelper() {
        return attachmentHelper;
    }

    public MailFeatureGating features() {
        return featureGating;
    }

    /** The switches of the mail client, kept as feature gates by key. */
    public MailFeatureGating getSettings() {
        return featureGating;
    }

    /** True in a debuggable build, where logs may carry details such as URLs. */
    public boolean isDebug() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Locale getLocale() {
        return LanguageManager.getInstance().getLanguageConfig().getLocale();
    }

    public boolean isOversea() {
        return LanguageManager.getInstance().getLanguageConfig().isOverseas();
    }
}
