package com.ss.android.vc.meeting.basedialog.fullscreen

import java.util.WeakHashMap

/** The full-screen listeners of each page (activity) that shows pad dialogs. */
object FullScreenListeners {
    private val listeners = WeakHashMap<Any, MutableList<FullScreenListener>>()

    @JvmStatic
    @Synchronized
    fun add(page: Any, listener: FullScreenListener) {
        val list = listeners.getOrPut(page) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    @JvmStatic
    @Synchronized
    fun remove(page: Any, listener: FullScreenListener) {
        listeners[page]?.remove(listener)
    }

    /** The page entered or left full screen: its listeners hear it. */
    @JvmStatic
    fun notify(page: Any, fullScreen: Boolean) {
        val list = synchronized(this) { listeners[page]?.toList() } ?: return
        list.forEach { it.onFullScreenChanged(fullScreen) }
    }
}
