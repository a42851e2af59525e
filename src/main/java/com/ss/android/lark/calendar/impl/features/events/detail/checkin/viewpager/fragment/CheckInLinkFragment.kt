/*
 * Shows the check-in link as text in a frame, with a loading view laid over it. The base fragment
 * drives the tab: it gives the view model the page's instance, collects the link state and then
 * calls fetchStats. showState hides the loading view and fills the text with the formatted link.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.norriren.arch.jack.Async
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInLinkInfo
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.util.CheckInLinkFormatter
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel.CheckInBaseViewModel
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel.CheckInLinkViewModel
import com.ss.android.lark.calendar.impl.framework.widget.CalendarLoadingView
import kotlinx.coroutines.flow.StateFlow

/**
 * The link tab of the check-in page: the text that shares the check-in link.
 */
class CheckInLinkFragment : CheckInBaseFragment<TextView, CheckInLinkInfo>() {
    private val viewModel by viewModels<CheckInLinkViewModel>()
    private var loadingView: CalendarLoadingView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The text view is the binding, which the base fragment clears in onDestroyView.
        val text = TextView(inflater.context).also { binding = it }
        return android.widget.FrameLayout(inflater.context).apply {
            addView(text)
            addView(CalendarLoadingView(inflater.context).also { loadingView = it })
        }
    }

    override fun getStatsViewModel(): CheckInBaseViewModel = viewModel

    /**
     * Starts the load. The base fragment calls this after it has begun collecting the state.
     */
    override fun fetchStats() = viewModel.fetchLinkData()

    override fun getStatsViewState(): StateFlow<Async<CheckInLinkInfo>> = viewModel.getLinkViewState()

    override fun getLoadingView(): CalendarLoadingView? = loadingView

    override fun showState(state: CheckInLinkInfo) {
        // The loading view was added after the text and so covers it; it is hidden once the data
        // has loaded.
        loadingView?.visibility = View.GONE
        binding?.text = CheckInLinkFormatter.format(state)
    }
}
