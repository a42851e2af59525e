package com.ss.android.lark.mail.impl.monitor.event;

import com.ss.android.lark.mail.impl.monitor.MailMonitorReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One measured event of the mail module, from its creation by EventMonitor to its finish: named
 * time points and values, reported together under the event's name when it finishes.
 */
public abstract class MailBaseEvent {
    protected final long createTime = System.currentTimeMillis();
    protected final Map<String, Object> params = new LinkedHashMap<>();
    private String key;
    private boolean finished;

    /** The name the event is reported under. */
    protected abstract String getEventName();

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** Records the time since the event began under the point's name. */
    public void addTimePoint(String point) {
        params.put(point, System.currentTimeMillis() - createTime);
    }

    public void addStage(String stage) {
        addTimePoint(stage);
    }

    public void markStage(String stage) {
        addTimePoint(stage);
    }

    public void mark(String name, long value) {
        params.put(name, value);
    }

    public void put(String name, Object value) {
        params.put(name, value);
    }

    public void setErrorMessage(String message) {
        params.put("error_message", message);
    }

    /** Reports the event with its status and value; an event is reported once. */
    public void finish(String status, long value) {
        if (finished) {
            return;
        }
        finished = true;
        params.put("status", status);
        params.put("value", value);
        params.put("duration", System.currentTimeMillis() - createTime);
        MailMonitorReporter.reportSlardar(getEventName(), params);
        com.ss.android.lark.mail.impl.monitor.core.EventMonitor.remove(this);
    }

    public boolean isFinished() {
        return finished;
    }
}
