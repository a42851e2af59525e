package com.ss.android.lark.im.sdk

import android.content.Context
import com.ss.android.lark.im.sdk.service.ChatLookupServiceImpl
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.im.sdk.service.ChatterServiceImpl
import com.ss.android.lark.im.sdk.service.MessageServiceImpl
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.im.sdk.api.options.ImSdkOptions

/**
 * Starts the IM SDK with the application's context and installs its message, chat and chatter
 * services; no one handles taps on IM content yet.
 */
class InitImSdkTask : AbstractLaunchTask<Any?>() {
    override fun execute(context: Context) {
        ImSdk.init(ImSdkOptions(context.applicationContext, null))
        ChatService.install(MessageServiceImpl(), ChatLookupServiceImpl(), ChatterServiceImpl())
    }
}
