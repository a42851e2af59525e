/*
 * Launch task that runs LittleAppExpireTask once, on execute, with a GadgetHandler built over the
 * launch context.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.expire;

import android.content.Context;

import com.norriren.framework.launch.task.AsyncLaunchTask;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.TaskPriority;
import com.ss.android.lark.openplatform.packagemanager.prehandle.loader.handler.GadgetHandler;
import com.tt.app.core.meta.MetaContext;

/** At start, refreshes the installed gadgets whose kept meta has run out. */
public class InitPrehandleExpireTask extends AsyncLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        // LOW priority is passed on to createTasks; a new handler and task object are made for
        // each execution.
        new LittleAppExpireTask().run(new GadgetHandler(new MetaContext(context)), TaskPriority.LOW);
    }
}
