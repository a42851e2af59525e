package com.ss.android.lark.mail.impl.monitor.event;

import com.ss.android.lark.appreciablelib.Scene;

/**
 * One security check of attachments: its scene, how many files were checked and how many are risky.
 */
public class MailAttachmentEvent extends MailBaseEvent {
    @Override
    protected String getEventName() {
        return "mail_attachment_security";
    }

    public void setScene(Scene scene) {
        put("scene", String.valueOf(scene));
    }

    public void setTotalCount(int count) {
        put("total_count", count);
    }

    public void setRiskCount(int count) {
        put("risk_count", count);
    }
}
