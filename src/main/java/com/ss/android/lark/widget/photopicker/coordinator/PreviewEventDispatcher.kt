package com.ss.android.lark.widget.photopicker.coordinator

import android.app.Activity
import android.graphics.drawable.Drawable
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The events of one preview page, handed to the parts that listen; also holds the drawable of the
 * photo shown now, which the exit animation starts from.
 */
class PreviewEventDispatcher private constructor() {
    fun interface Listener {
        fun onEvent(event: PreviewEvent)
    }

    companion object {
        private val dispatchers = WeakHashMap<Activity, PreviewEventDispatcher>()

        @JvmStatic
        fun of(activity: Activity): PreviewEventDispatcher =
            synchronized(dispatchers) { dispatchers.getOrPut(activity) { PreviewEventDispatcher() } }
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    var currentPhotoDrawable: Drawable? = null

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun dispatch(event: PreviewEvent) {
        listeners.forEach { it.onEvent(event) }
    }
}
