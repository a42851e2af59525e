package com.bytedance.ee.bear.document.offline.base

import com.alibaba.fastjson.JSONObject

/**
 * The offline answer a document page gets when its data could not be handed over: whether it may
 * try again, with a message and data; its string is the JSON the page reads.
 */
class OfflineResultModel(val retry: Boolean, val message: String, val data: String) {
    override fun toString(): String =
        JSONObject().fluentPut("retry", retry).fluentPut("message", message).fluentPut("data", data).toJSONString()
}
