package com.ss.android.lark.openplatform.packagemanager.prehandle;

import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleTask;

/** Told how a prehandle task ended. */
public interface PrehandleTaskListener {
    void onTaskFinished(PrehandleTask<?> task, boolean success);
}
