package com.bytedance.ee.bear.bitable.card.model.enums

/** The kind of a record's table, by the name the page's data gives it. */
enum class ETableType(val value: String) {
    NORMAL("normal"),
    CARD("card");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ETableType? = values().firstOrNull { it.value == value }
    }
}
