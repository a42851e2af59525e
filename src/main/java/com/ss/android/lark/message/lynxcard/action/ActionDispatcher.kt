/*
 * Builds the SDK's universal card action request from an action entity and sends it
 * asynchronously. The SDK parser decodes the reply into an ActionResponse before the callback sees
 * it. One lazily created instance serves all callers, and it keeps no state between requests.
 */
package com.ss.android.lark.message.lynxcard.action

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.openplatform.v1.PutUniversalCardActionRequest
import com.bytedance.lark.pb.openplatform.v1.PutUniversalCardActionResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.message.lynxcard.action.model.ActionErrorResult
import com.ss.android.lark.message.lynxcard.action.model.ActionRequestEntity
import com.ss.android.lark.message.lynxcard.action.model.ActionResponse
import com.ss.android.lark.sdk.SdkSender

/** Sends card actions to the server (through the SDK) and hands back its answer. */
class ActionDispatcher private constructor() {

    /**
     * Sends the action. The SDK's card action request is the only path this build has, so there
     * is nothing to fall back to: a failure goes to the callback's onError.
     */
    fun requestActionWithFallback(entity: ActionRequestEntity, callback: IGetDataCallback<ActionResponse>) {
        // Entity fields map one to one: the event name becomes the action id, the message id the
        // biz id, and the source type the biz type. Param values are turned into strings, so
        // {count=3} is sent as {count="3"}, and null params become an empty map.
        val builder = PutUniversalCardActionRequest.PutUniversalCardActionRequestBuilder()
            .setCardId(entity.cardId)
            .setVersion(entity.contentVersion)
            .setActionId(entity.eventName)
            .setParams(entity.params?.mapValues { it.value.toString() } ?: emptyMap())
            .setBizId(entity.messageId)
            .setBizType(entity.sourceType)
            .setTraceId(entity.trace)
        // The parser works on the raw reply bytes and uses the entity only for its message id; the
        // inner callback passes success and error straight to the caller.
        SdkSender.asynSendRequestNonWrap(Command.PUT_UNIVERSAL_CARD_ACTION, builder,
            object : IGetDataCallback<ActionResponse> {
                override fun onSuccess(data: ActionResponse) = callback.onSuccess(data)
                override fun onError(err: ErrorResult) = callback.onError(err)
            }, SdkSender.IParser { bytes -> toResponse(PutUniversalCardActionResponse.ADAPTER.decode(bytes), entity) })
    }

    private fun toResponse(pb: PutUniversalCardActionResponse, entity: ActionRequestEntity): ActionResponse {
        val toast = pb.toast?.let {
            // A toast without a type falls back to the info type's number; the result keeps the
            // server's text and the entity's message id.
            ActionErrorResult(it.type?.value ?: PutUniversalCardActionResponse.Toast.Type.info.value, it.content, entity.messageId)
        }
        // A missing status becomes 0, which ActionResponse's status rules count as done, and
        // missing extra becomes an empty map.
        return ActionResponse(pb.status ?: 0, toast, pb.extra ?: emptyMap())
    }

    companion object {
        private val INSTANCE by lazy { ActionDispatcher() }

        @JvmStatic
        fun getInstance(): ActionDispatcher = INSTANCE
    }
}
