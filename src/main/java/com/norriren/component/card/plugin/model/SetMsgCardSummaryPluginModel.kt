/*
 * These are the request and response models of "setMsgCardSummary"; fastjson maps the JSON keys
 * named in @JSONField onto the fields.
 */
package com.norriren.component.card.plugin.model

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.norriren.framework.apiplugin.common.LKBaseRequestModel
import com.norriren.framework.apiplugin.common.LKBaseResponseModel

/** The models of "setMsgCardSummary": the card's summary and its translation's. */
class SetMsgCardSummaryPluginModel {
    @Keep
    class SetMsgCardSummaryRequestModel : LKBaseRequestModel() {
        @JSONField(name = "summary")
        var summary: String? = null

        @JSONField(name = "translateSummary")
        var translateSummary: String? = null
    }

    @Keep
    class SetMsgCardSummaryResponseModel : LKBaseResponseModel()
}
