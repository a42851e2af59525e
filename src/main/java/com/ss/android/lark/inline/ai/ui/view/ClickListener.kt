package com.ss.android.lark.inline.ai.ui.view

import android.widget.EditText
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetUrlPreviewRequest
import com.bytedance.lark.pb.im.v1.GetUrlPreviewResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.keyboard.dtocompat.UrlInlinePreviewEntity
import com.ss.android.lark.keyboard.edittext2.span.UrlPreviewSpan
import com.ss.android.lark.sdk.SdkSender

/** The links of the inline AI input: their previews from the server, and the field's cursor after one. */
object ClickListener {
    /** Asks the server for the link's preview; the callback is told on the main thread. */
    fun fetchUrlPreview(url: String, callback: IGetDataCallback<UrlInlinePreviewEntity>) {
        SdkSender.asynSendRequestNonWrap(Command.GET_URL_PREVIEW, GetUrlPreviewRequest.Builder().url(url),
            object : IGetDataCallback<GetUrlPreviewResponse> {
                override fun onSuccess(data: GetUrlPreviewResponse?) {
                    val entity = UrlInlinePreviewEntity(data?.title, data?.icon_url ?: data?.icon_key)
                    UICallbackExecutor.execute { callback.onSuccess(entity) }
                }

                override fun onError(err: ErrorResult) {
                    UICallbackExecutor.execute { callback.onError(err) }
                }
            }, GetUrlPreviewResponse.ADAPTER::decode)
    }

    /** Puts the cursor after the link just inserted. */
    fun insertUrlPreview(et: EditText, span: UrlPreviewSpan) {
        val end = et.editableText.getSpanEnd(span)
        if (end >= 0) et.setSelection(end)
    }
}
