/*
 * A launch task whose execution passes its context straight to TTWebViewManager.init.
 */
package com.ss.android.lark.ttwebview.init;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.ttwebview.TTWebViewManager;

/** Initializes the web view kernel at start. */
public class InitTTWebViewTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        TTWebViewManager.init(context);
    }
}
