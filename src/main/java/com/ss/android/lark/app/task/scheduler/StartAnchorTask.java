/*
 * An async task that only runs its base class behavior; TaskDependencyResolver links every added
 * task behind one of these and marks it done to release tasks whose prerequisites are all
 * finished.
 */
package com.ss.android.lark.app.task.scheduler;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.launch.task.AsyncLaunchTask;

public class StartAnchorTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect patchRedirect;

    static {
        Covode.recordClassIndex(63334);
    }

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114742).isSupported) {
            super.run(context);
        }
    }
}
