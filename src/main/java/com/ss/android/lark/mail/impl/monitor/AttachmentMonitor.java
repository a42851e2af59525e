/*
 * Sends attachment save events and open-with-another-app events to the statistics through
 * MailMonitorReporter.reportTea. buildParams makes the base map of source and chat origin, and
 * both report methods add the action and the message and file details to it.
 */
package com.ss.android.lark.mail.impl.monitor;

import com.ss.android.lark.mail.impl.entity.MailAttachment;
import com.ss.android.lark.mail.impl.entity.MailMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the actions on attachments of a message.
 */
public final class AttachmentMonitor {
    private AttachmentMonitor() {
    }

    public static Map<String, Object> buildParams(String source, boolean fromChat) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("from_chat", fromChat);
        return params;
    }

    public static void reportSave(MailMessage message, MailAttachment attachment, boolean isLarge, Map<String, Object> params) {
        report("save", message, attachment, isLarge, params);
    }

    public static void reportOpenExternal(MailMessage message, MailAttachment attachment, boolean isLarge,
            Map<String, Object> params) {
        report("open_external", message, attachment, isLarge, params);
    }

    private static void report(String action, MailMessage message, MailAttachment attachment, boolean isLarge,
            Map<String, Object> params) {
        // Copies params so the caller's map is not changed. The four keys put next overwrite any
        // keys of the same name. A null message gives message_id "", and a null attachment gives
        // file_size 0.
        Map<String, Object> all = new HashMap<>(params);
        all.put("action", action);
        all.put("message_id", message == null ? "" : message.getMessageId());
        all.put("file_size", attachment == null ? 0L : attachment.getSize());
        all.put("is_large", isLarge);
        MailMonitorReporter.reportTea("email_attachment_action", all);
    }
}
