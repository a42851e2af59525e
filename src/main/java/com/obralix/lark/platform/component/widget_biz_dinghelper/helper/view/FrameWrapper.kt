package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

import android.view.View
import com.obralix.lark.platform.component.widget_floatwindow.FloatWindowHandler
import java.util.Stack

/** The view that shows the floating window's cards, and what it tells of clicks on them. */
interface FrameWrapper {
    interface EllipsizeListener {
        fun onClearClick()
    }

    interface ItemRemovedListener {
        fun onItemRemoved(ordinal: Int)
    }

    val view: View

    fun reset()

    fun removeFirstView()

    fun hasChild(): Boolean

    fun destroy()

    fun onAttach()

    fun onDetach()

    fun onLayout()

    fun addViews(data: Stack<FloatWindowHandler<*>>)

    fun addView(handler: FloatWindowHandler<*>, onTimeout: CloseContract.CloseListener)

    fun addViewAt(handler: FloatWindowHandler<*>, position: Int, onTimeout: CloseContract.CloseListener)

    fun removeViewAt(position: Int)

    fun closeContentView(onTimeout: CloseContract.CloseListener)

    fun setEllipsizeListener(listener: EllipsizeListener?)

    fun setExpandListener(listener: ItemRemovedListener?)

    fun setPadding2(top: Int, hPadding: Int)

    fun post2(run: Runnable?)
}
