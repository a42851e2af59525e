package com.ss.android.lark.chat.chatwindow.biz.component

import android.app.Activity
import android.view.View
import androidx.lifecycle.LiveData
import com.ss.android.lark.chatwindow.model.ChatWindowViewModel
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chatwindow.model.init.ChatWindowData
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

    /** Whether the component stays for the window's whole life. */
    open fun isPersistent(): Boolean = false

    /** The component's view once it is attached. */
    fun getComponentView(): View? = contentView

    fun getView(): View? = contentView

    /** The chat window's shared state. */
    fun getViewModel(): ChatWindowViewModel = getViewModel(ChatWindowViewModel.KEY, ChatWindowViewModel::class.java)

    /** The data the chat window opened with, once it has it. */
    fun getChatWindowLiveData(): LiveData<ChatWindowData> = getViewModel().chatWindowData

    /** The chat as the keyboard's state changes with it. */
    fun getKeyboardStateLiveData(): LiveData<Chat> = getViewModel().keyboardState

    fun getHostActivity(): Activity? = getActivity()

    /** Goes back as the window's back press does. */
    fun performBack() {
        getActivity()?.onBackPressed()
    }
}
