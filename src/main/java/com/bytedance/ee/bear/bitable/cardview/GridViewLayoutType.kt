package com.bytedance.ee.bear.bitable.cardview

/**
 * How a grid view lays out its records, as the page numbers it, with the tag the session keeps.
 */
enum class GridViewLayoutType(val value: Int, val tag: String) {
    TABLE(0, "table"),
    CARD(1, "card");

    companion object {
        /** The layout numbered value; null for a number the client doesn't know. */
        @JvmStatic
        fun fromInt(value: Int): GridViewLayoutType? = values().firstOrNull { it.value == value }
    }
}
