package com.bytedance.ee.util.string

/**
 * String helpers that count characters by code point, so a character outside the BMP (an emoji)
 * is never split.
 */
object StringUtil {
    /** The code points from start (inclusive) to end (exclusive), clamped to the string. */
    @JvmStatic
    fun subString(s: String, start: Int, end: Int): String {
        val count = s.codePointCount(0, s.length)
        val from = start.coerceIn(0, count)
        val to = end.coerceIn(from, count)
        return s.substring(s.offsetByCodePoints(0, from), s.offsetByCodePoints(0, to))
    }
}
