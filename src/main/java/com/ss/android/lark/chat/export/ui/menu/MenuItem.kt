package com.ss.android.lark.chat.export.ui.menu

import android.graphics.drawable.Drawable
import android.view.View

/** An entry of a message's menu (the list form of the menu): what it shows and its callbacks. */
class MenuItem private constructor(builder: Builder) {
    val type: Int = builder.type
    val group: Int = builder.group
    val textColor: Int = builder.textColor
    val badge: String? = builder.badge
    val iconSize: Int = builder.iconSize
    val text: String? = builder.text
    val icon: Drawable? = builder.icon
    val itemClickCallback: ClickCallback? = builder.clickCallback
    val reactionCallback: ReactionCallback? = builder.reactionCallback

    /** The entry's state, presses and taps, as the menu asks them. */
    interface ClickCallback {
        fun isDisabled(): Boolean

        fun onPressDown()

        fun onPressUp()

        fun isClickIntercepted(isChecked: Boolean): Boolean

        fun setItemControl(itemControl: ItemControl)

        fun bindView(view: View, isChecked: Boolean)
    }

    /** How an action tells its entry that its work started and is done. */
    interface ItemControl {
        fun operateStart()

        fun operateDone()
    }

    /** Told when a reaction of the reaction row (an item whose text is the reaction key) is tapped. */
    interface ReactionCallback {
        fun onItemClicked(item: MenuItem)
    }

    class Builder internal constructor() {
        internal var type = 0
        internal var group = 0
        internal var textColor = 0
        internal var badge: String? = null
        internal var iconSize = 0
        internal var text: String? = null
        internal var icon: Drawable? = null
        internal var clickCallback: ClickCallback? = null
        internal var reactionCallback: ReactionCallback? = null

        fun setType(type: Int) = apply { this.type = type }

        fun setGroup(group: Int) = apply { this.group = group }

        fun setTextColor(textColor: Int) = apply { this.textColor = textColor }

        fun setBadge(badge: String?) = apply { this.badge = badge }

        fun setIconSize(iconSize: Int) = apply { this.iconSize = iconSize }

        fun setText(text: String?) = apply { this.text = text }

        fun setIcon(icon: Drawable?) = apply { this.icon = icon }

        fun setItemClickCallback(callback: ClickCallback) = apply { this.clickCallback = callback }

        fun setReactionCallback(callback: ReactionCallback) = apply { this.reactionCallback = callback }

        fun build(): MenuItem = MenuItem(this)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
