/*
 * Saves a day-view event at a dragged time. saveEvent sends the event's calendar, key and summary,
 * with the new start and end seconds, to the SDK on the IO dispatcher, logs the outcome and
 * reports to the Callback given to setCallback. A failure also shows the server's message as a
 * toast when an activity is at hand. release cancels the pending save and drops the callback.
 */
package com.ss.android.lark.calendar.impl.features.calendarview

import android.app.Activity
import android.widget.Toast
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventRequest
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventResponse
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves an event that was dragged in a day view to its new time, and tells the view whether it
 * was saved.
 */
class EventInteractionHelper(
    private val scope: CoroutineScope,
    private val calendarApp: CalendarApp,
    private val activityProvider: () -> Activity?
) {
    interface Callback {
        fun onSaveSuccess()

        fun onSaveFailed()
    }

    private var callback: Callback? = null
    /**
     * Only the latest launch is kept. A new save doesn't cancel an earlier one, so release cancels
     * just the last.
     */
    private var saveJob: Job? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun saveEvent(instance: CalendarEventInstance, startSeconds: Long, endSeconds: Long) {
        saveJob = scope.launch {
            val builder = SaveCalendarEventRequest.Builder()
                .calendar_id(instance.calendarId).key(instance.key).summary(instance.summary)
                .start_time(startSeconds).end_time(endSeconds)
            val response = withContext(Dispatchers.IO) {
                SdkSender.syncSendMayError(Command.SAVE_CALENDAR_EVENT, builder) { SaveCalendarEventResponse.ADAPTER.decode(it) }
            }
            Log.i(TAG, "saveEvent ${calendarApp.userId} ${instance.key}: ${response.error ?: "ok"}")
            if (response.error == null) {
                callback?.onSaveSuccess()
            } else {
                // The toast needs an activity; with none, the failure reaches only the callback.
                activityProvider()?.let { Toast.makeText(it, response.error.displayMsg ?: "", Toast.LENGTH_SHORT).show() }
                callback?.onSaveFailed()
            }
        }
    }

    fun release() {
        saveJob?.cancel()
        // With the callback dropped, a result that still arrives after release reaches no one.
        callback = null
    }

    companion object {
        private const val TAG = "EventInteractionHelper"
    }
}
