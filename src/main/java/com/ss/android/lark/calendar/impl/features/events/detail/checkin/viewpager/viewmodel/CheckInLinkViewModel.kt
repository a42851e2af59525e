/*
 * Loads the check-in link for one event and publishes the result as an Async state. fetchLinkData
 * reads the calendar id, uid, original time and start time from the shared activity view model. It
 * calls the event service in viewModelScope and sets Loading, then Success or Fail, on a flow that
 * getLinkViewState exposes read-only. initData must run first.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel

import androidx.lifecycle.viewModelScope
import com.norriren.arch.jack.Async
import com.norriren.arch.jack.Fail
import com.norriren.arch.jack.Loading
import com.norriren.arch.jack.Success
import com.norriren.arch.jack.Uninitialized
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInLinkInfo
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventService
import com.ss.android.lark.log.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CheckInLinkViewModel : CheckInBaseViewModel() {

    /**
     * Starts as Uninitialized, so observers can tell a page that was never fetched from one that
     * is loading.
     */
    private val _linkViewState = MutableStateFlow<Async<CheckInLinkInfo>>(Uninitialized)
    private val linkViewState = _linkViewState.asStateFlow()

    fun fetchLinkData() {
        // The coroutine is cancelled when the view model is cleared, so no state is set after
        // that.
        viewModelScope.launch {
            _linkViewState.value = Loading()
            val response = CalendarEventService.fetchCheckInLinkInfo(
                mActivityViewModel.mCalendarId, mActivityViewModel.mUid,
                mActivityViewModel.mOriginalTime, mActivityViewModel.mStartTime)
            // Both checks must pass. A response that carries data and also an error still goes to
            // the failure branch.
            if (response.error == null && response.data != null) {
                response.data?.let { data ->
                    val checkInLinkInfo = CheckInLinkInfo(
                        data.mcheck_in_url ?: "",
                        data.mevent_summary ?: "",
                        data.mevent_time ?: "",
                        data.morganizer_name ?: "",
                        data.mrrule ?: ""
                    )
                    // A response without a usable URL is reported as a failure even though the
                    // request itself succeeded.
                    if (checkInLinkInfo.checkInUrl.isEmpty()) {
                        val msg = "empty link url"
                        Log.e(TAG, msg)
                        _linkViewState.value = Fail(Throwable("EmptyLinkUrl"))
                    } else {
                        Log.i(TAG, "fetchLinkData success")
                        _linkViewState.value = Success(checkInLinkInfo)
                    }
                }
            } else {
                val msg = "fetchLinkData fail: ${response.error?.message}"
                Log.e(TAG, msg)
                // When there is no error but data is null, a placeholder Throwable named
                // EmptyLinkData is published.
                _linkViewState.value = Fail(response.error ?: Throwable("EmptyLinkData"))
            }
        }
    }

    fun getLinkViewState(): StateFlow<Async<CheckInLinkInfo>> {
        return linkViewState
    }

    companion object {
        private const val TAG = "CheckInLinkViewModel"
    }
}
