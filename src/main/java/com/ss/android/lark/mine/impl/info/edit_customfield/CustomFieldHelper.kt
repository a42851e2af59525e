package com.ss.android.lark.mine.impl.info.edit_customfield

import org.json.JSONObject

/**
 * Reads a custom field's stored value: a text field stores {"text": ..}; a link field stores
 * {"link": {"title", "url"}, "web_link": {"title", "url"}}.
 */
object CustomFieldHelper {
    class Item(val title: String?, val url: String?)

    class LinkValue(val item: Item?, val webItem: Item?)

    class Value(val item: Item?)

    @JvmStatic
    fun parseLinkValue(value: String?): LinkValue {
        val json = parse(value) ?: return LinkValue(null, null)
        return LinkValue(item(json.optJSONObject("link")), item(json.optJSONObject("web_link")))
    }

    @JvmStatic
    fun parseValue(value: String?): Value {
        val json = parse(value)
        val text = json?.optString("text", null) ?: value
        return Value(text?.let { Item(it, null) })
    }

    private fun item(json: JSONObject?): Item? = json?.let { Item(it.optString("title", null), it.optString("url", null)) }

    private fun parse(value: String?): JSONObject? =
        if (value.isNullOrEmpty()) null else runCatching { JSONObject(value) }.getOrNull()
}
