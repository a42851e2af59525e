package com.ss.android.lark.chat.entity.message.content;

/** The body of a post (a titled rich-text message), which may be the group's announcement. */
public class PostContent extends BaseTextContent<PostContent> {
    private String title = "";
    private boolean notified;
    private boolean groupAnnouncement;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether the members were notified of it. */
    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public boolean isGroupAnnouncement() {
        return groupAnnouncement;
    }

    public void setGroupAnnouncement(boolean groupAnnouncement) {
        this.groupAnnouncement = groupAnnouncement;
    }
}
