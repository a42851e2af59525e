package com.bytedance.ee.bear.document.offline.base.datapage

import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.log.Logger

/**
 * The answer to an offline data command: code and message (JsResult), the data read, if any, and
 * its page; its string is the JSON the document page reads.
 */
class OfflineResultModelV2(val code: Int, val message: String, val data: String, val page: Int) {
    var url: String = ""

    constructor(read: CalendarPushFlows) : this(JsResult.SUCCESS.code, JsResult.SUCCESS.message, read.data, read.page) {
        url = read.url
    }

    /** The lengths of the fields, for a report when the answer is too large to build; also logged. */
    fun printAndGetFieldsLengthInfo(tag: String): String {
        val info = "message: ${message.length} data: ${data.length} url: ${url.length}"
        Logger.info(tag, info)
        return info
    }

    override fun toString(): String = JSONObject().fluentPut("code", code).fluentPut("message", message)
        .fluentPut("data", data).fluentPut("page", page).toJSONString()
}
