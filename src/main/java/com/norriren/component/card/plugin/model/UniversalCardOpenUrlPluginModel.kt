package com.norriren.component.card.plugin.model

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.norriren.framework.apiplugin.annotation.LKRequiredParam
import com.norriren.framework.apiplugin.common.LKBaseRequestModel
import com.norriren.framework.apiplugin.common.LKBaseResponseModel

/** The models of "msgCardOpenUrl": the URL to open and the tag of the element it came from. */
class UniversalCardOpenUrlPluginModel {
    @Keep
    class UniversalCardOpenUrlRequestModel : LKBaseRequestModel() {
        @LKRequiredParam
        @JSONField(name = "url")
        var url: String? = null

        @JSONField(name = "tag")
        var tag: String? = null
    }

    @Keep
    class UniversalCardOpenUrlResponseModel : LKBaseResponseModel()
}
