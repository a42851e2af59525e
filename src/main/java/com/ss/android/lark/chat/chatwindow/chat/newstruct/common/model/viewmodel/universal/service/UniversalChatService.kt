/*
 * Three overloads of send, chosen at compile time by the request's type. Each SdkCall annotation
 * names the command that call sends, and each returns a RucketJob for that command's own response
 * type.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.universal.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.CreateAnnouncementChatPinRequest
import com.bytedance.lark.pb.im.v1.CreateAnnouncementChatPinResponse
import com.bytedance.lark.pb.im.v1.CreateMessageChatPinRequest
import com.bytedance.lark.pb.im.v1.CreateMessageChatPinResponse
import com.bytedance.lark.pb.im.v1.DeleteUniversalChatPinRequest
import com.bytedance.lark.pb.im.v1.DeleteUniversalChatPinResponse
import com.norriren.rucket.impl.sdkimpl.annotation.SdkCall
import com.norriren.rucket.job.RucketJob

/** RucketJob calls that change a chat's pin list: pinning a message or the announcement, unpinning. */
interface UniversalChatService {
    /**
     * The overloads share one name, so another kind of request needs its own annotated send with
     * its own response type.
     */
    @SdkCall(Command.CREATE_MESSAGE_CHAT_PIN)
    fun send(request: CreateMessageChatPinRequest): RucketJob<CreateMessageChatPinResponse>

    @SdkCall(Command.CREATE_ANNOUNCEMENT_CHAT_PIN)
    fun send(request: CreateAnnouncementChatPinRequest): RucketJob<CreateAnnouncementChatPinResponse>

    @SdkCall(Command.DELETE_UNIVERSAL_CHAT_PIN)
    fun send(request: DeleteUniversalChatPinRequest): RucketJob<DeleteUniversalChatPinResponse>
}
