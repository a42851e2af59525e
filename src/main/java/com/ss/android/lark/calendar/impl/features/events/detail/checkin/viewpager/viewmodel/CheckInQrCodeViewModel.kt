/*
 * Loads the check-in QR code image for one event and publishes it as an Async state. It uses the
 * same four ids from the shared activity view model that the link page uses, and initData must run
 * first. On success it also builds the text form with CheckInLinkFormatter and stores it in
 * mLinkStr. onLoadImageFailed lets the caller turn a fetched Success into Fail when the image
 * cannot be shown.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel

import androidx.lifecycle.viewModelScope
import com.norriren.arch.jack.Async
import com.norriren.arch.jack.Fail
import com.norriren.arch.jack.Loading
import com.norriren.arch.jack.Success
import com.norriren.arch.jack.Uninitialized
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInQrCodeInfo
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInLinkInfo
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.util.CheckInLinkFormatter
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventService
import com.ss.android.lark.log.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CheckInQrCodeViewModel : CheckInBaseViewModel() {

    private val _qrCodeViewState = MutableStateFlow<Async<CheckInQrCodeInfo>>(Uninitialized)
    private val qrCodeViewState = _qrCodeViewState.asStateFlow()

    // Text form of the check-in info, filled in once the QR code data has loaded
    var mLinkStr = ""

    fun fetchQrCodeData() {
        viewModelScope.launch {
            _qrCodeViewState.value = Loading()
            val response = CalendarEventService.fetchCheckInQrCodeInfo(
                mActivityViewModel.mCalendarId, mActivityViewModel.mUid,
                mActivityViewModel.mOriginalTime, mActivityViewModel.mStartTime)
            // Only the error decides this branch. A response with no error but no data is handled
            // below.
            if (response.error == null) {
                val msg = "fetchQrCodeData success"
                Log.i(TAG, msg)
                val data = response.data
                // Only the image data is required here. Missing link fields are replaced by empty
                // strings instead of failing.
                if (data != null && null != data.mimage_data) {
                    // Success is published before mLinkStr is assigned. Code that reads mLinkStr
                    // when Success arrives depends on this order.
                    _qrCodeViewState.value = Success(CheckInQrCodeInfo(data.mimage_data))
                    val checkInLinkInfo = CheckInLinkInfo(
                        data.mcheck_in_url ?: "",
                        data.mevent_summary ?: "",
                        data.mevent_time ?: "",
                        data.morganizer_name ?: "",
                        data.mrrule ?: ""
                    )
                    // On any failure path mLinkStr keeps its earlier value, which is empty if no
                    // fetch has succeeded.
                    mLinkStr = CheckInLinkFormatter.format(checkInLinkInfo)
                } else {
                    val msg = "fetchQrCodeData success with null data"
                    Log.e(TAG, msg)
                    _qrCodeViewState.value = Fail(Throwable("NullQrcodeImageData"))
                }
            } else {
                val msg = "fetchQrCodeData fail: ${response.error.message}"
                Log.e(TAG, msg)
                _qrCodeViewState.value = Fail(response.error)
            }
        }
    }

    fun getQrCodeViewState(): StateFlow<Async<CheckInQrCodeInfo>> {
        return qrCodeViewState
    }

    /**
     * Replaces whatever state is current, including Success, so observers switch to the error
     * display.
     */
    fun onLoadImageFailed() {
        val msg = "onLoadImageFailed"
        Log.e(TAG, msg)
        _qrCodeViewState.value = Fail(Throwable("LoadImageFailed"))
    }

    companion object {
        private const val TAG = "CheckInQrCodeViewModel"
    }
}
