/*
 * Loads a calendar's info for CalendarInfoFragment. Each Load sets a loading state and asks the
 * SDK for all the user's calendars off the main thread. It then picks the calendar with calendarId
 * and publishes either its info or a retryable error through innerUIState.
 */
package com.ss.android.lark.calendar.impl.features.calendars.info

import androidx.lifecycle.viewModelScope
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsRequest
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.norriren.arch.jack.UiState
import com.ss.android.lark.calendar.impl.features.calendars.info.calendarmvi.BaseViewModel
import com.ss.android.lark.calendar.impl.features.calendars.info.textconfig.TextConfig
import com.ss.android.lark.calendar.impl.features.calendars.info.textconfig.TextConfigColorSizeBold
import com.ss.android.lark.calendar.impl.features.common.propertyconfig.TextResFactory
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.utils.UIHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A calendar's info ([calendarId], shown under [calendarName]): its owner, as the user's calendars
 * from the server give it; a calendar the server doesn't give is an error that can be retried.
 */
class CalendarInfoViewModel(private val calendarId: String, private val calendarName: String) :
    BaseViewModel<CalendarInfoViewModel.Load, CalendarInfoViewModel.Info>() {
    object Load : Action2()

    class Info(val name: TextConfig, val owner: TextConfigColorSizeBold) : UiData()

    /**
     * The state starts as loading with no data, so the first render shows neither an error nor
     * info.
     */
    override val initUIState: UiState<Info> = UiState(null, isLoading = true)

    override fun reduce(action: Load) {
        innerUIState.value = UiState(null, isLoading = true)
        viewModelScope.launch {
            // The blocking send runs on Dispatchers.IO; the result returns to viewModelScope, on
            // the main thread, before the state is set.
            val response = withContext(Dispatchers.IO) {
                SdkSender.syncSendMayError(Command.GET_ALL_CALENDARS, GetAllCalendarsRequest.Builder()) { GetAllCalendarsResponse.ADAPTER.decode(it) }
            }
            // A missing response body, map or entry each gives null and leads to the error branch.
            val calendar = response.data?.calendars?.get(calendarId)
            innerUIState.value = if (calendar == null) {
                // The server's display message wins; without one, the not-found text is shown.
                // Both cases offer retry.
                val hint = response.error?.displayMsg ?: UIHelper.getString(R.string.Calendar_Info_NotFound)
                UiState(null, error = CommonErr.PictureAndHintWithRetryErr(TextResFactory.fromString(hint), R.drawable.illustration_empty_neutral_no_file))
            } else {
                // The owner id fills the string's format argument, or an empty string when it is
                // absent. The name comes from calendarName, not from the server.
                val owner = TextResFactory.fromString(UIHelper.getString(R.string.Calendar_Info_Owner).format(calendar.calendar_owner_id ?: ""))
                UiState(Info(TextConfig(calendarName, UIHelper.getColor(R.color.lkui_B500)), TextConfigColorSizeBold(owner, UIHelper.getColor(R.color.text_caption), 14, false)))
            }
        }
    }
}
