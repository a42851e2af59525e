package com.ss.android.lark.chat.chatwindow.chat.v2.component

import com.ss.android.lark.framework.larkwidget.WidgetComponent

/** A chat window component (which the window's other components can look up) that tells its callbacks (of type T) of what happens in it. */
interface ChatComponent<T> : WidgetComponent {
    /** The callbacks added, in the order added. */
    fun getCallbacks(): List<T>

    fun addCallback(callback: T) = ChatComponentDelegate.addCallback(this, callback)

    fun removeCallback(callback: T) = ChatComponentDelegate.removeCallback(this, callback)

    fun registerCallback(callback: T) = ChatComponentDelegate.addCallback(this, callback)

    /** Keeps a component's callbacks in the list its getCallbacks gives (which must be mutable). */
    object ChatComponentDelegate {
        @JvmStatic
        fun <T> addCallback(component: ChatComponent<T>, callback: T) {
            val callbacks = component.getCallbacks() as MutableList<T>
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }

        @JvmStatic
        fun <T> removeCallback(component: ChatComponent<T>, callback: T) {
            (component.getCallbacks() as MutableList<T>).remove(callback)
        }

        /** Whether anyone listens to the component. */
        @JvmStatic
        fun isCallbackEnabled(component: ChatComponent<*>): Boolean = component.getCallbacks().isNotEmpty()
    }
}
