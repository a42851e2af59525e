package com.ss.android.lark.chat.entity.tag

/** The kind of a tag. */
enum class TagTypeEnum(val value: Int) {
    UNKNOWN_TAG(0),
    EXTERNAL(1),
    BOT(2),
    OFFICIAL(3),
    CUSTOM(4);

    companion object {
        /** The kind of the number; UNKNOWN_TAG for numbers it doesn't know. */
        @JvmStatic
        fun fromValue(value: Int): TagTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN_TAG
    }
}
