/*
 * Shows a native action panel listing the text of each option a card sends through the
 * "msgCardShowOverflow" event, and answers the card when the user taps one. The option texts are
 * collected on the calling thread, then the panel is built and shown on the main thread. A tap
 * copies that option's actions into the callback response. It then looks up the card's share data
 * in the Lynx container and sends a click statistic.
 */
package com.norriren.component.card.plugin

import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.component.card.plugin.model.MsgCardShowOverflowPluginModel
import com.norriren.component.card.statistics.CardStatisticsUtil
import com.norriren.component.universe_design.dialog.UDListDialogController
import com.norriren.component.universe_design.dialog.actionpanel.UDActionPanelBuilder
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.annotation.LKPluginFunction
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.openplatform.common.util.ThreadUtils
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin

class MsgCardShowOverflowPlugin : OPPlugin() {

    @LKPluginFunction(async = true, eventName = "msgCardShowOverflow")
    fun msgCardShowOverflow(
        event: LKEvent,
        model: MsgCardShowOverflowPluginModel.MsgCardShowOverflowRequestModel,
        invokeCallback: ApiCallback<CallbackProcessResponse>
    ) {
        // Items keep the order of model.options, so a tapped position indexes straight back into
        // the same options list.
        val items = mutableListOf<String>()
        model.options.forEach {
            items.add(it.text)
        }

        // Building and showing the panel touches Android views, so it is posted to the main
        // thread.
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val activity = event.context
                UDActionPanelBuilder(activity)
                    .items(items)
                    .itemClickListener(object : UDListDialogController.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            val options = model.options ?: return
                            // The panel has one row per option, so position is in range for
                            // options.
                            val option = options[position]
                            val response = CallbackProcessResponse()
                            // The response carries only the tapped option's actions; for example,
                            // tapping the second row returns options[1].actions.
                            response.actions.addAll(option.actions)
                            invokeCallback.callback(response)

                            var shareData: CardShareData? = null
                            // Share data is looked up only for Lynx bridge contexts. Otherwise it
                            // stays null, and the statistic below is still sent, with null
                            // version, scene and card id.
                            if (event.bridgeContext is ILynxBridgeContext) {
                                val container = (event.bridgeContext as ILynxBridgeContext).containerContext
                                val bizExtra = container?.bizExtra
                                shareData = bizExtra?.get("card_share_data") as? CardShareData
                            }
                            val cardId = shareData?.let { it.cardData.cardID }

                            // Logged as an "interaction" click with the fixed
                            // "multi_select_static" tag, after the callback has been answered.
                            CardStatisticsUtil.sendCardClickEvent(
                                shareData?.cardData?.version,
                                "interaction",
                                "multi_select_static",
                                shareData?.cardContext?.scene,
                                shareData?.cardData?.cardID
                            )
                        }
                    })
                    .addActionButton(R.id.ud_dialog_btn_cancel, R.string.Lark_Legacy_MsgCardCancel, null)
                    .show()
            }
        })
    }

    companion object
}
