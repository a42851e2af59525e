package com.ss.android.lark.mail.impl.utils

/**
 * The background colour of a letter avatar, the same for the same name.
 */
object AvatarColorUtils {
    private val PALETTE = intArrayOf(
        0xFF3370FF.toInt(), 0xFF34C724.toInt(), 0xFFFF8800.toInt(), 0xFF7F3BF5.toInt(), 0xFFF54A45.toInt(), 0xFF14C0FF.toInt()
    )

    @JvmStatic
    fun getColor(key: String?): Int = PALETTE[Math.floorMod((key ?: "").hashCode(), PALETTE.size)]
}
