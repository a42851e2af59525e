package com.bytedance.ee.util.json

import com.alibaba.fastjson.JSON

/**
 * JSON text of objects, as the documents' page reads it.
 */
object JsonUtils {
    @JvmStatic
    fun toJsonString(value: Any?): String = JSON.toJSONString(value)

    @JvmStatic
    fun toJson(value: Any?): String = toJsonString(value)
}
