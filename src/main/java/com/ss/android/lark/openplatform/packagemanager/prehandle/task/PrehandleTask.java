/*
 * Carries one prehandle request: the app info fixed at construction, plus a priority, a schedule
 * type, calendar push flows and a listener that callers may set afterwards. A new task starts at
 * NORMAL priority and TO_BE_SCHEDULED, and each setter simply replaces the stored value.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.task;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.prehandle.CalendarPushFlows;
import com.ss.android.lark.openplatform.packagemanager.prehandle.PrehandleTaskListener;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.ScheduleType;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.TaskPriority;

/** Getting an app's meta and package ready ahead of its opening. */
public class PrehandleTask<T extends AbsAppMeta> {
    private final PrehandleAppInfo appInfo;
    /**
     * These two defaults hold for any task whose setter is never called.
     */
    private TaskPriority priority = TaskPriority.NORMAL;
    private ScheduleType scheduleType = ScheduleType.TO_BE_SCHEDULED;
    /**
     * Null until setCalendarPushFlows is called, so the getter returns null before then.
     */
    private CalendarPushFlows calendarPushFlows;
    /**
     * Null until setTaskListener is called, so callers of getTaskListener must allow for null.
     */
    private PrehandleTaskListener taskListener;

    public PrehandleTask(PrehandleAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public PrehandleAppInfo getAppInfo() {
        return appInfo;
    }

    public TaskPriority getPriority() {
        return priority;
    }

    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    public ScheduleType getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(ScheduleType scheduleType) {
        this.scheduleType = scheduleType;
    }

    public CalendarPushFlows getCalendarPushFlows() {
        return calendarPushFlows;
    }

    public void setCalendarPushFlows(CalendarPushFlows calendarPushFlows) {
        this.calendarPushFlows = calendarPushFlows;
    }

    public PrehandleTaskListener getTaskListener() {
        return taskListener;
    }

    public void setTaskListener(PrehandleTaskListener taskListener) {
        this.taskListener = taskListener;
    }
}
