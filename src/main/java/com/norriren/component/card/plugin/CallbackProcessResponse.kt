/*
 * Holds the fields of a reply parsed by fastjson, mapping the JSON keys result, timezone, actions,
 * selectText and selectValue onto properties of the same names. The @Keep annotation keeps the
 * class for reflective serialization.
 */
package com.norriren.component.card.plugin

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.norriren.component.card.plugin.model.MsgCardShowOverflowPluginModel
import com.norriren.framework.apiplugin.common.LKBaseResponseModel

@Keep
open class CallbackProcessResponse : LKBaseResponseModel() {

    @JSONField(name = "result")
    var result: String? = null

    @JSONField(name = "timezone")
    var timezone: String? = null

    /**
     * Starts as an empty list, so it is not null when the JSON leaves out actions.
     */
    @JSONField(name = "actions")
    var actions : ArrayList<MsgCardShowOverflowPluginModel.ActionsItemModel> = arrayListOf()

    @JSONField(name = "selectText")
    var selectText: String? = null

    @JSONField(name = "selectValue")
    var selectValue: String? = null
}
