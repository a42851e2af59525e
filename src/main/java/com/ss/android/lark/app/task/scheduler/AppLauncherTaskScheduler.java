/*
 * Runs launch tasks in dependency order: tasks are registered in a TaskDependencyResolver, and
 * each launch call takes the tasks whose prerequisites are done and hands each one to a thread.
 * Async tasks go to the scheduled executor, while sync tasks go either to UICallbackExecutor or to
 * the shared LaunchTaskExecutor queue. After each task finishes it is marked done, the listener is
 * told, and launchTasksOfType runs again to pick up tasks that just became ready. drainTasksByType
 * instead runs every ready task on the calling thread until none are left. Tasks must be added
 * before they are launched, and most methods first let a PatchProxy redirect answer the call and
 * skip their body when it reports isSupported.
 */
package com.ss.android.lark.app.task.scheduler;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.UICallbackExecutor;
import com.norriren.framework.launch.task.ILaunchTask;
import com.norriren.framework.launch.task.TaskAttribute;
import com.norriren.framework.thread.CoreThreadPool;
import com.norriren.framework.utils.CollectionUtils;
import com.ss.android.lark.app.initiator.environment.LaunchEnvironment;
import com.ss.android.lark.app.task.central.CentralStageFinishedTask;
import com.ss.android.lark.app.task.preload.LaunchTaskHitPoint;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.platform.statistics.perf.PerfStatistics;
import com.ss.android.lark.utils.HighlightUtils;
import com.obralix.lark.component.logger.trace.ComponentLogger;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AppLauncherTaskScheduler {
    private static final String TAG = "AppLauncherTaskSchedule";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Context for sync tasks queued on LaunchTaskExecutor; taskExecutor reads it when the queue
     * later runs them, so one field is shared by every queued task and the latest launch call's
     * context wins.
     */
    public Context context;
    private TaskDependencyResolver taskResolver;
    private ITaskExecuteListener listener;
    private ScheduledExecutorService scheduleExecutor;
    private boolean useUiCallback;

    /**
     * Callback the LaunchTaskExecutor queue invokes for each queued sync task; it runs the task
     * and then launches newly ready tasks with TaskConsumeType.ALL, whatever type the original
     * launch used.
     */
    private LaunchTaskExecutor.IExecutor taskExecutor = new LaunchTaskExecutor.IExecutor() {
        public static ChangeQuickRedirect patchRedirect;

        static {
            Covode.recordClassIndex(63327);
        }

        @Override
        public void execute(ILaunchTask task) {
            if (!PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 114721).isSupported) {
                dispatchTask(task, context, TaskConsumeType.ALL);
            }
        }
    };

    static {
        Covode.recordClassIndex(63326);
    }

    /**
     * Uses the default pool's scheduled executor for async tasks and routes sync tasks to the
     * LaunchTaskExecutor queue rather than the UI callback executor.
     */
    public AppLauncherTaskScheduler(ITaskExecuteListener listener) {
        this(listener, CoreThreadPool.getDefault().getScheduleThreadPool(), false);
    }

    public AppLauncherTaskScheduler(ITaskExecuteListener listener, ScheduledExecutorService scheduleExecutor,
                                    boolean useUiCallback) {
        this.listener = listener;
        this.scheduleExecutor = scheduleExecutor;
        this.useUiCallback = useUiCallback;
        this.taskResolver = new TaskDependencyResolver();
    }

    public List<Class<? extends ILaunchTask>> getTaskClasses() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114726);
        if (proxyResult.isSupported) {
            return (List<Class<? extends ILaunchTask>>) proxyResult.result;
        }
        // Returns only the classes of pending tasks that are not async, as collected by the
        // resolver.
        return taskResolver.getSyncTaskClasses();
    }

    public AppLauncherTaskScheduler addTask(ILaunchTask task) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 114734);
        if (proxyResult.isSupported) {
            return (AppLauncherTaskScheduler) proxyResult.result;
        }
        taskResolver.addTask(task);
        return this;
    }

    /**
     * Same as addTask, but a task that isTaskValid rejects is dropped without notice and the
     * scheduler is still returned for chaining.
     */
    public AppLauncherTaskScheduler addTaskIfValid(ILaunchTask task) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 114728);
        if (proxyResult.isSupported) {
            return (AppLauncherTaskScheduler) proxyResult.result;
        }
        if (isTaskValid(task)) {
            taskResolver.addTask(task);
        }
        return this;
    }

    /**
     * The rules are checked in a fixed order and the first one that applies alone decides: KA
     * flag, then minimum device level, then primary tab, then module open frequency; a task with
     * none of these set is valid.
     */
    public boolean isTaskValid(ILaunchTask task) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 114725);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // KA 任务只在 KA 环境下执行
        if (task.isKaTask()) {
            boolean isKaTask = LaunchEnvironment.INSTANCE.getKaFlag().get();
            ComponentLogger.recordCallSite("app/lark-launcher/", "AppLauncherTaskScheduler", "62");
            Log.i(TAG, "isTaskValid isKaTask:" + isKaTask + ", taskName:" + task.getTaskName());
            return isKaTask;
        }

        // 设备级别
        if (task.getDeviceLevel() != TaskAttribute.DeviceLevel.UNKNOWN) { // 设备级别为空，则任务都执行
            TaskAttribute.DeviceLevel deviceLevel = LaunchEnvironment.INSTANCE.getDeviceLevel();
            // Valid when the device's level value is at least the task's, e.g. a device with value
            // 2 runs tasks needing 1 or 2 but not 3.
            boolean isValid = deviceLevel.getValue() >= task.getDeviceLevel().getValue();
            ComponentLogger.recordCallSite("app/lark-launcher/", "AppLauncherTaskScheduler", "68");
            Log.i(TAG, "isTaskValid device level:" + deviceLevel + ", isValid:" + isValid + ", taskName:" + task.getTaskName());
            return isValid;
        }

        // 任务指定了 Tab 时，只在主 Tab 命中时执行
        if (!HighlightUtils.isEmpty(task.getTabs())) {
            // Valid only when the task's tab list contains the primary tab reported by the launch
            // environment.
            boolean isPrimaryTab = HighlightUtils.contains(task.getTabs(), LaunchEnvironment.INSTANCE.getPrimaryTab());
            ComponentLogger.recordCallSite("app/lark-launcher/", "AppLauncherTaskScheduler", "74");
            Log.i(TAG, "isTaskValid primary tab:" + isPrimaryTab + ", taskName:" + task.getTaskName());
            return isPrimaryTab;
        }

        // 模块打开频率计算
        if (task.getBiz() != TaskAttribute.Biz.Unknown) {
            Double v = LaunchEnvironment.INSTANCE.getBizFrequency().get(task.getBiz());
            // A module with no recorded frequency counts as 0 and is rejected; the test is
            // strictly above 0.05, so 0.05 itself fails and 0.06 passes.
            double frequency = v != null ? v : 0;
            boolean isValid = frequency > 0.05;
            ComponentLogger.recordCallSite("app/lark-launcher/", "AppLauncherTaskScheduler", "80");
            Log.i(TAG, "isTaskValid frequency:" + v + ", isValid:" + isValid + ", taskName:" + task.getTaskName());
            return isValid;
        }
        return true;
    }

    public void launchAll(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114723).isSupported) {
            launchTasksOfType(context, TaskConsumeType.ALL);
        }
    }

    /**
     * Runs all ready tasks, sync and async alike, on the calling thread until none is ready.
     */
    public void drainAllTasks(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114730).isSupported) {
            drainTasksByType(context, TaskConsumeType.ALL);
        }
    }

    public void setScheduleExecutor(ScheduledExecutorService scheduleExecutor) {
        this.scheduleExecutor = scheduleExecutor;
    }

    /**
     * Runs the task on the current thread and reports the time measured with
     * SystemClock.elapsedRealtime; an exception from run propagates, and no dependency bookkeeping
     * happens here, which is left to runTask.
     */
    public static void executeTask(ILaunchTask task, Context context) {
        if (!PatchProxy.proxy(new Object[]{task, context}, null, patchRedirect, true, 114722).isSupported) {
            long startTime = SystemClock.elapsedRealtime();
            task.run(context);
            long duration = SystemClock.elapsedRealtime() - startTime;
            String taskName = task.getTaskName();
            // Falls back to the class's simple name so the cost report and the log always carry a
            // name.
            if (TextUtils.isEmpty(taskName)) {
                taskName = task.getClass().getSimpleName();
            }
            LaunchTaskHitPoint.INSTANCE.reportTaskCost(taskName, task.isAsync(), task.getPriority(), duration);
            ComponentLogger.recordCallSite("app/lark-launcher/", "AppLauncherTaskScheduler", "37");
            Log.i("LaunchTask", "Task execute, name=" + taskName + ", cost=" + duration + ", thread=" + Thread.currentThread());
        }
    }


    /**
     * Wraps executeTask in a perf section and catches any Throwable, logging it, so one failing
     * task does not stop the launch.
     */
    private void runTask(ILaunchTask task, Context context) {
        if (!PatchProxy.proxy(new Object[]{task, context}, this, patchRedirect, false, 114724).isSupported) {
            PerfStatistics.beginSection(task.getTaskName(), null);
            try {
                executeTask(task, context);
            } catch (Throwable e) {
                ComponentLogger.recordCallSite("app/lark-launcher/", "AppLauncherTaskScheduler", "154");
                Log.e(TAG, "[" + task.getTaskName() + "]" + e.getMessage(), e);
            } finally {
                // Runs even when the task threw, so its dependents are still released and the
                // listener still hears of it; markTaskDone is the only place tasks become ready.
                onTaskDone(task, context);
                PerfStatistics.endSection();
            }
        }
    }


    private void onTaskDone(ILaunchTask task, Context context) {
        if (!PatchProxy.proxy(new Object[]{task, context}, this, patchRedirect, false, 114729).isSupported) {
            // Marking done first means dependents are already in the ready list before the
            // listener is called.
            taskResolver.markTaskDone(task);
            ITaskExecuteListener listener = this.listener;
            if (listener != null) {
                listener.onTaskFinished(task.getClass());
            }
        }
    }

    public void launchTasksOfType(Context context, TaskConsumeType type) {
        if (!PatchProxy.proxy(new Object[]{context, type}, this, patchRedirect, false, 114733).isSupported) {
            // Matched tasks are removed from the ready list, so each is handed out once; tasks of
            // the other kind stay there for a later call.
            List<ILaunchTask> tasks = taskResolver.takeReadyTasks(type);

            for (ILaunchTask task : tasks) {
                // The runnable runs the task and then launches whatever it made ready, so launches
                // cascade through the dependency graph.
                Runnable runnable = () -> runTaskOfType(task, context, type);

                if (task.isAsync()) {
                    // This task runs inline on the caller's thread through executeTask, so it
                    // triggers no further launch.
                    if (task instanceof CentralStageFinishedTask) { // 最后一个任务收尾同步执行
                        executeTask(task, context);
                    } else if (task.getDelaySeconds() > 0) {
                        // Delays are in whole seconds; a value of 0 or less runs the task as soon
                        // as a pool thread is free.
                        scheduleExecutor.schedule(runnable, task.getDelaySeconds(), TimeUnit.SECONDS);
                    } else {
                        scheduleExecutor.execute(runnable);
                    }
                } else {
                    // Set before enqueueing because taskExecutor reads this field only when the
                    // queue later runs the task.
                    this.context = context;
                    if (useUiCallback) {
                        UICallbackExecutor.execute(runnable);
                    } else {
                        // Queued tasks only run while some thread is inside
                        // LaunchTaskExecutor.runQueue.
                        LaunchTaskExecutor.getInstance().enqueue(task, taskExecutor);
                    }
                }
            }
        }
    }

    /**
     * Blocks the caller until takeReadyTasks returns nothing; each round's runTask calls mark
     * tasks done and may release new ones for the next round. With ONLY_SYNC, the loop ends once
     * no sync task is ready even if async ones are.
     */
    public void drainTasksByType(Context context, TaskConsumeType type) {
        if (!PatchProxy.proxy(new Object[]{context, type}, this, patchRedirect, false, 114732).isSupported) {
            while (true) {
                List<ILaunchTask> tasks = taskResolver.takeReadyTasks(type);
                if (CollectionUtils.isEmpty(tasks)) break;
                for (ILaunchTask task : tasks) {
                    runTask(task, context);
                }
            }
        }
    }

    private void runTaskOfType(ILaunchTask task, Context context, TaskConsumeType type) {
        if (!PatchProxy.proxy(new Object[]{task, context, type}, this, patchRedirect, false, 114731).isSupported) {
            dispatchTask(task, context, type);
        }
    }

    public void dispatchTask(ILaunchTask task, Context context, TaskConsumeType type) {
        if (!PatchProxy.proxy(new Object[]{task, context, type}, this, patchRedirect, false, 114727).isSupported) {
            // The task is marked done inside runTask before the follow-up launch, so that launch
            // can see its dependents.
            runTask(task, context);
            launchTasksOfType(context, type);
        }
    }

}
