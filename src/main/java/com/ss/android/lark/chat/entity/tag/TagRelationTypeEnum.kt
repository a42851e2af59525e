package com.ss.android.lark.chat.entity.tag

/** How the tagged one relates to the viewer. */
enum class TagRelationTypeEnum(val value: Int) {
    UNKNOWN_RELATION(0),
    SAME_TENANT(1),
    OTHER_TENANT(2);

    companion object {
        /** The relation of the number; UNKNOWN_RELATION for numbers it doesn't know. */
        @JvmStatic
        fun fromValue(value: Int): TagRelationTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN_RELATION
    }
}
