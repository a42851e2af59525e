package com.ss.android.lark.mail.impl.monitor.event;

/**
 * The load of a page's data from the SDK.
 */
public class RustDataEvent extends MailBaseEvent {
    /** When the latest load started. */
    public static volatile long startTime;

    @Override
    protected String getEventName() {
        return "mail_rust_data";
    }
}
