/*
 * Declares the chat toolkit remote interface: a push stream of toolkit updates, a request-based
 * toolkit fetch, and a toolkit action call. Each method returns a RucketJob of its response type
 * and carries an annotation naming its command.
 */
package com.ss.android.lark.chat.chatwindow.chat.keyboardtop.model

import com.bytedance.covode.number.Covode
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetChatToolkitsRequest
import com.bytedance.lark.pb.im.v1.GetChatToolkitsResponse
import com.bytedance.lark.pb.im.v1.PushChatToolkitsResponse
import com.norriren.rucket.impl.sdkimpl.annotation.SdkCall
import com.norriren.rucket.impl.sdkimpl.annotation.SdkPush
import com.norriren.rucket.impl.serverimpl.annotation.ServerCall
import com.norriren.rucket.job.RucketJob
import com.ss.android.lark.pb.im_oapi.ToolKitActionRequest
import com.ss.android.lark.pb.im_oapi.ToolKitActionResponse

/**
 * The action call's command is fully qualified because it comes from the improto Command enum, not
 * the basic.v1 one imported here.
 */
interface ChatToolkitService {

    companion object {
        // Registers this class with the coverage recorder when it is first loaded
        val coverageRecorded: Boolean = recordCoverage()

        /**
         * Returns true so the call can initialize coverageRecorded.
         */
        fun recordCoverage(): Boolean {
            Covode.recordClassIndex(76122)
            return true
        }
    }

    /**
     * 聊天工具栏推送
     */
    @SdkPush(Command.PUSH_CHAT_TOOLKITS)
    fun pushChatToolkits(): RucketJob<PushChatToolkitsResponse>

    /**
     * 拉取聊天ToolKit
     */
    @SdkCall(Command.GET_CHAT_TOOLKITS)
    fun getChatToolkits(request: GetChatToolkitsRequest): RucketJob<GetChatToolkitsResponse>

    /**
     * 聊天工具栏Action
     */
    @ServerCall(com.ss.android.lark.pb.improto.Command.TOOLKIT_ACTION)
    fun toolkitAction(request: ToolKitActionRequest): RucketJob<ToolKitActionResponse>
}
