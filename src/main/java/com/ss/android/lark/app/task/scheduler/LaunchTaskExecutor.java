/*
 * A process-wide queue on which sync launch tasks wait, each paired with the callback that runs
 * it. Producers call enqueue from any thread, and the tasks run one at a time on whatever thread
 * calls runQueue or enqueueFinishTask. That thread blocks in a take loop until shutdown sets the
 * flag and posts an empty wrapper to wake it.
 */
package com.ss.android.lark.app.task.scheduler;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.launch.task.ILaunchTask;
import com.ss.android.lark.app.task.central.CentralStageFinishedTask;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.trace.ComponentLogger;

import java.util.concurrent.LinkedBlockingDeque;

public class LaunchTaskExecutor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holder idiom: the single instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        static LaunchTaskExecutor instance;

        static {
            Covode.recordClassIndex(63332);
            instance = new LaunchTaskExecutor();
        }
    }
    public static LaunchTaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    static {
        Covode.recordClassIndex(63329);
    }

    private static String TAG = "LaunchTaskExecutor";

    private LinkedBlockingDeque<TaskWrapper> taskQueue;

    public interface IExecutor {
        boolean CLASS_INDEX_REGISTERED = registerClassIndex();

        static boolean registerClassIndex() {
            Covode.recordClassIndex(63331);
            return true;
        }

        void execute(ILaunchTask task);
    }

    public static final class TaskWrapper {
        ILaunchTask task;
        IExecutor executor;

        static {
            Covode.recordClassIndex(63333);
        }

        public TaskWrapper(ILaunchTask task, IExecutor executor) {
            this.task = task;
            this.executor = executor;
        }
    }

    private LaunchTaskExecutor() {
        taskQueue = new LinkedBlockingDeque<>();
    }

    /**
     * Volatile so the thread looping in processQueue sees a shutdown requested from another
     * thread.
     */
    private volatile boolean shutdownRequested;

    private void processQueue() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114735).isSupported) {
            while (!shutdownRequested) {
                TaskWrapper wrapper = null;
                try {
                    // Blocks until an item arrives; on interrupt the wrapper stays null and the
                    // loop checks the flag again.
                    wrapper = taskQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Skips the empty wrapper that shutdown posts.
                if (wrapper != null && wrapper.task != null) {
                    wrapper.executor.execute(wrapper.task);
                }
            }
        }
    }

    public void runQueue() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114739).isSupported) {
            processQueue();
        }
    }

    public void shutdown(String from) {
        if (!PatchProxy.proxy(new Object[]{from}, this, patchRedirect, false, 114736).isSupported) {
            ComponentLogger.recordCallSite("app/lark-launcher/", "LaunchTaskExecutor", "38");
            Log.i(TAG, "shutdown is called! from = " + from);
            shutdownRequested = true;
            // Wakes a thread blocked in take so it can see the flag; a task already queued ahead
            // of this wrapper still runs first.
            taskQueue.add(new TaskWrapper(null, null));
        }
    }

    public void enqueueFinishTask(AppLauncherTaskScheduler taskScheduler) {
        if (!PatchProxy.proxy(new Object[]{taskScheduler}, this, patchRedirect, false, 114737).isSupported) {
            // Adds a finishing task built from the sync task classes pending right now, then makes
            // the caller the queue runner until shutdown.
            taskScheduler.addTask(new CentralStageFinishedTask(taskScheduler.getTaskClasses()));
            runQueue();
        }
    }

    public void enqueue(ILaunchTask task, IExecutor executor) {
        if (!PatchProxy.proxy(new Object[]{task, executor}, this, patchRedirect, false, 114738).isSupported) {
            synchronized (this) {
                taskQueue.add(new TaskWrapper(task, executor));
            }
        }
    }
}
