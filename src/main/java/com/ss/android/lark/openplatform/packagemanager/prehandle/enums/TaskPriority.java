package com.ss.android.lark.openplatform.packagemanager.prehandle.enums;

/** How soon a prehandle task should run. */
public enum TaskPriority {
    HIGH,
    NORMAL,
    LOW
}
