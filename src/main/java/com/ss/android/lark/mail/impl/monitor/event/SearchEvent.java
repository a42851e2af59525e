package com.ss.android.lark.mail.impl.monitor.event;

/**
 * One mail search, from its request.
 */
public class SearchEvent extends MailBaseEvent {
    @Override
    protected String getEventName() {
        return "mail_search";
    }

    /** Records the time of a search request, with its session. */
    public void record(String session) {
        put("session", session);
        addTimePoint("request");
    }
}
