package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common

/**
 * Tells the views that follow a day grid (its header) where the grid is scrolled: the left-most
 * day shown, as a Julian day with the fraction scrolled past it.
 */
class AssociateScrollHelper {
    private val listeners = ArrayList<(Double) -> Unit>()

    var position: Double = 0.0
        private set

    fun addListener(listener: (Double) -> Unit) {
        listeners.add(listener)
        listener(position)
    }

    fun onScrolled(position: Double) {
        this.position = position
        listeners.forEach { it(position) }
    }
}
