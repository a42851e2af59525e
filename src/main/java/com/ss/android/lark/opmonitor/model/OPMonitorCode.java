package com.ss.android.lark.opmonitor.model;

/** Identifies a monitored event: its domain, its code within the domain, level and message. */
public class OPMonitorCode {
    private final String domain;
    private final int code;
    private final OPMonitorLevel level;
    private final String message;

    public OPMonitorCode(String domain, int code, OPMonitorLevel level, String message) {
        this.domain = domain;
        this.code = code;
        this.level = level;
        this.message = message;
    }

    public String getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    public OPMonitorLevel getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
