package com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.tabview

import com.ss.android.lark.calendar.arch.submodule.ContainerViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.submodel.commondata.CommonDataSubModelApi
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier

/**
 * The tab of the list view: today's day that it names, whether the page shows, and the way back
 * to today ([scrollToTodayEvent]).
 */
class TabViewModel(private val container: ContainerViewModel) {
    var todayDay: Int = 0
        private set
    var pageShown = false
        private set
    val scrollToTodayEvent = EventNotifier<Any>()

    /** Reads today again ([animate]: the tab may animate the change). */
    fun refreshTab(animate: Boolean) {
        todayDay = container.getService(CommonDataSubModelApi::class.java)?.getTodayDate()?.julianDay ?: todayDay
    }

    fun onPageShow() {
        pageShown = true
        refreshTab(false)
    }

    fun scrollToToday() {
        scrollToTodayEvent.post(Unit)
    }
}
