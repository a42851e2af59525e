/*
 * Turns card-element actions, which arrive as bridge events, into card action requests and answers
 * each event's callback. The public entry points all start the same way: they read the card share
 * data that the Lynx bridge context keeps under "card_share_data", plus a render sub-trace.
 * handleAction sends the request and passes the callback on to the plugin manager.
 * handleActionWithConfirm may first show a confirm dialog, whose two listeners either cancel or
 * run executeCardAction. When share data is missing, the action paths log and stop, and a callback
 * gets an empty response only on some paths.
 */
package com.norriren.component.card.plugin

import android.content.Context
import android.content.DialogInterface
import com.norriren.component.card.action.UniversalCardActionRequestEntity
import com.norriren.component.card.action.UniversalCardPluginManager
import com.norriren.component.card.cardcontainer.UniversalCardShareData
import com.norriren.component.card.protocol.context.action.CardActionContext
import com.norriren.component.card.protocol.context.action.CardActionRequestParams
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.apiplugin.common.LKBaseResponseModel
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.opmonitor.trace.OPTrace
import com.ss.android.lark.opmonitor.trace.OPTraceProvider
import com.obralix.lark.component.logger.location.LarkLogger

object UniversalCardPluginHelper {


    /**
     * Runs the action without a confirm step and leaves the callback to
     * executeCardActionWithCallback, which answers it either directly or through the plugin
     * manager.
     */
    fun handleAction(
        lkEvent: LKEvent,
        actionId: String?,
        elementId: String?,
        params: Map<String, String>,
        selectText: String?,
        invokeCallback: ApiCallback<CallbackProcessResponse>,
        fromCardPlugin: Boolean,
        componentTag: String
    ) {
        var context: ILynxBridgeContext? = null
        var shareData: UniversalCardShareData? = null
        var trace: OPTrace? = null
        // Share data and trace are only found when the bridge context is a Lynx one. Otherwise
        // both stay null, and the executor logs and answers the callback with an empty response.
        if (lkEvent.bridgeContext is ILynxBridgeContext) {
            context = lkEvent.bridgeContext as ILynxBridgeContext
            // The as? cast gives null when the stored value is not UniversalCardShareData, so a
            // wrong type counts as missing share data.
            shareData = context.containerContext?.bizExtra?.get("card_share_data") as? UniversalCardShareData
            // When no render trace is found, the trace stays null and createActionRequest falls
            // back to a sub-trace of the global trace.
            trace = shareData?.cardContext?.renderTrace?.subTrace()
        }
        val applicationContext = lkEvent.context
        executeCardActionWithCallback(
            applicationContext,
            context,
            elementId,
            invokeCallback,
            shareData,
            actionId,
            params,
            trace,
            fromCardPlugin,
            componentTag
        )
    }

    /**
     * Shows a confirm dialog when confirm is present. Otherwise it answers the callback at once
     * and fires the action. Either way the callback tells only whether the user went ahead, not
     * how the request turned out.
     */
    fun handleActionWithConfirm(
        lkEvent: LKEvent,
        confirm: Confirm?,
        actionId: String?,
        elementId: String?,
        params: Map<String, String>,
        selectText: String?,
        invokeCallback: ApiCallback<CallbackProcessResponse>,
        fromCardPlugin: Boolean,
        componentTag: String
    ) {
        var context: ILynxBridgeContext? = null
        var shareData: UniversalCardShareData? = null
        var trace: OPTrace? = null
        if (lkEvent.bridgeContext is ILynxBridgeContext) {
            context = lkEvent.bridgeContext as ILynxBridgeContext
            shareData =
                context.containerContext?.bizExtra?.get("card_share_data") as? UniversalCardShareData
            trace = shareData?.cardContext?.renderTrace?.subTrace()
        }
        // 有二次确认的，优先进行二次确认
        if (confirm != null) {
            Log.d("MsgCardPluginUtils", "show confirm, actionId: $actionId")
            // cancelOnTouchOutside(false) stops a tap outside the dialog from closing it, so the
            // user has to choose one of its two buttons.
            UDDialogBuilder(lkEvent.context).titleBold(true).title("${confirm.title}")
                .message("${confirm.text}")
                .addActionButton(
                    R.id.ud_dialog_btn_secondary,
                    lkEvent.context.getText(R.string.Lark_Legacy_Cancel),
                    CancelClickListener(actionId, invokeCallback)
                )
                .addActionButton(
                    R.id.ud_dialog_btn_primary,
                    lkEvent.context.getText(R.string.Lark_Legacy_Confirm),
                    ConfirmClickListener(invokeCallback, context, selectText, elementId, shareData, actionId, params, trace, fromCardPlugin, componentTag)
                )
                .cancelOnTouchOutside(false)
                .show()
        } else {
            // 没有二次确认的，直接发请求
            val confirmCallback = CallbackProcessResponse()
            // The callback is answered before the request is sent, so the caller hears of success
            // even if the request later fails or is skipped.
            invokeCallback.callback(confirmCallback)
            executeCardAction(context, selectText, elementId, shareData, actionId, params, trace, fromCardPlugin, componentTag);
        }
    }

    /**
     * Tells the card to enter its ActionStart state, then builds the request and hands it to the
     * manager, which carries the ActionFinish event data. Nothing is sent when share data is null.
     * If there is no cardActionService, the start event still goes out, but no request follows.
     */
    fun executeCardAction(
        context: ILynxBridgeContext?,
        selectText: String?,
        elementId: String?,
        shareData: UniversalCardShareData?,
        actionId: String?,
        actionParams: Map<String, String>,
        trace: OPTrace?,
        fromCardPlugin: Boolean,
        componentTag: String
    ) {
        //1.通知端上执行更新卡片操作
        if (shareData == null) {
            LarkLogger.logLocation("modules/biz/openplatform/universalcard/", "UniversalCardPluginUtils", "146")
            Log.w("MsgCardPluginUtils", "select msgId is null")
            return
        }
        UniversalCardPluginManager.instance.sendLynxEvent(
            context,
            "updateCardState",
            HashMap<String, Any>().apply {
                // Only the keys that are present go in. For example, actionParams
                // {"selected_option":"a"} with selectText "Alpha" gives
                // {"select_value":"a","select_text":"Alpha"}. The same params with a null
                // selectText give only {"select_value":"a"}.
                val selectParams = HashMap<String, String>()
                actionParams["selected_option"]?.let { selectParams["select_value"] = it }
                selectText?.let { selectParams["select_text"] = it }
                putWithReport("params", selectParams)
                // A null elementId is sent as an empty string, so the map never holds a null
                // value.
                putWithReport("elementID", elementId ?: "")
                putWithReport("eventName", "ActionStart")
            },
            200,
            "update element state success"
        )
        // 2.调用接口执行相关操作
        val cardActionContext = CardActionContext.Companion.Builder()
            .setElementTag(componentTag)
            .setElementID(elementId)
            .setBizContext(Any())
            .build()
        // The card ID, version and action biz info all come from the share data. Because of this,
        // the request can only be built after the null check above.
        val request = createActionRequest(
            shareData.cardData.cardID,
            actionParams,
            actionId,
            shareData,
            fromCardPlugin,
            trace,
            shareData.cardData.actionInfo?.actionBizType,
            shareData.cardData.actionInfo?.actionBizId
        )
        // The ActionFinish map goes out with the "updateCardState" event name, packed into the
        // entity together with the card's scene and business type.
        val actionData = UniversalCardActionRequestEntity(
            request,
            cardActionContext,
            "updateCardState",
            HashMap<String, Any>().apply {
                putWithReport("elementID", elementId ?: "")
                putWithReport("eventName", "ActionFinish")
            },
            shareData.cardContext.scene,
            shareData.cardContext.businessType
        )
        shareData.cardContext.dependency.cardActionService?.let { service ->
            UniversalCardPluginManager.instance.executeAction(service, actionData, context)
        }
    }

    /**
     * Works like executeCardAction but sends no ActionStart event. It also hands the callback to
     * the manager, so the answer can follow the request.
     */
    private fun executeCardActionWithCallback(
        applicationContext: Context,
        context: ILynxBridgeContext?,
        elementId: String?,
        callback: ApiCallback<CallbackProcessResponse>,
        shareData: UniversalCardShareData?,
        actionId: String?,
        actionParams: Map<String, String>,
        trace: OPTrace?,
        fromCardPlugin: Boolean,
        componentTag: String
    ) {
        // The callback is answered with an empty response before returning here.
        if (shareData == null) {
            LarkLogger.logLocation("modules/biz/openplatform/universalcard/", "UniversalCardPluginUtils", "218")
            Log.w("MsgCardPluginUtils", "select msgId is null")
            callback.callback(CallbackProcessResponse())
            return
        }
        // 2.调用接口执行相关操作，并注册回调
        val cardActionContext = CardActionContext.Companion.Builder()
            .setElementTag(componentTag)
            .setElementID(elementId)
            .setBizContext(Any())
            .build()
        val request = createActionRequest(
            shareData.cardData.cardID,
            actionParams,
            actionId,
            shareData,
            fromCardPlugin,
            trace,
            shareData.cardData.actionInfo?.actionBizType,
            shareData.cardData.actionInfo?.actionBizId
        )
        val actionData = UniversalCardActionRequestEntity(
            request,
            cardActionContext,
            "updateCardState",
            HashMap<String, Any>().apply {
                putWithReport("elementID", elementId ?: "")
                putWithReport("eventName", "ActionFinish")
            },
            shareData.cardContext.scene,
            shareData.cardContext.businessType
        )
        // When no action service is available, the callback gets an empty response here, because
        // the let below does nothing in that case.
        if (shareData.cardContext.dependency.cardActionService == null) {
            callback.callback(CallbackProcessResponse())
        }
        shareData.cardContext.dependency.cardActionService?.let { service ->
            UniversalCardPluginManager.instance.executeActionWithCallback(
                service,
                applicationContext,
                actionData,
                context,
                callback
            )
        }
    }

    /**
     * Answers the callback with the CANCEL error number and sends no action request.
     */
    class CancelClickListener(
        private val actionId: String?, private val callback: ApiCallback<CallbackProcessResponse>
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            //1.第一个弹框的取消点击事件
            Log.d("MsgCardPluginUtils", "alert cancel, actionId: $actionId")
            val confirmCallback = CallbackProcessResponse().apply {
                this.setApiErrNo(CardPluginApiErrNo.CANCEL.errNo)
            }
            callback.callback(confirmCallback)
        }
    }

    /**
     * Holds everything executeCardAction needs, so that the request can be built only after the
     * user confirms.
     */
    class ConfirmClickListener(
        private val callback: ApiCallback<CallbackProcessResponse>,
        private val context: ILynxBridgeContext?,
        private val selectText: String?,
        private val elementId: String?,
        private val shareData: UniversalCardShareData?,
        private val actionId: String?,
        private val actionParams: Map<String, String>,
        private val trace: OPTrace?,
        private val fromCardPlugin: Boolean,
        private val componentTag: String
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            val confirmCallback = CallbackProcessResponse()
            // Like the branch without a dialog, this answers the callback first and runs the
            // action after.
            callback.callback(confirmCallback)
            //2.执行card action
            executeCardAction(context, selectText, elementId, shareData, actionId, actionParams, trace, fromCardPlugin, componentTag)
        }
    }

    /**
     * Passes the model to the callback only when share data was found. Otherwise it only logs, and
     * the callback is never answered.
     */
    private fun dispatchCallback(
        callback: ApiCallback<LKBaseResponseModel>,
        cardShareData: UniversalCardShareData?,
        model: LKBaseResponseModel
    ) {
        if (cardShareData == null) {
            LarkLogger.logLocation("modules/biz/openplatform/universalcard/", "UniversalCardPluginUtils", "279")
            Log.w("MsgCardPluginUtils", "select msgId is null")
            return
        }
        callback.callback(model)
    }


    /**
     * Finds the share data the same way the action entry points do, but uses it only to decide
     * whether to forward selectParams.
     */
    fun invokeCallback(
        lkEvent: LKEvent,
        selectParams: LKBaseResponseModel,
        invokeCallback: ApiCallback<LKBaseResponseModel>
    ) {
        val context: ILynxBridgeContext? = if (lkEvent.bridgeContext is ILynxBridgeContext) {
            lkEvent.bridgeContext as ILynxBridgeContext
        } else {
            null
        }
        dispatchCallback(
            invokeCallback,
            context?.let { it.containerContext?.bizExtra?.get("card_share_data") as? UniversalCardShareData },
            selectParams
        )
    }

    // 写入前通知 Map 监控
    fun <K, V> HashMap<K, V>.putWithReport(key: K, value: V): V? {
        // The monitor is told before the put, with the map in its state before the write. The
        // function returns the value put() gives back, which is the previous value for that key or
        // null.
        ListMonitor.onMapPut(null, this)
        return put(key, value)
    }

    /**
     * Fills in defaults for missing values: a null actionId becomes "", a null actionBizType
     * becomes 0 and a null renderTrace becomes the global sub-trace. actionBizId stays null.
     */
    private fun createActionRequest(
        cardId: String,
        params: Map<String, String>,
        actionId: String?,
        shareData: UniversalCardShareData,
        fromCardPlugin: Boolean,
        renderTrace: OPTrace?,
        actionBizType: Int?,
        actionBizId: String?
    ): CardActionRequestParams {
        // A global sub-trace is made on every call, even when renderTrace is present and the
        // sub-trace goes unused.
        val globalSubTrace = OPTraceProvider.getGlobalTrace().subTrace()
        return CardActionRequestParams(
            cardId,
            params,
            actionId ?: "",
            shareData.cardData.version,
            shareData.cardContext.cardActionDependencyData.isEphemeralCard(),
            fromCardPlugin,
            renderTrace ?: globalSubTrace,
            actionBizType ?: 0,
            actionBizId
        )
    }


}
