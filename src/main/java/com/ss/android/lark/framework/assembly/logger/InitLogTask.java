package com.ss.android.lark.framework.assembly.logger;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.log.Log;
import com.norriren.framework.utils.ProcessUtils;

/**
 * First launch task: opens the process's log with the line that says which process started.
 */
public class InitLogTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        Log.i("InitLogTask", "log ready, process=" + ProcessUtils.getProcessName(context)
                + ", pid=" + android.os.Process.myPid());
    }
}
