package com.ss.android.lark.im.sdk

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.im.sdk.api.options.ImSdkOptions

/** Starts the IM SDK with the application's context; no one handles taps on IM content yet. */
class InitImSdkTask : AbstractLaunchTask<Any?>() {
    override fun execute(context: Context) {
        ImSdk.init(ImSdkOptions(context.applicationContext, null))
    }
}
