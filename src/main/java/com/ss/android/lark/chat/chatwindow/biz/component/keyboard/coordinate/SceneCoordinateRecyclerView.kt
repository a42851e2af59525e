package com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The chat's message list, tagged with its class so that the keyboard animation finds it in its container. */
class SceneCoordinateRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    init {
        tag = SceneCoordinateRecyclerView::class.java
    }
}
