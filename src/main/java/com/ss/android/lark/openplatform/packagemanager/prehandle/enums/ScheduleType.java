package com.ss.android.lark.openplatform.packagemanager.prehandle.enums;

/** Where a prehandle task stands. */
public enum ScheduleType {
    TO_BE_SCHEDULED,
    RUNNING,
    SKIPPED,
    FINISHED
}
