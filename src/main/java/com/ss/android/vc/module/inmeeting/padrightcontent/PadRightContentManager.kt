package com.ss.android.vc.module.inmeeting.padrightcontent

import com.ss.android.vc.common.utils.ThreadUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The pad's right side panel: one content at a time; listeners are told when it switches (a view
 * that drew over it hides its popups).
 */
object PadRightContentManager {
    private val listeners = CopyOnWriteArrayList<(PadRightContent) -> Unit>()

    @Volatile
    var current: PadRightContent = PadRightContent.NONE
        private set

    /** Registers the listener (once) and, with content, switches the panel to it. */
    fun switchTo(content: PadRightContent? = null, listener: ((PadRightContent) -> Unit)? = null) {
        if (listener != null) addListener(false, null, listener)
        if (content != null && content != current) {
            current = content
            listeners.forEach { it(content) }
        }
    }

    /**
     * Adds a listener; with notify, it is told the current content once its owner is set up (on
     * the main thread's next turn; a view registers while it is still being built).
     */
    fun addListener(notify: Boolean, content: PadRightContent?, listener: (PadRightContent) -> Unit) {
        if (!listeners.contains(listener)) listeners.add(listener)
        if (notify) ThreadUtils.post(Runnable { if (listeners.contains(listener)) listener(content ?: current) })
    }

    fun removeListener(listener: (PadRightContent) -> Unit) {
        listeners.remove(listener)
    }

    fun unRegister(listener: (PadRightContent) -> Unit) = removeListener(listener)
}
