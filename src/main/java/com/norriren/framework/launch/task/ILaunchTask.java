package com.norriren.framework.launch.task;

import android.content.Context;

import java.util.List;

/**
 * A unit of start-up work that the launch scheduler orders by its dependencies and runs on the
 * main thread (sync) or a pool thread (async). The attributes let the scheduler drop tasks that
 * don't fit this start.
 */
public interface ILaunchTask {
    void run(Context context);

    String getTaskName();

    boolean isAsync();

    int getPriority();

    /** Seconds to wait before an async task starts; 0 starts it at once. */
    int getDelaySeconds();

    /** The task classes that must finish first. */
    List<Class<? extends ILaunchTask>> getDependencies();

    /** Runs only in a KA (dedicated customer) environment. */
    boolean isKaTask();

    /** The lowest device level the task runs on; UNKNOWN runs everywhere. */
    TaskAttribute.DeviceLevel getDeviceLevel();

    /** The tabs for which the task runs, or null for all. */
    String getTabs();

    /** The business whose use frequency decides whether the task runs; Unknown for none. */
    TaskAttribute.Biz getBiz();
}
