/*
 * Holds one preload setting as Gson maps it from JSON keys of the same names; every field may be
 * missing and then stays null. Two items are equal when all four fields are equal, with nulls
 * equal to each other.
 */
package com.ss.android.lark.browser.biz.webapp

import com.google.gson.annotations.SerializedName

class WebPreloadItem {
    @SerializedName("tag")
    val tag: String? = null

    @SerializedName("preloadUrl")
    val preloadUrl: List<String>? = null

    @SerializedName("regex")
    val regex: String? = null

    @SerializedName("interval")
    val interval: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebPreloadItem) return false

        if (tag != other.tag) return false
        // List equality compares the URLs element by element and in order.
        if (preloadUrl != other.preloadUrl) return false
        if (regex != other.regex) return false
        if (interval != other.interval) return false

        return true
    }

    override fun hashCode(): Int {
        // tag, preloadUrl and regex may be null here; a null field hashes to 0.
        // equals accepts nulls in all fields.
        var result = tag?.hashCode() ?: 0
        result = 31 * result + (preloadUrl?.hashCode() ?: 0)
        result = 31 * result + (regex?.hashCode() ?: 0)
        // Fields are combined in the same order, multiplying by 31, so items that equals treats as
        // equal get the same hash.
        result = 31 * result + (interval?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebPreloadItem(tag=$tag, preloadUrl=$preloadUrl, regex=$regex, interval=$interval)"
    }
}
