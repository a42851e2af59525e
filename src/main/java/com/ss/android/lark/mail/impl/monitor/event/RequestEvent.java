package com.ss.android.lark.mail.impl.monitor.event;

/**
 * One request of the mail module to the SDK, finished when its answer or error arrives.
 */
public class RequestEvent extends MailBaseEvent {
    @Override
    protected String getEventName() {
        return "mail_request";
    }

    public void setCommand(String command) {
        params.put("command", command);
    }

    @Override
    public void mark(String status, long value) {
        finish(status, value);
    }

    @Override
    public void setErrorMessage(String message) {
        super.setErrorMessage(message);
        finish("fail", 0L);
    }
}
