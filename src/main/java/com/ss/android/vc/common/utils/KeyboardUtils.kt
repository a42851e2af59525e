/*
 * Keeps one keyboard watcher per activity in a shared map, created by from and dropped when its
 * last listener is removed. The watcher registers as a global-layout listener on the decor view
 * when the first listener arrives. On each layout it measures how much of the root view lies below
 * the visible window frame to decide whether the keyboard shows. Listeners hear only changes of
 * that shown state.
 */
package com.ss.android.vc.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver

/** Watches a window's visible height to tell when the soft keyboard shows or hides. */
class KeyboardUtils private constructor(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    fun interface KeyboardStateListener {
        fun onKeyboardStateChanged(shown: Boolean, height: Int)
    }

    private val listeners = mutableListOf<KeyboardStateListener>()
    private var shown = false

    fun addListener(listener: KeyboardStateListener) {
        // Checks emptiness before adding, so registration happens once, for the first listener; a
        // listener already present is not added twice.
        if (listeners.isEmpty()) activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: KeyboardStateListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Removing the map entry releases the activity reference, and a later from builds a
            // new watcher.
            instances.remove(activity)
        }
    }

    override fun onGlobalLayout() {
        val decor = activity.window.decorView
        val rect = android.graphics.Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        // The height of the root view hidden below the visible frame.
        val height = decor.rootView.height - rect.bottom
        // Example: root 2000 px, visible bottom 1200 hides 800 > 400, so the keyboard shows with
        // height 800; a 100 px gap stays under one fifth and counts as hidden.
        val nowShown = height > decor.rootView.height / 5
        if (nowShown != shown) {
            shown = nowShown
            // Iterates a copy so a listener may remove itself during the callback; a hidden
            // keyboard reports height 0.
            listeners.toList().forEach { it.onKeyboardStateChanged(nowShown, if (nowShown) height else 0) }
        }
    }

    companion object {
        private val instances = mutableMapOf<Activity, KeyboardUtils>()

        @JvmStatic
        fun from(activity: Activity): KeyboardUtils = instances.getOrPut(activity) { KeyboardUtils(activity) }

        /** The watcher of the activity the view shows in. */
        @JvmStatic
        fun from(view: View): KeyboardUtils = from(ViewUtils.findActivity(view.context)!!)

        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            // Only a focused view supplies the window token to hide from; with nothing focused the
            // call does nothing.
            val view = activity?.currentFocus ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
