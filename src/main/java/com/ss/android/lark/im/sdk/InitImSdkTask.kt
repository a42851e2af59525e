package com.ss.android.lark.im.sdk

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Command
import com.obralix.lark.component.router.RouterRequest
import com.ss.android.lark.chat.core.api.ChatCoreApi
import com.ss.android.lark.chat.embedded.EmbeddedChatActivity
import com.ss.android.lark.chat.core.dependency.ChatCoreDependency
import com.ss.android.lark.sdk.PushCenter
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.im.sdk.service.ChatLookupServiceImpl
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.im.sdk.service.ChatterServiceImpl
import com.ss.android.lark.im.sdk.service.MessageServiceImpl
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.im.sdk.api.options.ImSdkOptions

/**
 * Starts the IM SDK with the application's context and installs its message, chat and chatter
 * services and the chat core's dependency from the app's service table, and lets the embedded chat
 * route open its page; the server's round-info pushes go to the message service; no one handles
 * taps on IM content yet.
 */
class InitImSdkTask : AbstractLaunchTask<Any?>() {
    override fun execute(context: Context) {
        ImSdk.init(ImSdkOptions(context.applicationContext, null))
        val messages = MessageServiceImpl()
        ChatService.install(messages, ChatLookupServiceImpl(), ChatterServiceImpl())
        PushCenter.getInstance().registerPush(Command.PUSH_AI_ROUND_INFO, messages.roundInfoPush)
        ChatCoreApi.getInstance().init(ApiUtils.getApi(ChatCoreDependency::class.java))
        RouterRequest.register(EmbeddedChatActivity.PATH, EmbeddedChatActivity::class.java)
    }
}
