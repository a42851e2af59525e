/*
 * Supplies a default for every launch-task attribute, so a subclass overrides only its work and
 * the attributes it changes. The defaults are sync, priority 5, no delay, not KA, device level
 * UNKNOWN, null tabs and business Unknown. Prerequisites gather in a per-task list through
 * dependsOn, and the scheduler reads them back through getDependencies.
 */
package com.norriren.framework.launch.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A sync launch task. run checks isEnabled, then calls launch, which calls execute, which calls
 * onExecute; a subclass overrides the step it needs.
 */
public abstract class AbstractLaunchTask<T> implements ILaunchTask {
    public static final int DEFAULT_PRIORITY = 5;

    private final List<Class<? extends ILaunchTask>> dependencies = new ArrayList<>();

    @Override
    public void run(Context context) {
        // A disabled task skips launch entirely, so overrides of launch, execute and onExecute are
        // all bypassed.
        if (isEnabled()) {
            launch(context);
        }
    }

    public void launch(Context context) {
        execute(context);
    }

    public void execute(Context context) {
        onExecute(context);
    }

    /**
     * Empty by default, so a task that overrides none of the steps does nothing.
     */
    public void onExecute(Context context) {
    }

    public boolean isEnabled() {
        return true;
    }

    /** Adds prerequisites and returns this task, for chained registration. */
    @SafeVarargs
    public final AbstractLaunchTask<T> dependsOn(Class<? extends ILaunchTask>... taskClasses) {
        dependencies.addAll(Arrays.asList(taskClasses));
        return this;
    }

    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        // Returns the list itself, so dependsOn calls made after this still show in it.
        return dependencies;
    }

    public String taskName() {
        // Defaults to the class's simple name.
        return getClass().getSimpleName();
    }

    @Override
    public String getTaskName() {
        return taskName();
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public int getPriority() {
        return DEFAULT_PRIORITY;
    }

    @Override
    public int getDelaySeconds() {
        return 0;
    }

    @Override
    public boolean isKaTask() {
        return false;
    }

    @Override
    public TaskAttribute.DeviceLevel getDeviceLevel() {
        return TaskAttribute.DeviceLevel.UNKNOWN;
    }

    @Override
    public String getTabs() {
        return null;
    }

    @Override
    public TaskAttribute.Biz getBiz() {
        return TaskAttribute.Biz.Unknown;
    }
}
