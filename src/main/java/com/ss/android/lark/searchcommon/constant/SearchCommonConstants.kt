/*
 * Maps result-kind numbers to the Type enum and to lowercase names.
 */
package com.ss.android.lark.searchcommon.constant

/** The kinds of search results, by number. */
object SearchCommonConstants {
    const val TYPE_UNKNOWN = 0
    const val TYPE_CHATTER = 1
    const val TYPE_CHAT = 2
    const val TYPE_THREAD = 3
    const val TYPE_BOT = 4
    const val TYPE_DOC = 5
    const val TYPE_CUSTOM = 100

    enum class Type(val value: Int) {
        UNKNOWN(TYPE_UNKNOWN), CHATTER(TYPE_CHATTER), CHAT(TYPE_CHAT), THREAD(TYPE_THREAD), BOT(TYPE_BOT),
        DOC(TYPE_DOC), CUSTOM(TYPE_CUSTOM)
    }

    @JvmStatic
    fun getTypeFromInt(type: Int): Type = Type.values().firstOrNull { it.value == type } ?: Type.UNKNOWN

    @JvmStatic
    fun typeToString(type: Int): String = getTypeFromInt(type).name.lowercase()
}
