/*
 * Loads the instance's check-in counts from CalendarEventService into one state flow that the
 * stats tab collects. fetchStatsData starts a single load. While the tab is resumed, a job loads
 * again after each pause, until the tab's pause cancels it. Each load reads the instance from
 * mActivityViewModel, which the base fragment sets through initData before the first load.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel

import androidx.lifecycle.viewModelScope
import com.norriren.arch.jack.Async
import com.norriren.arch.jack.Fail
import com.norriren.arch.jack.Loading
import com.norriren.arch.jack.Success
import com.norriren.arch.jack.Uninitialized
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInStatsState
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The check-in counts of the event instance. While the stats tab is shown they are loaded again
 * every [REFRESH_MILLIS], as attendees keep checking in.
 */
class CheckInStatsViewModel : CheckInBaseViewModel() {
    private val state = MutableStateFlow<Async<CheckInStatsState>>(Uninitialized)
    private var refreshJob: Job? = null

    val statsViewState: StateFlow<Async<CheckInStatsState>>
        get() = state

    fun fetchStatsData() {
        viewModelScope.launch { load() }
    }

    fun onStatsFragmentResume() {
        // Cancelling any earlier job first keeps a single refresh loop running, even if resume is
        // called twice.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            while (isActive) {
                delay(REFRESH_MILLIS)
                load()
            }
        }
    }

    fun onStatsFragmentPause() {
        refreshJob?.cancel()
        refreshJob = null
    }

    private suspend fun load() {
        // Once counts are shown, refreshes keep them rather than flashing the loading view. A
        // failed refresh still replaces them with Fail.
        if (state.value !is Success) {
            state.value = Loading()
        }
        val response = CalendarEventService.fetchCheckInStats(
            mActivityViewModel.mCalendarId, mActivityViewModel.mUid,
            mActivityViewModel.mOriginalTime, mActivityViewModel.mStartTime)
        val data = response.data
        state.value = if (response.error == null && data != null) {
            // Missing fields become counts of 0 and an empty url, so a partial reply still counts
            // as a success.
            Success(CheckInStatsState(data.mchecked_in_count ?: 0, data.mtotal_count ?: 0, data.mstats_url ?: ""))
        } else {
            Fail(response.error ?: Throwable("NullStatsData"))
        }
    }

    companion object {
        const val REFRESH_MILLIS = 10_000L
    }
}
