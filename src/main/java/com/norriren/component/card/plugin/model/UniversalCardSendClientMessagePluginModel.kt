package com.norriren.component.card.plugin.model

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.norriren.framework.apiplugin.annotation.LKRequiredParam
import com.norriren.framework.apiplugin.common.LKBaseRequestModel
import com.norriren.framework.apiplugin.common.LKBaseResponseModel
import java.io.Serializable

/**
 * The models of "universalCardSendClientMessage": the channel that the message goes to and its JSON
 * value, the platform support it needs, when it expires and the tag of its element.
 */
class UniversalCardSendClientMessagePluginModel {
    @Keep
    class UniversalCardSendClientMessageRequestModel : LKBaseRequestModel() {
        @LKRequiredParam
        @JSONField(name = "channel")
        var channel: String = ""

        @JSONField(name = "value")
        var value: String = "{}"

        @JSONField(name = "platformConfig")
        var platformConfig: PlatformConfig? = null

        /** Seconds since the epoch; "0" or an unparsable value never expires. */
        @JSONField(name = "expiredTime")
        var expiredTime: String = "0"

        @JSONField(name = "expiredTips")
        var expiredTips: String? = null

        @JSONField(name = "tag")
        var tag: String? = null
    }

    @Keep
    class PlatformConfig : Serializable {
        @JSONField(name = "support")
        var support: Boolean? = null

        @JSONField(name = "fallbackToast")
        var fallbackToast: String? = null

        @JSONField(name = "minVersion")
        var minVersion: String? = null
    }

    @Keep
    class UniversalCardSendClientMessageResponseModel : LKBaseResponseModel()
}
