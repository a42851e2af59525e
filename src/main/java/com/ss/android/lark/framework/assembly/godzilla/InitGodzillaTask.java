package com.ss.android.lark.framework.assembly.godzilla;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.log.Log;

/**
 * Would install the maker's crash-protection SDK, which this build does not have; the crash
 * monitor that it follows still records every crash.
 */
public class InitGodzillaTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        Log.i("InitGodzillaTask", "no crash protection plugins to install");
    }
}
