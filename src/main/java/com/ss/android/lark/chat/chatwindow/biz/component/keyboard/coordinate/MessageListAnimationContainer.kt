package com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the chat's message list that moves with the keyboard: while the keyboard opens
 * (Enter) or closes (Exit) the list is translated, and its children may be drawn outside it.
 */
class MessageListAnimationContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    enum class AnimType {
        Enter,
        Exit,
        None
    }

    var animType: AnimType = AnimType.None
        private set

    fun setAnimType(type: AnimType) {
        animType = type
        clipChildren = type == AnimType.None
    }
}
