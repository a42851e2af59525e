package com.norriren.component.card.protocol.data

import com.norriren.component.card.settings.LynxCardCommonConfig
import com.norriren.component.card.settings.LynxCardFallbackStyleConfig
import com.ss.android.lark.appsetting.api.SettingManager
import org.json.JSONObject
import java.io.Serializable

/** The settings a card is rendered with. */
class CardSettings(
    @Transient val fallbackStyleConfig: LynxCardFallbackStyleConfig?,
    @Transient val commonConfig: LynxCardCommonConfig?
) : Serializable {
    companion object {
        /** The settings as the app's settings store has them now. */
        @JvmStatic
        fun defaultInstance(): CardSettings = CardSettings(
            SettingManager.getInstance().get(LynxCardFallbackStyleConfig::class.java),
            SettingManager.getInstance().get(LynxCardCommonConfig::class.java)
        )

        /** The common config as the template reads it: its parsed JSON, or an empty object. */
        @JvmStatic
        fun toJson(config: LynxCardCommonConfig): JSONObject = config.mConfig ?: JSONObject()
    }
}
