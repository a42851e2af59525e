package com.norriren.framework.launch.task;

/**
 * A launch task that the scheduler runs on a pool thread.
 */
public abstract class AsyncLaunchTask<T> extends AbstractLaunchTask<T> {
    @Override
    public boolean isAsync() {
        return true;
    }
}
