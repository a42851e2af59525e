package com.ss.android.lark.export.icon

import com.ss.android.lark.jxlh.R

/** The app's drawables of the design system's icon keys that links name. */
object UdIconMapper {
    private val icons = mapOf(
        "link" to R.drawable.ud_icon_file_round_link_colorful,
        "doc" to R.drawable.ud_icon_tab_drive_colorful,
        "chat" to R.drawable.ud_icon_tab_chat_colorful,
        "calendar" to R.drawable.ud_icon_tab_calendar_colorful,
        "mail" to R.drawable.ud_icon_tab_mail_colorful
    )

    /** The drawable of [udIcon]; 0 when the app has none. */
    @JvmStatic
    fun getIconResId(udIcon: String?): Int = icons[udIcon] ?: 0
}
