package com.ss.android.lark.utils

import com.alibaba.fastjson.JSON

/** An object as a string that two equal objects share: a string as it is, else its JSON. */
object ObjectStringUtil {
    @JvmStatic
    fun stringify(value: Any?): String = when (value) {
        null -> ""
        is String -> value
        else -> JSON.toJSONString(value)
    }
}
