package com.ss.android.lark.passport.base.core.util

import com.alibaba.fastjson.JSONObject

/** Parses passport JSON into classes; null when there is nothing or it doesn't parse. */
object JsonParseUtil {
    @JvmStatic
    fun <T> parseObject(json: JSONObject?, type: Class<T>): T? =
        try {
            json?.toJavaObject(type)
        } catch (e: Exception) {
            null
        }
}
