package com.ss.android.lark.chat.chatwindow.chat.v2.plugin.menu.view.content

import android.view.View
import android.widget.PopupWindow

/**
 * A popup window shown at a place on screen; animStyle 1 uses the system's dialog animation.
 */
class AnimPopupWindow(contentView: View, width: Int, height: Int, focusable: Boolean, animStyle: Int) :
    PopupWindow(contentView, width, height, focusable) {

    init {
        isOutsideTouchable = true
        if (animStyle == 1) animationStyle = android.R.style.Animation_Dialog
    }

    fun show(anchor: View, gravity: Int, x: Int, y: Int) {
        showAtLocation(anchor, gravity, x, y)
    }
}
