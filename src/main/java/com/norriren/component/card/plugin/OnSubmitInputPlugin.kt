/*
 * Handles the "onSubmitInput" event from a card's input element. On the main thread it records a
 * click statistic for the card, then hands the element's action to
 * UniversalCardPluginHelper.handleActionWithConfirm with the confirm settings and params.
 * SubmitInputApiRequest is the fastjson-mapped request body. Both steps depend on actionID. When
 * actionID is null the method returns without touching invokeCallback.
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
import com.ss.android.lark.openplatform.common.util.ThreadUtils
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin

/**
 * 提交输入框内容结果
 */
class OnSubmitInputPlugin : OPPlugin() {

    @LKPluginFunction(
        eventName = "onSubmitInput",
        async = true
    )
    fun submitInputAsync(
        event: LKEvent,
        request: SubmitInputApiRequest,
        invokeCallback: ApiCallback<CallbackProcessResponse>
    ) {
        // The null check, the statistic and the action handling all run inside this main-thread
        // block.
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                if (request.actionID != null) {
                    // The as? cast gives null for non-Lynx contexts, which leaves shareData null
                    // so the statistic is skipped.
                    val bridgeContext: ILynxBridgeContext? = (event.bridgeContext as? ILynxBridgeContext)
                    val container = bridgeContext?.containerContext
                    val bizExtra = container?.bizExtra
                    val shareData: CardShareData? = bizExtra?.get("card_share_data") as? CardShareData
                    val cardId = shareData?.let { it.cardData.cardID }

                    // The statistic is sent only when share data is found, and its tag comes from
                    // the request: a request with tag "input" is logged as "interaction" /
                    // "input".
                    shareData?.let {
                        CardStatisticsUtil.sendCardClickEvent(
                            it.cardData.version,
                            "interaction",
                            request.tag,
                            it.cardContext.scene,
                            it.cardData.cardID
                        )
                    }

                    // A request without params runs its action with an empty map, so invokeCallback
                    // is still answered.
                    val params: HashMap<String, String> = request.params ?: HashMap()
                    // The helper receives the confirm config, the action and element ids, and the
                    // params, together with invokeCallback, through which the card's call is
                    // answered.
                    UniversalCardPluginHelper.handleActionWithConfirm(
                        event,
                        request.confirm,
                        request.actionID,
                        request.elementID,
                        params,
                        "",
                        invokeCallback,
                        false,
                        "input"
                    )
                }
            }
        })
    }

    /**
     * 输入框的数据
     */
    class SubmitInputApiRequest : LKBaseRequestModel() {
        /**
         * Only elementID carries LKRequiredParam; the other fields may be missing from the JSON
         * and then stay null.
         */
        @JSONField(name = "elementID")
        @LKRequiredParam
        var elementID: String? = null

        @JSONField(name = "confirm")
        var confirm: Confirm? = null

        @JSONField(name = "actionID")
        var actionID: String? = null

        @JSONField(name = "tag")
        var tag: String? = null

        /**
         * A string-to-string map that is null when the card sends none; the handler replaces null
         * with an empty map before use.
         */
        @JSONField(name = "params")
        var params: HashMap<String, String>? = null
    }

    companion object
}
