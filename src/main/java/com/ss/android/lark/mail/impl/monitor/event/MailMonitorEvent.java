package com.ss.android.lark.mail.impl.monitor.event;

/**
 * One mail page or editor from its start to its first content: its stages, by name.
 */
public class MailMonitorEvent extends MailBaseEvent {
    /** When the page's last step ended, for the time of the next one. */
    public static volatile long lastStepTime;

    @Override
    protected String getEventName() {
        return "mail_page_monitor";
    }
}
