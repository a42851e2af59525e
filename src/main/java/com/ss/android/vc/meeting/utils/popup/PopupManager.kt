/*
 * Tracks shown popups in one shared set with weak keys, so a popup that is otherwise unreachable
 * drops out. dismissAll closes the ones still showing.
 */
package com.ss.android.vc.meeting.utils.popup

import android.widget.PopupWindow
import java.util.Collections
import java.util.WeakHashMap

/** The meeting's popups that show, so a page change can close them all. */
class PopupManager private constructor() {
    private val popups = Collections.newSetFromMap(WeakHashMap<PopupWindow, Boolean>())

    fun add(popup: PopupWindow) {
        synchronized(popups) { popups.add(popup) }
    }

    fun dismissAll() {
        // The set is copied and cleared under the lock, and the dismiss calls run outside it.
        val all = synchronized(popups) { popups.toList().also { popups.clear() } }
        all.forEach { if (it.isShowing) it.dismiss() }
    }

    companion object {
        private val INSTANCE = PopupManager()

        @JvmStatic
        fun getInstance(): PopupManager = INSTANCE
    }
}
