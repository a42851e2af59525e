/*
 * Builds a reorder request from a ReorderPinsAction and the chat held in chatLiveData, then sends
 * it asynchronously. Success is only logged, and a failure is logged and posted to errorLiveData.
 * No request is sent until a chat is known.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model

import androidx.lifecycle.MutableLiveData
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.ReorderUniversalChatPinsRequest
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.entity.ReorderPinsAction
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender

/** Sends a chat's new pin order to the server. */
class ReorderModel(chat: Chat? = null) : PinReorderModel {

    /**
     * Seeded with the constructor's chat when one is given. Until it holds a chat, reorderChatPins
     * returns at once.
     */
    val chatLiveData = MutableLiveData<Chat>().also { if (chat != null) it.value = chat }

    /** The last reorder the server refused, for the page to show. */
    val errorLiveData = MutableLiveData<ErrorResult>()

    override fun reorderChatPins(action: ReorderPinsAction.Builder) {
        val chat = chatLiveData.value ?: return
        val reorder = action.build()
        // A chat id that is not a number gives a null chat_id. A prevPinId of -1, the builder's
        // default, stands for the top. The action's pins list is not part of the request.
        val request = ReorderUniversalChatPinsRequest.Builder()
            .chat_id(chat.id.toLongOrNull())
            .pin_id(reorder.pinId)
            .prev_pin_id(reorder.prevPinId)
            .session_id(reorder.sessionId)
        // The parser ignores the reply bytes and always yields true, so success carries no data.
        SdkSender.asynSendRequestNonWrap(Command.REORDER_UNIVERSAL_CHAT_PINS, request,
            object : IGetDataCallback<Boolean> {
                override fun onSuccess(data: Boolean) {
                    Log.i(TAG, "reordered pin ${reorder.pinId} after ${reorder.prevPinId}")
                }

                override fun onError(err: ErrorResult) {
                    Log.e(TAG, "reorder pin ${reorder.pinId} failed: ${err.errorMsg}")
                    // Uses postValue, since the thread this callback runs on is not set here. The
                    // LiveData holds only the latest error.
                    errorLiveData.postValue(err)
                }
            }, SdkSender.IParser { true })
    }

    companion object {
        private const val TAG = "ReorderModel"
    }
}
