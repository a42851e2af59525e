package com.ss.android.lark.mail.impl.entity;

/**
 * A mail label or folder: its id, name, and whether it is one of the system's own (INBOX, SENT,
 * TRASH...).
 */
public class MailLabelEntity {
    private final String labelId;
    private final String name;
    private final boolean isSystem;

    public MailLabelEntity(String labelId, String name, boolean isSystem) {
        this.labelId = labelId;
        this.name = name;
        this.isSystem = isSystem;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public boolean isSystem() {
        return isSystem;
    }
}
