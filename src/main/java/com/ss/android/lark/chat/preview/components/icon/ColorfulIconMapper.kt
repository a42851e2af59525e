package com.ss.android.lark.chat.preview.components.icon

import com.ss.android.lark.utils.LarkContext

/** Maps colourful icon tokens, such as "calendar_colorful", to the app's icon drawables. */
class ColorfulIconMapper private constructor() {
    /** The drawable of the token, or 0 when the app has none. */
    fun getIconId(token: String): Int {
        val context = LarkContext.getApplication()
        return context.resources.getIdentifier("ud_icon_" + token.replace('-', '_'), "drawable", context.packageName)
    }

    companion object {
        @JvmStatic
        val instance = ColorfulIconMapper()
    }
}
