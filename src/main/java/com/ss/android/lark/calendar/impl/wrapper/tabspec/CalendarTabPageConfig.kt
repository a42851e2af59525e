/*
 * Describes the calendar tab of the main window: its key, native type, title, icon from local
 * resources, and a page Fragment. The page builds a single-day view in each onCreateView and backs
 * it with a SingleDayViewModelImpl kept by the fragment's ViewModelProvider, so the model outlives
 * any one view of the fragment. A resume tells the current view it is visible. When the view is
 * destroyed, its event helper is paused and the reference is dropped.
 */
package com.ss.android.lark.calendar.impl.wrapper.tabspec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.fragment.SingeDayView
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.viewmodel.SingleDayViewModelImpl
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabPageConfig

/** The calendar tab of the main window: "Calendar", with the local calendar icon; its page is the user's day view. */
class CalendarTabPageConfig : TabItem {
    override fun tabKey(): String = "calendar"

    override fun tabAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    /**
     * Each call builds a new config object, and each createPage call builds a new Page.
     */
    override fun pageConfig(): TabPageConfig = object : TabPageConfig {
        override fun titleResId(): Int = R.string.Lark_Search_Calendar

        override fun createPage(): Fragment = Page()
    }

    override fun iconConfig(): TabIconConfig = object : TabIconConfig {
        override fun nameResId(): Int = R.string.Lark_Search_Calendar

        override fun iconRes(): Int = R.drawable.ud_icon_tab_calendar_colorful

        override fun iconColorRes(): Int = R.color.colorful_blue

        override fun useRemoteIcon(): Boolean = false
    }

    /** The single-day view of the selected day (today at first), as the calendar page shows it. */
    class Page : Fragment() {
        /**
         * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment
         * has no view; the private setter keeps those two places the only writers.
         */
        var dayView: SingeDayView? = null
            private set

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val calendarApp = CalendarApp.get()
            // The provider calls the factory only when this fragment has no SingleDayViewModelImpl
            // yet, so init() runs once per fragment, not once per recreated view.
            val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SingleDayViewModelImpl(calendarApp).also { it.init() } as T
            }).get(SingleDayViewModelImpl::class.java)
            return SingeDayView(inflater.context).also {
                // Passes viewLifecycleOwner, the lifecycle of this view rather than of the
                // fragment, together with the model shared across views.
                it.setViewModel(viewModel, viewLifecycleOwner, calendarApp, null)
                dayView = it
            }
        }

        override fun onResume() {
            super.onResume()
            dayView?.onVisibilityChanged(true)
        }

        override fun onDestroyView() {
            // The helper is paused while the view still exists, and before super, which finishes
            // tearing the view down.
            dayView?.pauseEventHelper()
            dayView = null
            super.onDestroyView()
        }
    }
}
