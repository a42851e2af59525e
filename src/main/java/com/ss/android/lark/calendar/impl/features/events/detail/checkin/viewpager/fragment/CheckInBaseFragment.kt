package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.norriren.arch.jack.Async
import com.norriren.arch.jack.Fail
import com.norriren.arch.jack.Loading
import com.norriren.arch.jack.Success
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInActivityViewModel
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel.CheckInBaseViewModel
import com.ss.android.lark.calendar.impl.framework.widget.CalendarLoadingView
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * A tab of the check-in page, shown with the view binding [VB] and showing states of type [S].
 * Once its view exists, its view model gets the page's event instance, the tab follows the
 * view model's state (the loading view while loading or failed, the state once loaded) and
 * starts the first load.
 */
abstract class CheckInBaseFragment<VB, S> : Fragment() {
    var binding: VB? = null

    fun viewBinding(): VB? = binding

    fun setViewBinding(viewBinding: VB?) {
        binding = viewBinding
    }

    open fun clearViewCache() {}

    open fun findCachedView(resId: Int): View? = view?.findViewById(resId)

    abstract fun getStatsViewModel(): CheckInBaseViewModel

    abstract fun fetchStats()

    abstract fun getStatsViewState(): StateFlow<Async<S>>

    abstract fun getLoadingView(): CalendarLoadingView?

    abstract fun showState(state: S)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getStatsViewModel().initData(ViewModelProvider(requireActivity()).get(CheckInActivityViewModel::class.java))
        viewLifecycleOwner.lifecycleScope.launch {
            getStatsViewState().collect { state ->
                when (state) {
                    is Loading -> getLoadingView()?.showLoading()
                    is Success -> showState(state())
                    is Fail -> getLoadingView()?.showFailed()
                    else -> {}
                }
            }
        }
        fetchStats()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
