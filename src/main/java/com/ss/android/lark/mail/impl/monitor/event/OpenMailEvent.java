package com.ss.android.lark.mail.impl.monitor.event;

/**
 * The opening of a mail, from the user's tap to its content shown.
 */
public class OpenMailEvent extends MailBaseEvent {
    /** When the user asked to open the mail. */
    public static volatile long startTime;

    @Override
    protected String getEventName() {
        return "mail_open";
    }
}
