/*
 * Handles the async msgCardUpdateLocalData bridge event by writing a card's local data through the
 * card dependency's updateCardLocalCache, but only when the local-cache feature gate is on. Each
 * early exit replies at once with an empty response: the gate is off, the card ID is blank, the
 * context is not Lynx, or the dependency is missing. Otherwise the reply waits for
 * CardUpdateLocalDataCallback, which sends the cache result, or an empty response on error. The
 * nested classes set the JSON request and response shapes.
 */
package com.norriren.component.card.plugin

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.norriren.component.card.CardEnvironment
import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.apiplugin.annotation.LKPluginFunction
import com.norriren.framework.apiplugin.annotation.LKRequiredParam
import com.norriren.framework.apiplugin.common.LKBaseRequestModel
import com.norriren.framework.apiplugin.common.LKBaseResponseModel
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin

class CardUpdateLocalDataPlugin : OPPlugin() {

    @SuppressLint("LarkLogStringUseTemplateRule", "LarkLogRepeatRule")
    @LKPluginFunction(eventName = "msgCardUpdateLocalData", async = true)
    fun msgCardUpdateLocalData(
        event: LKEvent?,
        model: MsgCardUpdateLocalDataRequestModel?,
        callback: ApiCallback<CardUpdateLocalDataResponse>?,
    ) {
        // 更新本地数据分支
        if (CardEnvironment.getFeatureGating().getFgValue("open_platform.message_card.local_cache")) {
            val cardId = model?.cardID
            // isNullOrBlank also rejects IDs made only of whitespace, such as " ". After this
            // check cardId is smart-cast to a non-null String for the cache call.
            if (cardId.isNullOrBlank()) {
                Log.i("UniversalCardUpdateLocalDataPlugin", "update local data is card id is null")
                callback?.callback(CardUpdateLocalDataResponse())
                return
            }
            val lpContext = event?.findServiceContext()
            if(lpContext is ILynxBridgeContext){
                val shareData = lpContext.containerContext?.bizExtra?.get("card_share_data") as? CardShareData
                // Any null in this chain ends here, including a share data entry that is missing
                // or of another type.
                if (shareData?.cardContext?.dependency == null) {
                    Log.w("UniversalCardUpdateLocalDataPlugin", "card share data dependency is null")
                    callback?.callback(CardUpdateLocalDataResponse())
                } else {
                    // The fourth argument is always false, and the action biz ID comes from the
                    // card data. No reply is sent here; CardUpdateLocalDataCallback sends it from
                    // onSuccess or onError.
                    shareData?.cardContext?.dependency?.updateCardLocalCache(
                        cardId,
                        model?.cardVersion,
                        model?.data,
                        false,
                        shareData.cardData.actionInfo?.actionBizId,
                        CardUpdateLocalDataCallback(callback))
                }
            }else{
                Log.w("UniversalCardUpdateLocalDataPlugin", "lkEvent?.findServiceContext is not ILynxBridgeContext")
                callback?.callback(CardUpdateLocalDataResponse())
            }
            // 不执行更新本地分支
        } else {
            Log.i("UniversalCardUpdateLocalDataPlugin", "update local data FG is close")
            callback?.callback(CardUpdateLocalDataResponse())
        }
    }


    /**
     * Reply shape carrying cardVersion and data. Every early exit sends it with both fields left
     * null.
     */
    class CardUpdateLocalDataResponse : LKBaseResponseModel() {
        @Keep
        @JSONField(name = "cardVersion")
        @LKRequiredParam
        var cardVersion: String? = null

        @Keep
        @JSONField(name = "data")
        @LKRequiredParam
        var data: String? = null
    }


    /**
     * Request body sent from the card. cardID is the only field marked required, and a null or
     * blank value ends the call before any cache write.
     */
    class MsgCardUpdateLocalDataRequestModel : LKBaseRequestModel() {
        @Keep
        @JSONField(name = "cardID")
        @LKRequiredParam
        var cardID: String? = null

        // 本地数据的版本号
        @Keep
        @JSONField(name = "cardVersion")
        var cardVersion: String? = null

        @Keep
        @JSONField(name = "data")
        var data: String? = null

        @Keep
        @JSONField(name = "elementID")
        var elementID: String? = null

        @Keep
        @JSONField(name = "tag")
        var tag: String? = null

        @Keep
        @JSONField(name = "name")
        var name: String? = null

        /**
         * Defaults to false when the JSON leaves out needPush.
         */
        @Keep
        @JSONField(name = "needPush")
        var needPush = false
    }


    companion object
}
