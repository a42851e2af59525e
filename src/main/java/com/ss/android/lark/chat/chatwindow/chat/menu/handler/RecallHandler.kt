/*
 * Sends a recall request for one message id through SdkSender and decodes the reply into a
 * RecallMessageResponse. Success is only logged. A failure is logged and then shown as a toast on
 * the UI thread, using the error's display message or a generic retry text.
 */
package com.ss.android.lark.chat.chatwindow.chat.menu.handler

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.RecallMessageRequest
import com.bytedance.lark.pb.im.v1.RecallMessageResponse
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.utils.LarkContext

/** Recalls a message through the server; the page's handler context gives where to tell of a failure. */
class RecallHandler(private val handlerContext: Any?) {
    fun recall(message: AbsMessageVO<*>) {
        // The handler context is used only when it is a Context; otherwise the application context
        // supplies the strings and the toast.
        val context = handlerContext as? Context ?: LarkContext.getApplication()
        val messageId = message.messageId
        // The trailing lambda decodes the raw response bytes with the protobuf adapter before
        // onSuccess receives them.
        SdkSender.asynSendRequestNonWrap(Command.RECALL_MESSAGE, RecallMessageRequest.Builder().message_id(messageId),
            object : IGetDataCallback<RecallMessageResponse> {
                override fun onSuccess(data: RecallMessageResponse?) {
                    Log.i(TAG, "recalled $messageId")
                }

                override fun onError(err: ErrorResult?) {
                    Log.e(TAG, "recall of $messageId failed: $err")
                    UICallbackExecutor.execute {
                        // The generic retry text is passed to getDisplayMsg as its fallback; when
                        // err is null, the toast text is empty.
                        UDToast.show(context, err?.getDisplayMsg(context.getString(R.string.Lark_IM_NewPin_ActionFailedRetry_Toast)) ?: "")
                    }
                }
            }) { RecallMessageResponse.ADAPTER.decode(it) }
    }

    companion object {
        private const val TAG = "RecallHandler"
    }
}
