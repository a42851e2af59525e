package com.ss.android.lark.mail.impl.entity;

/**
 * A mail label or folder: its id, name, and whether it is one of the system's own (INBOX, SENT,
 * TRASH...).
 */
public class MailLabelEntity {
    private final String labelId;
    private final String name;
    private final boolean isSystem;
    private String parentId;
    private java.util.List<String> pathNames = new java.util.ArrayList<>();
    private boolean hidden;
    private int textColor = 0xFF1F2329;
    private int bgColor = 0xFFDEE0E3;
    private int count;
    private int labelType;

    public MailLabelEntity(String labelId, String name, boolean isSystem) {
        this.labelId = labelId;
        this.name = name;
        this.isSystem = isSystem;
        this.pathNames.add(name);
    }

    /** The folder this one is in, or null at the top. */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** The names of the folders down to this one. */
    public java.util.List<String> getPathNames() {
        return pathNames;
    }

    public void setPathNames(java.util.List<String> pathNames) {
        this.pathNames = pathNames;
    }

    /** Hidden labels are not shown on messages. */
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setColors(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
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

    /** How many threads the label holds. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The kind of the label: {@link #TYPE_LABEL} or {@link #TYPE_FOLDER}. */
    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    /** A label the user made, not one of the system's. */
    public boolean isCustomLabel() {
        return !isSystem && labelType != TYPE_FOLDER;
    }

    public static final int TYPE_LABEL = 1;
    public static final int TYPE_FOLDER = 2;
}
