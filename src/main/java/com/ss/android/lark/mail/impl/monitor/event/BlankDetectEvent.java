package com.ss.android.lark.mail.impl.monitor.event;

import java.util.List;

/**
 * How blank a mail page still was when it was checked: the share of the page area in its
 * background colour, with the page's sizes and how long the check took.
 */
public class BlankDetectEvent extends MailBaseEvent {
    @Override
    protected String getEventName() {
        return "mail_blank_detect";
    }

    /** Ties the event to a page; null keeps it on its own key. */
    public void bindKey(String pageKey) {
        if (pageKey != null) {
            put("page_key", pageKey);
        }
    }

    public void report(int blankPercent, String scene, String comeFrom, int size, int contentHeight, int viewHeight,
            int startY, long mainCost, long totalCost, int force, int swipe, List<String> messageIds) {
        put("blank_percent", blankPercent);
        put("scene", scene);
        put("come_from", comeFrom);
        put("size", size);
        put("content_height", contentHeight);
        put("view_height", viewHeight);
        put("start_y", startY);
        put("main_cost", mainCost);
        put("total_cost", totalCost);
        put("force", force);
        put("swipe", swipe);
        put("message_count", messageIds == null ? 0 : messageIds.size());
    }

    public void reportResult(String status, long value) {
        finish(status, value);
    }
}
