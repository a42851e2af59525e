/*
 * Plugins are registered into one shared LKPluginManager, and a DynamicCardPlugin built over it
 * receives every bridge call from "UniversalCard" containers. Each call's answer goes back to JS
 * as {code, data}, where 0 means success. Card actions go through the private send, which calls
 * CardActionService.sendRequest, reports the outcome to CardActionReporter, and then hands a code
 * (SUCCESS, 200, on success) and a message either to a JS global event or to an ApiCallback.
 * register is reached through the singleton instance, and calling it again repeats every
 * registration with the library.
 */
package com.norriren.component.card.action

import android.content.Context
import com.norriren.component.card.cardcontainer.plugin.DynamicCardPlugin
import com.norriren.component.card.component.checkbox.UniversalCardLynxCheckBoxUI
import com.norriren.component.card.component.text.UniversalCardTextLynxUI
import com.norriren.component.card.component.udicon.UniversalCardUDIconUI
import com.norriren.component.card.plugin.CallbackProcessResponse
import com.norriren.component.card.plugin.CardDigestPlugin
import com.norriren.component.card.plugin.CardOpenUrlPlugin
import com.norriren.component.card.plugin.CardUpdateLocalDataPlugin
import com.norriren.component.card.plugin.MsgCardShowOverflowPlugin
import com.norriren.component.card.plugin.OnSubmitInputPlugin
import com.norriren.component.card.plugin.ReportCardMonitorPlugin
import com.norriren.component.card.plugin.SendClientMessagePlugin
import com.norriren.component.card.plugin.SendRequestPlugin
import com.norriren.component.card.plugin.ShowSelectMenuPlugin
import com.norriren.component.card.protocol.context.action.CardActionResult
import com.norriren.component.card.protocol.context.action.CardActionService
import com.norriren.component.card.statistics.CardActionReporter
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.apiplugin.manager.LKPluginManager
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.lynxkit.container.LarkLynxContainerBuilder
import org.json.JSONObject

/**
 * The universal card's plugins: it registers the card's native components and JS-bridge plugins
 * for "UniversalCard" containers, answers their bridge calls, and runs the card actions that the
 * plugins start, telling the card how they went.
 */
class UniversalCardPluginManager private constructor() {
    /**
     * Holds the plugins registered below, and the DynamicCardPlugin is built over this same
     * manager.
     */
    val pluginManager = LKPluginManager()

    /** Registers the card's components and plugins with the Lynx kit; runs once at start. */
    fun register(context: Context) {
        // Nine plugins are registered, in this order, into the one manager.
        listOf(
            SendRequestPlugin(), SendClientMessagePlugin(), ShowSelectMenuPlugin(), MsgCardShowOverflowPlugin(),
            OnSubmitInputPlugin(), CardOpenUrlPlugin(), CardDigestPlugin(), CardUpdateLocalDataPlugin(),
            ReportCardMonitorPlugin()
        ).forEach { pluginManager.registerPlugin(it) }
        val dynamicCardPlugin = DynamicCardPlugin(context, pluginManager)
        // The text, check box and icon components are registered only for containers tagged
        // CONTAINER_TAG.
        LarkLynxContainerBuilder.registerCustomComponents(
            CONTAINER_TAG,
            listOf(UniversalCardTextLynxUI.getBehavior(), UniversalCardLynxCheckBoxUI.getBehavior(), UniversalCardUDIconUI.getBehavior())
        )
        // Every bridge method call from a "UniversalCard" container is wrapped in an LKEvent and
        // handed to the DynamicCardPlugin; the lambda's callback carries the answer back to JS.
        LarkLynxContainerBuilder.registerBridgeMethodDispatcher(CONTAINER_TAG) { viewContext, bridgeContext, method, params, callback ->
            dynamicCardPlugin.sendEvent(LKEvent(method, params, viewContext, bridgeContext, object : LKEvent.ResultCallback {
                override fun onSuccess(result: JSONObject) {
                    // Bridge success goes to JS as code 0, not SUCCESS (200), which only card
                    // actions use.
                    callback(JSONObject().put("code", 0).put("data", result))
                }

                override fun onFail(code: Int, result: JSONObject) {
                    // The plugin's failure code passes through unchanged; for example, 100001
                    // gives {"code":100001,"data":result}.
                    callback(JSONObject().put("code", code).put("data", result))
                }
            }))
        }
    }

    /** Sends an event to the card's JS: its code, message and params. */
    fun sendLynxEvent(context: ILynxBridgeContext?, eventName: String, params: HashMap<String, Any>?, code: Int, msg: String?) {
        // With no bridge context, the event is only logged and is never sent.
        if (context == null) {
            Log.w(TAG, "no card for event $eventName")
            return
        }
        // A null msg becomes "" and null params become an empty object, so JS always gets all
        // three keys; for example, code 200 with a null msg and null params gives
        // {"code":200,"msg":"","params":{}}.
        val data = JSONObject().put("code", code).put("msg", msg ?: "").put("params", JSONObject(params ?: HashMap<String, Any>()))
        context.sendGlobalEventToJS(eventName, data)
    }

    /** Sends the card's action; the card hears how it went through the entity's callback event. */
    fun executeAction(service: CardActionService, actionData: UniversalCardActionRequestEntity, context: ILynxBridgeContext?) {
        // The event name and its extra params come from the entity, so the card chooses which
        // global event it listens on.
        send(service, actionData) { code, msg ->
            sendLynxEvent(context, actionData.callbackEventName, actionData.sendLynxParams, code, msg)
        }
    }

    /** Sends the card's action; the plugin's caller hears how it went through callback. */
    fun executeActionWithCallback(
        service: CardActionService,
        applicationContext: Context,
        actionData: UniversalCardActionRequestEntity,
        context: ILynxBridgeContext?,
        callback: ApiCallback<CallbackProcessResponse>
    ) {
        // result carries the message in either case; only a code other than SUCCESS sets the API
        // error number.
        send(service, actionData) { code, msg ->
            callback.callback(CallbackProcessResponse().apply {
                result = msg
                if (code != SUCCESS) setApiErrNo(code)
            })
        }
    }

    /**
     * The request is timed from here, and the report to CardActionReporter always happens before
     * done is called.
     */
    private fun send(service: CardActionService, actionData: UniversalCardActionRequestEntity, done: (Int, String?) -> Unit) {
        val request = actionData.cardActionRequestParams
        val start = System.currentTimeMillis()
        val tag = actionData.cardActionContext.elementTag
        service.sendRequest(actionData.cardActionContext, request, object : IGetDataCallback<CardActionResult> {
            override fun onSuccess(result: CardActionResult?) {
                // A success reply can still carry an error: a non-zero request code counts as a
                // failure, and its code and message go to done unchanged.
                val error = result?.request
                if (error != null && error.code != 0) {
                    CardActionReporter.reportError(request.cardID, request.actionTrace, error.message, actionData.scene, actionData.renderBusinessType, tag)
                    done(error.code, error.message)
                } else {
                    CardActionReporter.reportSuccess(request.cardID, request.actionTrace, System.currentTimeMillis() - start, actionData.scene, actionData.renderBusinessType, tag)
                    // With no error, including a null result, done gets SUCCESS and the response
                    // text, which may be null.
                    done(SUCCESS, result?.context?.response)
                }
            }

            override fun onError(err: ErrorResult) {
                CardActionReporter.reportError(request.cardID, request.actionTrace, err.debugMsg, actionData.scene, actionData.renderBusinessType, tag)
                // An error code of 0 is replaced by FAIL (500), so done never gets 0 from this
                // path; for example, errorCode 0 gives (500, display message).
                done(if (err.errorCode != 0) err.errorCode else FAIL, err.getDisplayMsg(err.debugMsg))
            }
        })
    }

    companion object {
        const val CONTAINER_TAG = "UniversalCard"
        /**
         * SUCCESS and FAIL are the codes for card actions, while bridge replies use 0 for success.
         */
        const val SUCCESS = 200
        const val FAIL = 500
        private const val TAG = "UniversalCardPluginManager"

        /**
         * The constructor is private, so this is the only instance; Java callers reach it through
         * getInstance().
         */
        @JvmStatic
        val instance = UniversalCardPluginManager()
    }
}
