package com.ss.android.lark.chat.chatwindow.biz.component

import android.view.View
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.framework.larkwidget.WidgetComponent

/**
 * A part of the chat window (title bar, banner, keyboard...): a widget with its layout, the
 * components it exports to the others, and the back action of the window.
 */
abstract class ChatBaseComponent : Widget() {
    /** The component's layout; none for a component without a view. */
    open fun getLayoutId(): Int? = null

    /** The components this one exports, by the type the others ask for. */
    open fun getComponentMap(): Map<Class<out WidgetComponent>, WidgetComponent> = emptyMap()

    /** The view that closes the window, where the component has one. */
    open val cancelView: View?
        get() = null

    /** Whether the component offers the window's back action. */
    open val isBackEnabled: Boolean
        get() = false

    final override fun isInitRequired(): Boolean = getLayoutId() != null

    final override fun getLayoutResId(): Int? = getLayoutId()

    final override fun getComponents(): Map<Class<out WidgetComponent>, WidgetComponent>? = getComponentMap()

    /** The component's view once it is attached. */
    fun getComponentView(): View? = contentView

    /** Goes back as the window's back press does. */
    fun performBack() {
        getActivity()?.onBackPressed()
    }
}
