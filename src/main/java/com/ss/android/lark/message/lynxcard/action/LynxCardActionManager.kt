/*
 * Coordinates card action requests keyed by message id: each request is recorded, sent through
 * ActionDispatcher with fallback, and its outcome is reported to the Lynx bridge, a toast,
 * CardActionTracker and, in the callback variant, the caller's ApiCallback. Both request methods
 * first store the context, the bridge context and the request entity, then clear the per-message
 * entries through removeCallbackCache when the request ends in failure or completion. Responses
 * that keep the entries let a later timeout push find the bridge and entity for that message id
 * and report a 408. The maps live in a single lazily created instance that registers the push
 * listener once, on construction.
 */
package com.ss.android.lark.message.lynxcard.action

import android.content.Context
import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v2.CardActionUpdateTimeoutNotify
import com.bytedance.lark.pb.openplatform.v1.PutUniversalCardActionResponse
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.message.lynxcard.action.callback.ActionResultCallback
import com.ss.android.lark.message.lynxcard.action.model.ActionErrorResult
import com.ss.android.lark.message.lynxcard.action.model.ActionRequestEntity
import com.ss.android.lark.message.lynxcard.action.model.ActionResponse
import com.ss.android.lark.message.lynxcard.plugin.CallbackErrorCodes
import com.ss.android.lark.message.lynxcard.plugin.CallbackProcessResponse
import com.ss.android.lark.message.lynxcard.tracker.CardActionTracker
import com.ss.android.lark.openplatform.common.util.ThreadUtils
import com.ss.android.lark.sdk.PushCenter
import java.lang.ref.WeakReference

class LynxCardActionManager {

    /**
     * Access to instance creates the manager on first use, and the constructor's push registration
     * happens together with that creation.
     */
    companion object {
        private val instanceLazy = lazy {
            LynxCardActionManager()
        }
        val instance: LynxCardActionManager by instanceLazy
    }

    /**
     * Holds the context from the most recent request of either kind, weakly, so the manager does
     * not keep it alive; showToast uses it, so a toast appears in whichever context asked last.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Bridge contexts keyed by message id; a second request for the same message replaces the
     * earlier entry.
     */
    private val bridgeContexts: MutableMap<String, WeakReference<ILynxBridgeContext>> =
        mutableMapOf()
    /**
     * Result callbacks keyed by message id, consulted when a timeout push arrives.
     */
    private val callbacks: MutableMap<String, WeakReference<ActionResultCallback>> =
        mutableMapOf()
    /**
     * Request entities are held strongly by message id so that timeout tracking can still read the
     * trace, card and source fields after the request returns.
     */
    private val requestEntities: MutableMap<String, ActionRequestEntity> = mutableMapOf()


    init {
        // Registration runs once per instance, and the companion's lazy holder creates only one
        // instance.
        registerPush()
    }

    private fun registerPush() {
        // The push payload arrives as raw bytes and is decoded with the generated protobuf adapter
        // before dispatch.
        PushCenter.ins().registerPushListener(Command.PUSH_CARD_ACTION_UPDATE_TIMEOUT) { data, _, _, _ ->
            val notify = CardActionUpdateTimeoutNotify.ADAPTER.decode(data)
            if (notify == null) {
                Log.e(
                    "LynxCardActionManager",
                    "onPush, invalid params, result null"
                )
            } else {
                handleTimeoutNotify(notify)
            }
        }
    }

    private fun removeRequestEntity(cacheKey: String) {
        Log.i("LynxCardActionManager", "remove request entity cache key:$cacheKey")
        // Removing an absent key would leave the map unchanged as well, so the check only guards
        // the removal.
        if (requestEntities.containsKey(cacheKey)) {
            requestEntities.remove(cacheKey)
        }
    }

    /**
     * Chooses an icon from the code and shows the message as a toast on the UI thread, so it can
     * be called from dispatcher callback threads. For example, code 1000 with a message gives a
     * close icon, the info type gives no icon, and an unrecognised code blanks the message so
     * nothing is shown.
     */
    fun showToast(code: Int, message: String?) {
        // A live context and a non-empty message are both required before anything is posted;
        // otherwise the method falls through to the warning.
        if (contextRef?.get() != null && !(message == null || message.isEmpty())) {
            ThreadUtils.runOnUiThread(Runnable {
                val finalMsg: String
                val iconId: Int
                if (code == PutUniversalCardActionResponse.Toast.Type.success.value) {
                    finalMsg = message.orEmpty()
                    iconId = R.drawable.ud_icon_yes_outlined
                } else if (code == PutUniversalCardActionResponse.Toast.Type.error.value) {
                    finalMsg = message.orEmpty()
                    iconId = R.drawable.ud_icon_more_close_outlined
                } else if (code == PutUniversalCardActionResponse.Toast.Type.info.value) {
                    finalMsg = message.orEmpty()
                    iconId = 0
                } else if (code == PutUniversalCardActionResponse.Toast.Type.warning.value) {
                    finalMsg = message.orEmpty()
                    iconId = R.drawable.ud_icon_warning_outlined
                } else if (code == 1000) {
                    // 1000: local request failure
                    finalMsg = message.orEmpty()
                    iconId = R.drawable.ud_icon_more_close_outlined
                } else {
                    iconId = 0
                    finalMsg = ""
                }
                if (!TextUtils.isEmpty(finalMsg)) {
                    // The context is read again inside the runnable because the weak reference can
                    // be cleared between posting and running.
                    contextRef?.get()?.let {
                        val builder = UDToast.build(it).setText(finalMsg)
                        // An icon id of 0 marks the info and unknown cases, which show text
                        // without an icon.
                        if (iconId != 0) {
                            builder.setIcon(iconId)
                        }
                        builder.setDuration(-2L).show()
                    }
                }
            })
            return
        }
        // Reached when the context is gone or the message is null or empty, even though the text
        // names only the context.
        Log.w("LynxCardActionManager", "show toast context is null")
    }

    /**
     * Fire-and-forget variant: the result reaches the card only through Lynx global events and
     * toasts. In a non-null response only status 2 counts as failure, and any other status keeps
     * the cached entries for a later timeout push.
     */
    fun requestAction(
        context: Context,
        requestEntity: ActionRequestEntity,
        bridgeContext: ILynxBridgeContext?
    ) {
        Log.i(
            "LynxCardActionManager",
            "event rust request start eventName: ${requestEntity.eventName} contentVersion: ${requestEntity.contentVersion} msgId: ${requestEntity.messageId} scene: ${requestEntity.scene}"
        )
        // Without a message id there is no cache key, so the request is dropped before any state
        // is stored or a call is made.
        val key = requestEntity.messageId ?: return
        contextRef = WeakReference<Context>(context)
        val startTime = System.currentTimeMillis()
        // A null bridge context is still stored, wrapped in a reference whose get() returns null,
        // so later lookups find the key but send no event.
        bridgeContexts.put(key, WeakReference<ILynxBridgeContext>(bridgeContext))
        requestEntities.put(key, requestEntity)
        ActionDispatcher.getInstance()
            .requestActionWithFallback(requestEntity, object : IGetDataCallback<ActionResponse> {
                override fun onSuccess(data: ActionResponse?) {
                    Log.i(
                        "LynxCardActionManager",
                        "event rust request success eventName: ${requestEntity.eventName} contentVersion: ${requestEntity.contentVersion} msgId: ${requestEntity.messageId} scene: ${requestEntity.scene}"
                    )
                    val res = data
                    // A null response is tracked as a success with empty extras and leaves the
                    // cached entries in place.
                    if (res == null) {
                        CardActionTracker.trackRequestSuccess(
                            requestEntity.messageId,
                            requestEntity.trace,
                            System.currentTimeMillis() - startTime,
                            requestEntity.cardId,
                            requestEntity.scene,
                            requestEntity.sourceType,
                            requestEntity.sourceId,
                            HashMap()
                        )
                        return
                    }
                    // status 2: report the failure to Lynx, show the returned toast and drop the caches
                    if (res.status == 2) {
                        // The Lynx event reuses requestEntity.eventName and carries error_code 500
                        // with the fixed message text.
                        sendEventToLynx(requestEntity, bridgeContext, 500, "toast error")
                        val error = res.actionError
                        if (error != null) {
                            showToast(error.code, error.message)
                        }
                        // The caches are cleared only after the toast, whose own context comes
                        // from contextRef and not from these maps.
                        removeCallbackCache(key)
                    }
                    // Every non-null response is tracked as a request success, status 2 included,
                    // with the response's extra data.
                    CardActionTracker.trackRequestSuccess(
                        requestEntity.messageId,
                        requestEntity.trace,
                        System.currentTimeMillis() - startTime,
                        requestEntity.cardId,
                        requestEntity.scene,
                        requestEntity.sourceType,
                        requestEntity.sourceId,
                        res.extra
                    )
                }

                override fun onError(err: ErrorResult) {
                    Log.i(
                        "LynxCardActionManager",
                        "event rust request error: ${requestEntity.eventName} contentVersion: ${requestEntity.contentVersion} msgId: ${requestEntity.messageId} scene: ${requestEntity.scene}"
                    )
                    // The dispatcher's error code and display message are forwarded to the card as
                    // error_code and error_msg.
                    sendEventToLynx(requestEntity, bridgeContext, err.code, err.displayMsg)
                    // A silent request suppresses only the generic failure toast; the Lynx event,
                    // tracking and cache removal still happen.
                    if (!requestEntity.silent) {
                        showToast(
                            1000,
                            context.getString(R.string.Lark_Legacy_MsgCardFail)
                        )
                    }
                    CardActionTracker.trackRequestError(
                        requestEntity.messageId,
                        requestEntity.trace,
                        requestEntity.cardId,
                        err.code,
                        err.debugMsg,
                        err.status,
                        err.regulateCode,
                        err.logId,
                        requestEntity.scene,
                        requestEntity.sourceType,
                        requestEntity.sourceId
                    )
                    removeCallbackCache(key)
                }

            })
    }

    /**
     * Callback variant: reports the outcome to invokeCallback as a CallbackProcessResponse instead
     * of sending a Lynx event on failure. Unlike requestAction, the message id check comes before
     * the start log, so a request without an id is not logged.
     */
    fun requestActionWithCallback(
        context: Context,
        requestEntity: ActionRequestEntity,
        bridgeContext: ILynxBridgeContext?,
        invokeCallback: ApiCallback<CallbackProcessResponse>
    ) {
        val key = requestEntity.messageId ?: return
        Log.i(
            "LynxCardActionManager",
            "event rust request start: ${requestEntity.eventName} contentVersion: ${requestEntity.contentVersion} msgId: ${requestEntity.messageId} scene: ${requestEntity.scene}"
        )
        contextRef = WeakReference<Context>(context)
        val startTime = System.currentTimeMillis()
        bridgeContexts.put(key, WeakReference<ILynxBridgeContext>(bridgeContext))
        // Stored under the same key as the bridge context, so the timeout handler and
        // removeCallbackCache treat the pair together.
        requestEntities.put(key,requestEntity)
        ActionDispatcher.getInstance()
            .requestActionWithFallback(requestEntity, object : IGetDataCallback<ActionResponse> {
                override fun onSuccess(data: ActionResponse?) {
                    Log.i(
                        "LynxCardActionManager",
                        "event rust request success: ${requestEntity.eventName} contentVersion: ${requestEntity.contentVersion} msgId: ${requestEntity.messageId} scene: ${requestEntity.scene}"
                    )
                    val res = data
                    // As in requestAction, a null response is tracked with empty extras and the
                    // cached entries stay.
                    if (res == null) {
                        CardActionTracker.trackRequestSuccess(
                            requestEntity.messageId,
                            requestEntity.trace,
                            System.currentTimeMillis() - startTime,
                            requestEntity.cardId,
                            requestEntity.scene,
                            requestEntity.sourceType,
                            requestEntity.sourceId,
                            HashMap()
                        )
                        return
                    }
                    // any status other than 1 finishes the request; 1 waits for a card update
                    if (res.status != 1) {
                        val response = CallbackProcessResponse().apply {
                            result = "requestFinished"
                        }
                        // The caller is told about completion before the toast is posted and
                        // before the caches are cleared.
                        invokeCallback.callback(response)
                        val error = res.actionError
                        if (error != null) {
                            showToast(error.code, error.message)
                        }
                        removeCallbackCache(key)
                    } else {
                        val response = CallbackProcessResponse().apply {
                            result = "finishedWaitUpdate"
                        }
                        invokeCallback.callback(response)
                    }
                    CardActionTracker.trackRequestSuccess(
                        requestEntity.messageId,
                        requestEntity.trace,
                        System.currentTimeMillis() - startTime,
                        requestEntity.cardId,
                        requestEntity.scene,
                        requestEntity.sourceType,
                        requestEntity.sourceId,
                        res.extra
                    )
                }

                override fun onError(err: ErrorResult) {
                    Log.i(
                        "LynxCardActionManager",
                        "event rust request error: ${requestEntity.eventName} contentVersion: ${requestEntity.contentVersion} msgId: ${requestEntity.messageId} scene: ${requestEntity.scene}"
                    )
                    // The error response sets only apiErrNo from CallbackErrorCodes and leaves
                    // result unset, which tells the caller the request itself failed.
                    val response = CallbackProcessResponse().apply {
                        apiErrNo = CallbackErrorCodes.requestErrorCode()
                    }
                    invokeCallback.callback(response)
                    if (!requestEntity.silent) {
                        showToast(
                            1000,
                            context.getString(R.string.Lark_Legacy_MsgCardFail)
                        )
                    }
                    CardActionTracker.trackRequestError(
                        requestEntity.messageId,
                        requestEntity.trace,
                        requestEntity.cardId,
                        err.code,
                        err.debugMsg,
                        err.status,
                        err.regulateCode,
                        err.logId,
                        requestEntity.scene,
                        requestEntity.sourceType,
                        requestEntity.sourceId
                    )
                    // Entries are removed after tracking, and the tracker receives the error
                    // fields directly from err and the entity, not from the cache.
                    removeCallbackCache(key)
                }

            })
    }

    /**
     * Handles the server's timeout push for one message id with three independent lookups: result
     * callback, Lynx bridge and request entity. Each step is skipped when its key is absent or its
     * weak reference has been cleared, and none of the entries is removed here.
     */
    fun handleTimeoutNotify(notify: CardActionUpdateTimeoutNotify) {
        val msgId = notify.message_id
        if (callbacks.containsKey(msgId)) {
            val value: WeakReference<ActionResultCallback>? = callbacks.get(msgId)
            val callback = value?.get()
            if (callback != null) {
                Log.i("LynxCardActionManager", "process time out event use callback msgId:$msgId")
                // 408: the action timed out
                callback.onResult(
                        ActionErrorResult(
                                408,
                                "event time out",
                                msgId
                        )
                )
            }
        } else {
            Log.i("LynxCardActionManager", "time push no callback process msgId: $msgId")
        }

        if (bridgeContexts.containsKey(msgId)) {
            // The map is read again after containsKey; a stored null bridge context gives a
            // non-null reference whose get() is null, so no event is sent.
            val value: WeakReference<ILynxBridgeContext>? = bridgeContexts.get(msgId)
            val context: ILynxBridgeContext? = value?.get()
            if (context != null) {
                Log.i("LynxCardActionManager", "process time out event use bridge msgId:$msgId")
                // The timeout reaches the card as an "updateCardState" event whose eventName is
                // ActionFinish, with error code 408.
                val params: HashMap<String, Any> = hashMapOf()
                params.put("eventName", "ActionFinish")
                sendEventToLynx(
                        context,
                        "updateCardState",
                        params,
                        408,
                        "event time out"
                )
            }
        } else {
            Log.i("LynxCardActionManager", "time push no bridge process msgId: $msgId")
        }
        // Timeout tracking depends only on the cached entity, so it still runs when the bridge
        // context has already been collected.
        val entity = requestEntities.get(msgId)
        if (entity != null) {
            CardActionTracker.trackRequestTimeout(
                msgId,
                entity.trace,
                entity.cardId,
                entity.scene,
                entity.sourceType,
                entity.sourceId
            )
        }
    }

    /**
     * Sends the request's own event name with the entity's params plus error fields. When params
     * is non-null, error_code and error_msg are written into that same map, so the entity carries
     * them afterwards; a null bridge context leaves only the log line.
     */
    fun sendEventToLynx(
        requestEntity: ActionRequestEntity,
        context: ILynxBridgeContext?,
        code: Int,
        message: String?
    ) {
        Log.i(
            "LynxCardActionManager",
            "send event to lynx eventName: ${requestEntity.eventName} code:$code msg:$message"
        )
        val param = requestEntity.params ?: HashMap()
        param["error_code"] = code
        // A null message omits error_msg rather than writing a null value.
        if (message != null) {
            param["error_msg"] = message
        }
        context?.sendGlobalEventToJS(requestEntity.eventName, param)
    }

    /**
     * Generic form used by the timeout path: the caller supplies the event name, and a null params
     * map is replaced with a fresh one before the error fields are added.
     */
    fun sendEventToLynx(
        context: ILynxBridgeContext?,
        eventName: String,
        params: HashMap<String, Any>?,
        code: Int,
        message: String?
    ) {
        Log.i(
            "LynxCardActionManager",
            "send event to lynx eventName: $eventName code:$code msg:$message"
        )
        val param = params ?: HashMap()
        param["error_code"] = code
        if (message != null) {
            param["error_msg"] = message
        }
        context?.sendGlobalEventToJS(eventName, param)
    }

    /**
     * Clears only the bridge context and the request entity for the key; the callbacks map and
     * contextRef are left as they are.
     */
    fun removeCallbackCache(cacheKey: String) {
        Log.i("LynxCardActionManager", "remove callback cache key:$cacheKey")
        if (bridgeContexts.containsKey(cacheKey)) {
            bridgeContexts.remove(cacheKey)
        }
        removeRequestEntity(cacheKey)
    }
}
