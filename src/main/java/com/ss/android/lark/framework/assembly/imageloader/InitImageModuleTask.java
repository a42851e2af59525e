/*
 * Startup task that runs the image module's initializer only while the launch feature flag is off;
 * execute first lets the patch hook claim the call and only then checks the flag.
 */
package com.ss.android.lark.framework.assembly.imageloader;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.abtest.feature.launch.LaunchAbTestHolder;
import com.ss.android.lark.image.ImageModuleInitializer;

/**
 * Description: 图片模块初始化，开关打开时跳过
 */

public class InitImageModuleTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(92323);
    }

    @Override
    public void execute(Context context) {
        // If the patch proxy reports the call as supported, execute returns here and the flag
        // check below never runs.
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 194039).isSupported) {
            return;
        }
        if (!LaunchAbTestHolder.featureFlag.isEnabled()) {
            ImageModuleInitializer.init();
        }
    }
}
