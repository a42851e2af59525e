package com.ss.android.lark.inline.ai.asr

import com.google.gson.JsonParser

/**
 * Reads a quick action's extra map: each value that is JSON (numbers, objects...) as what it
 * holds, others as the plain string; the icon from its "icon" entry.
 */
object QuickActionExtraParser {
    class Icon(val iconKey: String)

    fun parseExtra(extraMap: Map<String, String>?): Map<String, Any?> =
        extraMap.orEmpty().mapValues { (_, value) -> parseValue(value) }

    fun parseIcon(extraMap: Map<String, String>?): Icon = Icon(extraMap?.get("icon").orEmpty())

    private fun parseValue(value: String): Any? {
        val element = runCatching { JsonParser.parseString(value) }.getOrNull() ?: return value
        return when {
            element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> element.asDouble
            element.isJsonPrimitive && element.asJsonPrimitive.isBoolean -> element.asBoolean
            element.isJsonPrimitive -> element.asString
            element.isJsonNull -> null
            else -> element
        }
    }
}
