/*
 * Handles the async msgCardOpenUrl bridge event. It reads the card share data from the Lynx
 * container's bizExtra and reports a card click with the card version, tag, URL, scene and card
 * ID. It then asks a new CardOpenUrlHandler to open the URL, passing the message ID, chat details,
 * scene, business type and a render sub-trace. The callback gets an empty response whatever the
 * outcome.
 */
package com.norriren.component.card.plugin

import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.component.card.plugin.model.UniversalCardOpenUrlPluginModel
import com.norriren.component.card.statistics.CardStatisticsUtil
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.apiplugin.annotation.LKPluginFunction
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin

class CardOpenUrlPlugin : OPPlugin(){


    @LKPluginFunction(eventName = "msgCardOpenUrl", async = true)
    fun cardOpenUrl(
        event: LKEvent?,
        model: UniversalCardOpenUrlPluginModel.UniversalCardOpenUrlRequestModel?,
        callback: ApiCallback<UniversalCardOpenUrlPluginModel.UniversalCardOpenUrlResponseModel>?
    ){
        val lpContext = event?.findServiceContext()
        var messageId: String? = null
        if (lpContext is ILynxBridgeContext) {
            val shareData = lpContext.containerContext?.bizExtra?.get("card_share_data") as? CardShareData
            // If the dependency data is missing, the scene falls back to not being a group and the
            // chat ID falls back to an empty string, so openUrl still gets non-null values.
            val cardSceneIsGroup = shareData?.cardContext?.cardActionDependencyData?.cardSceneIsGroup ?: false
            val selectPersonCurrentChatId = shareData?.cardContext?.cardActionDependencyData?.selectPersonCurrentChatId ?: ""
            // The click event is sent before and apart from opening the URL. It fires even when
            // the model or share data is null, with those fields reported as null.
            CardStatisticsUtil.sendCardClickEvent(
                shareData?.cardData?.version, model?.tag,
                model?.url, shareData?.cardContext?.scene, shareData?.cardData?.cardID,
            )
            messageId = shareData?.cardData?.cardID
            // The URL opens only when both the request model and the share data exist. Inside the
            // let blocks cardShareData is non-null, and event is known to be non-null because
            // lpContext came from it.
            model?.let { cardOpenUrlRequestModel ->
                shareData?.let { cardShareData ->
                    CardOpenUrlHandler().openUrl(
                        cardOpenUrlRequestModel.url,
                        event.context,
                        messageId,
                        cardSceneIsGroup,
                        selectPersonCurrentChatId,
                        renderTraceSubTrace = cardShareData.cardContext.renderTrace.subTrace(),
                        scene = cardShareData.cardContext.scene,
                        businessType = cardShareData.cardContext.businessType,
                        tag = cardOpenUrlRequestModel.tag
                    )
                }
            }
        }
        callback?.callback(UniversalCardOpenUrlPluginModel.UniversalCardOpenUrlResponseModel())
    }

    companion object
}
