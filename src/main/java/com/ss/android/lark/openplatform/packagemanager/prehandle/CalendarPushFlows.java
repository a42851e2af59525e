package com.ss.android.lark.openplatform.packagemanager.prehandle;

import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleTask;

/** Decides, when a prehandle task comes up, whether it still has to run. */
public interface CalendarPushFlows {
    boolean shouldRun(PrehandleTask<?> task);
}
