package com.ss.android.lark.export.icon

import com.ss.android.lark.utils.LarkContext

/** Maps design-system icon tokens, such as "chat_outlined", to the app's icon drawables. */
class UDIconMapper private constructor() {
    /** The drawable of the token, or 0 when the app has none. */
    fun getIconId(token: String): Int {
        val context = LarkContext.getApplication()
        return context.resources.getIdentifier(token.replace('-', '_'), "drawable", context.packageName)
    }

    companion object {
        @JvmStatic
        val instance = UDIconMapper()
    }
}
