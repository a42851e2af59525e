package com.ss.android.lark.app.task.central;

import android.content.Context;

import com.norriren.framework.launch.task.AsyncLaunchTask;
import com.norriren.framework.launch.task.ILaunchTask;
import com.ss.android.lark.app.task.scheduler.LaunchTaskExecutor;

import java.util.List;

/**
 * Ends the central launch stage: it waits for the stage's sync tasks, then shuts the launch queue
 * down, which lets the thread that runs the queue go on. The scheduler runs it on that thread.
 */
public class CentralStageFinishedTask extends AsyncLaunchTask<Object> {
    private final List<Class<? extends ILaunchTask>> stageTasks;

    public CentralStageFinishedTask(List<Class<? extends ILaunchTask>> stageTasks) {
        this.stageTasks = stageTasks;
    }

    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        return stageTasks;
    }

    @Override
    public void onExecute(Context context) {
        LaunchTaskExecutor.getInstance().shutdown("CentralStageFinishedTask");
    }
}
