package com.ss.android.lark.calendar.impl.features.calendarview.main.controller

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate

/**
 * How far a calendar view is scrolled from today, in days: the main page shows the way back to
 * today from it. Listeners hear each change.
 */
class ScrollProgressController {
    fun interface Listener {
        fun onProgress(currentDate: CalendarDate?, progress: Float, offset: Float)
    }

    var currentDate: CalendarDate? = null
        private set
    var progress = 0f
        private set
    var offset = 0f
        private set
    var animating = false
        private set
    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun updateCurrentDate(date: CalendarDate) {
        currentDate = date
        notifyListeners()
    }

    /** [progress] days from today; [animating] while the view still moves. */
    fun updateProgress(animating: Boolean, progress: Float) {
        this.animating = animating
        this.progress = progress
        notifyListeners()
    }

    /** The view settled [offset] days from today. */
    fun updateOffset(offset: Float) {
        this.offset = offset
        notifyListeners()
    }

    private fun notifyListeners() {
        listeners.forEach { it.onProgress(currentDate, progress, offset) }
    }
}
