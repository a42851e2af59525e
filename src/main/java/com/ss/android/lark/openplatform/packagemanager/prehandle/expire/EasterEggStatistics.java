/*
 * Finds installed packages whose kept meta has expired and refreshes them through a ClickListener.
 * findExpiredApps reads the subclass's package list and expire times, createTasks turns the app
 * ids into tasks, and run starts each task that its CalendarPushFlows still allows. The task's
 * ScheduleType moves from SKIPPED or RUNNING to FINISHED, and FINISHED is set here only when the
 * task's listener is this object. The refresh outcome goes to the task's listener once the handler
 * calls back.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.expire;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageStorageEntity;
import com.ss.android.lark.openplatform.packagemanager.prehandle.CalendarPushFlows;
import com.ss.android.lark.openplatform.packagemanager.prehandle.PrehandleTaskListener;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.ErrorType;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.ScheduleType;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.TaskPriority;
import com.ss.android.lark.openplatform.packagemanager.prehandle.loader.PrehandleCallback;
import com.ss.android.lark.openplatform.packagemanager.prehandle.loader.handler.ClickListener;
import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The expiry check of installed app packages: the apps whose kept meta has run out get a
 * prehandle task each, which fetches the meta and package again.
 */
public abstract class EasterEggStatistics<T extends AbsAppMeta> implements CalendarPushFlows, PrehandleTaskListener {
    /**
     * Used as the log tag for every message here.
     */
    protected final String name;

    protected EasterEggStatistics(String name) {
        this.name = name;
    }

    /** The installed packages to check. */
    public abstract List<PackageStorageEntity> getGadgetPackages();

    /** Until when the app's kept meta holds (ms); 0 when none is kept. */
    public abstract long queryExpireTime(String uniqueId);

    /**
     * Receives the expired unique ids from findExpiredApps; the tasks' CalendarPushFlows and
     * listener decide the skip check and where the outcome goes.
     */
    public abstract List<PrehandleTask<T>> createTasks(Set<String> remainApps, TaskPriority priority);

    /** The installed apps whose kept meta has run out. */
    public Set<String> findExpiredApps() {
        // A set, because getPackages gives one entry per installed version; the linked set drops
        // repeat ids and keeps first-seen order.
        Set<String> expired = new LinkedHashSet<>();
        for (PackageStorageEntity entity : getGadgetPackages()) {
            if (isExpired(entity.getUniqueId())) {
                expired.add(entity.getUniqueId());
            }
        }
        return expired;
    }

    /** Makes a task for each expired app and runs the ones still due through the handler. */
    public List<PrehandleTask<T>> run(ClickListener handler, TaskPriority priority) {
        // The returned list holds all created tasks, including the skipped ones, with their
        // schedule types set.
        List<PrehandleTask<T>> tasks = createTasks(findExpiredApps(), priority);
        Log.i(name, "expired apps: " + tasks.size());
        for (final PrehandleTask<T> task : tasks) {
            // The check happens again just before running. With this class as the flows, an app
            // whose expire time was renewed after findExpiredApps is skipped.
            if (!task.getCalendarPushFlows().shouldRun(task)) {
                task.setScheduleType(ScheduleType.SKIPPED);
                continue;
            }
            task.setScheduleType(ScheduleType.RUNNING);
            // Every task is passed to the handler within this loop; when they end depends on when
            // the handler calls back.
            handler.prehandle(task.getAppInfo(), new PrehandleCallback<AbsAppMeta>() {
                @Override
                public void onMetaLoaded(AbsAppMeta meta) {
                }

                @Override
                public void onError(ErrorType errType, String strErrorCode, String errMsg) {
                    Log.e(name, task.getAppInfo().getAppId() + " " + errType + " " + strErrorCode + ": " + errMsg);
                    task.getTaskListener().onTaskFinished(task, false);
                }

                @Override
                public void onSuccess(String appId, String path) {
                    task.getTaskListener().onTaskFinished(task, true);
                }
            });
        }
        return tasks;
    }

    @Override
    public boolean shouldRun(PrehandleTask<?> task) {
        // Uses the task's app id as the unique id when reading the expiry.
        return isExpired(task.getAppInfo().getAppId());
    }

    @Override
    public void onTaskFinished(PrehandleTask<?> task, boolean success) {
        // Each ending, success or failure, marks the task FINISHED; success appears only in the
        // log.
        task.setScheduleType(ScheduleType.FINISHED);
        Log.i(name, task.getAppInfo().getAppId() + " refreshed: " + success);
    }

    private boolean isExpired(String uniqueId) {
        long expireTime = queryExpireTime(uniqueId);
        // Zero means no meta is kept, so such an app is never expired. For example, expire 1000
        // with now at 1500 is expired, and expire 2000 with now at 1500 is not.
        return expireTime > 0 && expireTime <= System.currentTimeMillis();
    }
}
