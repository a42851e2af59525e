/*
 * Handles the async setMsgCardSummary bridge event. It takes the card share data stored in the
 * Lynx container's bizExtra, logs the requested summary and translated summary, and passes both to
 * the card dependency. Whenever a callback is given, it receives an empty response, whether or not
 * the context, share data or model was found.
 */
package com.norriren.component.card.plugin

import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.component.card.plugin.model.SetMsgCardSummaryPluginModel
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.apiplugin.annotation.LKPluginFunction
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin

class CardDigestPlugin : OPPlugin() {

    @LKPluginFunction(eventName = "setMsgCardSummary", async = true)
    fun setMsgCardSummary(
        event: LKEvent?,
        model: SetMsgCardSummaryPluginModel.SetMsgCardSummaryRequestModel?,
        callback: ApiCallback<SetMsgCardSummaryPluginModel.SetMsgCardSummaryResponseModel>?
    ) {
        val lpContext = event?.findServiceContext()
        var shareData: CardShareData? = null
        if (lpContext is ILynxBridgeContext) {
            // The as? cast gives null when the entry is absent or is not a CardShareData, and the
            // ?. chain below then skips the summary update without an error.
            shareData = lpContext.containerContext?.bizExtra?.get("card_share_data") as? CardShareData
            model?.let {
                val content = "summary: ${it.summary}  , translate: ${it.translateSummary}"
                Log.i("UpdateMsgCardDigestPlug", content)
                shareData?.cardContext?.dependency?.setMsgCardSummary(it.summary, it.translateSummary)
            }
        }
        callback?.callback(SetMsgCardSummaryPluginModel.SetMsgCardSummaryResponseModel())
    }

    companion object
}
