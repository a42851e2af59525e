/*
 * Runs once as an asynchronous launch task. It hands the default EventBus the shared fixed-size
 * pool from CoreThreadPool, so work the bus sends through its executor runs on threads shared with
 * the rest of the app.
 */
package com.ss.android.lark.framework.assembly.eventbus;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.launch.task.AsyncLaunchTask;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.eventbus.EventBus;

/**
 * 启动时设置共享线程池
 *
 */
public class InitThreadPoolEventBusTask extends AsyncLaunchTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(92256);
    }

    @Override
    public void execute(Context context) {
        // If the redirect hook reports the call as handled, the body is skipped and the executor
        // is not set here.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 193803).isSupported) {
            return;
        }
        EventBus.getDefault().setExecutorService(CoreThreadPool.getDefault().getFixedThreadPool());
    }
}
