/*
 * Asynchronous launch task that warms up Glide by requesting its shared instance after the parent
 * task's execute has run; it declares itself for middle-level devices.
 */
package com.ss.android.lark.framework.assembly.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.launch.task.AsyncLaunchTask;
import com.norriren.framework.launch.task.TaskAttribute;

public class PreloadGlideTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(92328);
    }

    @Override
    public void execute(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 194058).isSupported) {
            return;
        }
        super.execute(context);
        // Glide.get builds the shared Glide instance on first use, so later image loads find it
        // ready; the returned value is discarded.
        Glide.get(context);
    }

    @Override
    public TaskAttribute.DeviceLevel getDeviceLevel() {
        return TaskAttribute.DeviceLevel.MIDDLE;
    }
}
