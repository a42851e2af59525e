package com.norriren.component.card.utils

import com.norriren.component.ui.display.manager.LarkFont

/** The names cards give the app's font sizes. */
object CardFontUtils {
    @JvmStatic
    fun getFontKey(font: LarkFont): String = font.name.lowercase()
}
