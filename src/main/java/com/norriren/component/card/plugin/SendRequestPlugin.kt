/*
 * Handles the msgCardSendRequest card event. It passes the request's action ID, element ID and
 * params to UniversalCardPluginHelper.handleAction, which also receives the callback, and then
 * logs an interaction click for the card. The nested Request model binds the JSON fields actionID,
 * name, params, elementID, isTranslateElement and tag, and marks actionID, elementID and tag as
 * required.
 */
package com.norriren.component.card.plugin

import com.alibaba.fastjson.annotation.JSONField
import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.component.card.statistics.CardStatisticsUtil
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.annotation.LKPluginFunction
import com.norriren.framework.apiplugin.annotation.LKRequiredParam
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.apiplugin.common.LKBaseRequestModel
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin

class SendRequestPlugin : OPPlugin() {
    class Request : LKBaseRequestModel() {
        @LKRequiredParam
        @JSONField(name = "actionID")
        var actionId: String? = null

        @JSONField(name = "name")
        var name: String? = null

        @JSONField(name = "params")
        var params: HashMap<String, String>? = null

        @LKRequiredParam
        @JSONField(name = "elementID")
        var elementID: String? = null

        @JSONField(name = "isTranslateElement")
        var isTranslateElement: String? = null

        @LKRequiredParam
        @JSONField(name = "tag")
        var tag: String? = null
    }

    @LKPluginFunction(
        eventName = "msgCardSendRequest",
        async = true
    )
    fun sendRequest(
        lkEvent: LKEvent,
        request: Request,
        invokeCallback: ApiCallback<CallbackProcessResponse>
    ) {
        // The fallback tag "button" is used only for handleAction; the click statistic below
        // passes the raw request.tag.
        val tag = request.tag ?: "button"
        // With null params the action runs with an empty map, so invokeCallback is still reached.
        (request.params ?: HashMap()).let {
            UniversalCardPluginHelper.handleAction(lkEvent, request.actionId, request.elementID, it, "", invokeCallback, false, tag)
        }

        // This cast is unchecked, so an API context that is not a Lynx bridge context throws here,
        // after the action has already been handed off.
        val context: ILynxBridgeContext = lkEvent.getApiContext() as ILynxBridgeContext
        val shareData: CardShareData? = context.containerContext?.bizExtra?.get("card_share_data") as? CardShareData
        // The card ID fills both the first argument and the business type of the click event.
        CardStatisticsUtil.sendCardClickEvent(
            shareData?.cardData?.cardID,
            "interaction",
            request.tag,
            shareData?.cardContext?.scene,
            shareData?.cardData?.cardID
        )
    }

    companion object
}
