package com.norriren.component.card.plugin.model

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.norriren.framework.apiplugin.common.LKBaseRequestModel
import java.io.Serializable

/** The models of "msgCardShowOverflow": the menu's options, each with the actions it triggers. */
class MsgCardShowOverflowPluginModel {
    @Keep
    class MsgCardShowOverflowRequestModel : LKBaseRequestModel() {
        @JSONField(name = "options")
        var options: List<OptionsItemModel> = emptyList()
    }

    @Keep
    class OptionsItemModel : Serializable {
        @JSONField(name = "text")
        var text: String = ""

        @JSONField(name = "actions")
        var actions: List<ActionsItemModel> = emptyList()
    }

    /** One action of an option, handed back to the card when the option is chosen. */
    @Keep
    class ActionsItemModel : Serializable {
        @JSONField(name = "type")
        var type: String? = null

        @JSONField(name = "value")
        var value: Map<String, Any?>? = null
    }
}
