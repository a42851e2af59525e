package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.icon

import com.ss.android.lark.export.entity.preview.UDIcon

/** The colour an icon is drawn in, with the icon's key. */
class ColorIcon(val key: String?, val color: String?) {
    companion object {
        @JvmStatic
        fun from(icon: UDIcon): ColorIcon = ColorIcon(icon.key, icon.color)
    }
}
