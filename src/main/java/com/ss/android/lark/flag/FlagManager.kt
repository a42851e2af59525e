/*
 * Sends one UPDATE_MESSAGE_FLAG request to flag or unflag a message and toasts the outcome. On
 * success the toast is the mark or unmark message chosen by the flag; on error the failure is
 * logged and a retry toast is shown.
 */
package com.ss.android.lark.flag

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.UpdateMessageFlagRequest
import com.bytedance.lark.pb.im.v1.UpdateMessageFlagResponse
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender

/** Flags and unflags messages for the user through the server. */
object FlagManager {
    private const val TAG = "FlagManager"

    /**
     * The callback holds context until the request ends, so an Activity passed here stays
     * reachable that long.
     */
    @JvmStatic
    fun updateFlag(context: Context, messageId: String?, flag: Boolean) {
        val builder = UpdateMessageFlagRequest.Builder().message_id(messageId).is_flagged(flag)
        // The trailing lambda turns the raw response bytes into an UpdateMessageFlagResponse with
        // its protobuf adapter.
        SdkSender.asynSendRequestNonWrap(Command.UPDATE_MESSAGE_FLAG, builder, object : IGetDataCallback<UpdateMessageFlagResponse> {
            override fun onSuccess(data: UpdateMessageFlagResponse?) {
                // Toasts are posted through UICallbackExecutor rather than shown from the
                // callback's own thread.
                UICallbackExecutor.execute {
                    UDToast.show(context, if (flag) R.string.Lark_IM_MarkAMessageToArchive_Toast else R.string.Lark_IM_MarkAMessageToArchive_CancelToast)
                }
            }

            override fun onError(err: ErrorResult?) {
                Log.e(TAG, "flag of $messageId failed: $err")
                UICallbackExecutor.execute { UDToast.show(context, R.string.Lark_IM_NewPin_ActionFailedRetry_Toast) }
            }
        }) { UpdateMessageFlagResponse.ADAPTER.decode(it) }
    }
}
