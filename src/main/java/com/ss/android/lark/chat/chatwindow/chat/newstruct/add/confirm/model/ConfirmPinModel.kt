package com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.model

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.CreateUrlChatPinRequest
import com.bytedance.lark.pb.im.v1.CreateUrlChatPinResponse
import com.bytedance.lark.pb.im.v1.NotifyCreateUrlChatPinPreviewRequest
import com.bytedance.lark.pb.im.v1.NotifyCreateUrlChatPinPreviewResponse
import com.norriren.rucket.Rucket
import com.norriren.rucket.impl.sdkimpl.annotation.SdkCall
import com.norriren.rucket.job.RucketJob

/** The requests of the pin-confirm page: previews of urls to pin, and the url pins themselves. */
class ConfirmPinModel {
    private val service = Rucket.getApi(ConfirmPinService::class.java)

    /** Asks the server to make previews of the url, so the pin can show its title and icon. */
    fun notifyCreateUrlChatPinPreview(request: NotifyCreateUrlChatPinPreviewRequest): RucketJob<NotifyCreateUrlChatPinPreviewResponse> =
        service.notifyCreateUrlChatPinPreview(request)

    fun createUrlChatPin(request: CreateUrlChatPinRequest): RucketJob<CreateUrlChatPinResponse> = service.createUrlChatPin(request)

    interface ConfirmPinService {
        @SdkCall(Command.NOTIFY_CREATE_URL_CHAT_PIN_PREVIEW)
        fun notifyCreateUrlChatPinPreview(request: NotifyCreateUrlChatPinPreviewRequest): RucketJob<NotifyCreateUrlChatPinPreviewResponse>

        @SdkCall(Command.CREATE_URL_CHAT_PIN)
        fun createUrlChatPin(request: CreateUrlChatPinRequest): RucketJob<CreateUrlChatPinResponse>
    }
}
