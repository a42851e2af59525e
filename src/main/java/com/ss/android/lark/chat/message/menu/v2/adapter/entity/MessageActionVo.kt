package com.ss.android.lark.chat.message.menu.v2.adapter.entity

import android.graphics.drawable.Drawable

/**
 * An action entry of the panel: its title, the label it shows, icon and style (1 a list row, 5 a
 * cell of the top row, 6 a cell of the bottom row), and its sub-entries.
 */
class MessageActionVo private constructor(builder: Builder) : ActionVoEntity() {
    val title: String = builder.title
    val label: String = builder.label
    val icon: Drawable? = builder.icon
    val style: Int = builder.style
    val iconSize: Int = builder.iconSize
    val badge: String? = builder.badge
    val iconColor: Int = builder.iconColor
    val listener: ActionVoListener? = builder.listener
    val children: List<MessageActionVo> = builder.children

    /** Whether the action may run now; a tap on an entry that may not tells the user why. */
    val isChecked: Boolean = builder.checked

    class Builder(internal val title: String, internal val label: String) {
        internal var icon: Drawable? = null
        internal var style: Int = 1
        internal var iconSize: Int = 0
        internal var badge: String? = null
        internal var iconColor: Int = 0
        internal var listener: ActionVoListener? = null
        internal var children: List<MessageActionVo> = emptyList()
        internal var checked: Boolean = true

        fun setIcon(icon: Drawable?) = apply { this.icon = icon }

        fun setStyle(style: Int) = apply { this.style = style }

        fun setIconSize(iconSize: Int) = apply { this.iconSize = iconSize }

        fun setBadge(badge: String?) = apply { this.badge = badge }

        fun setIconColor(iconColor: Int) = apply { this.iconColor = iconColor }

        fun setItemControlCallback(listener: ActionVoListener) = apply { this.listener = listener }

        fun setChildren(children: List<MessageActionVo>) = apply { this.children = children }

        fun setChecked(checked: Boolean) = apply { this.checked = checked }

        fun build(): MessageActionVo = MessageActionVo(this)
    }
}
