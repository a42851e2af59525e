package com.ss.android.lark.framework.assembly.rust;

import android.content.Context;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.log.Log;

/**
 * Prepares the Rust SDK before its init request is sent: the launch log says when the SDK has
 * come up.
 */
public class InitRustSdkTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        Sdk.getInstance().observeSdkInit(() -> Log.i("InitRustSdkTask", "rust sdk initialized"));
    }
}
