package com.ss.android.lark.opmonitor.model;

/** How serious a monitored event is. */
public enum OPMonitorLevel {
    NORMAL,
    WARN,
    ERROR
}
