/*
 * Reads a serialized event instance from the intent. It builds the title and time text, an edit
 * button that starts hidden, and the conflict cell. With an instance, the page hands it to the
 * conflict view model, and it checks off the main thread whether the instance's calendar is the
 * user's primary one before it reveals the edit button. Without an instance, the text stays empty,
 * the button stays hidden, and no listeners are set.
 */
package com.ss.android.lark.calendar.impl.features.events.detail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.calendar.api.entity.EventDetailSource
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.ConflictCellView
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict.ConflictCellImpl
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict.ConflictViewProvider
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.viewmodel.CalendarConflictViewModel
import com.ss.android.lark.calendar.impl.features.events.detail2.main.model.EventDetailData
import com.ss.android.lark.calendar.impl.features.events.detail2.main.model.EventDetailModel
import com.ss.android.lark.calendar.impl.features.events.edit.EditEventActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditNavigator
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance
import com.ss.android.lark.jxlh.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bytedance.lark.pb.calendar.v1.CalendarEvent as PbCalendarEvent

/**
 * The detail page of an event instance (extra [KEY_INSTANCE]): its title and time, the cell of its
 * conflicts with the user's other events, and, for an event in the user's own calendar, the
 * action that edits it.
 */
class EventDetailActivity : BaseFragmentActivity() {
    lateinit var conflictCell: ConflictCellView
        private set

    lateinit var editButton: Button
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val instance = intent.getSerializableExtra(KEY_INSTANCE) as? CalendarEventInstance
        val text = TextView(this)
        if (instance != null) {
            // Times are in seconds and are multiplied by 1000 for DateUtils. All-day instances
            // show only dates, and timed ones show dates and times.
            val flags = if (instance.isAllDay) DateUtils.FORMAT_SHOW_DATE else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
            text.text = "${instance.summary ?: ""}\n${DateUtils.formatDateRange(this, instance.startTime * 1000, instance.endTime * 1000, flags)}"
        }
        conflictCell = ConflictCellView(this)
        // The button stays GONE until the check in the coroutine below finds the primary calendar.
        editButton = Button(this).apply { setText(R.string.Calendar_Common_Edit); visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(editButton)
            addView(conflictCell)
        })
        if (instance != null) {
            // showConflicts must run first, because the click listener sends the event it returns
            // to the edit page.
            val event = showConflicts(instance)
            editButton.setOnClickListener {
                // The !! throws on click if createIntent returns null.
                startActivity(EventEditNavigator.createIntent(this, instance.startTime * 1000, instance.endTime * 1000)!!.putExtra(EditEventActivity.KEY_EVENT, event))
            }
            lifecycleScope.launch {
                // loadPrimaryCalendar makes a server call, so it runs on the IO dispatcher. It
                // also refreshes the shared calendars and can post their change event. The result
                // comes back on the coroutine's own dispatcher.
                val own = withContext(Dispatchers.IO) { CalendarApp.get().mainViewModelService.loadPrimaryCalendar() }
                // The edit button appears only when the user's primary calendar has the same id as
                // the instance's calendar; a failed load leaves it hidden.
                if (own != null && own.id == instance.calendarId) editButton.visibility = View.VISIBLE
            }
        }
    }

    /** Shows the conflicts of [instance]; returns its event. */
    private fun showConflicts(instance: CalendarEventInstance): CalendarEvent {
        // The default provider ties the conflict view model to this activity, so it is retained
        // across recreation.
        val viewModel = ViewModelProvider(this).get(CalendarConflictViewModel::class.java)
        conflictCell.dayView.setOnClickListener { viewModel.dispatch(ConflictCellImpl()) }
        conflictCell.jumpView.setOnClickListener { viewModel.dispatch(ConflictViewProvider(this)) }
        // The collector starts before init below, so it can receive the state that init produces;
        // null states are skipped.
        lifecycleScope.launch {
            viewModel.uiState.collect { info -> info?.let { conflictCell.bind(it) } }
        }
        // The same instance is copied twice: a rust-adapter event, which is returned for the edit
        // page, and a protobuf event. Only the protobuf copy carries end_time.
        val event = CalendarEvent().apply {
            calendarId = instance.calendarId
            key = instance.key
            originalTime = instance.originalTime
            serverId = instance.eventId
            startTime = instance.startTime
            isAllDay = instance.isAllDay
            summary = instance.summary
        }
        val pbEvent = PbCalendarEvent.Builder().calendar_id(instance.calendarId).key(instance.key).original_time(instance.originalTime)
            .start_time(instance.startTime).end_time(instance.endTime).is_all_day(instance.isAllDay).summary(instance.summary).build()
        // The detail model is built as coming from the calendar, with no second event data.
        viewModel.init(EventDetailModel(EventDetailSource.FROM_CALENDAR, EventDetailData(pbEvent, null), event, instance))
        return event
    }

    companion object {
        const val KEY_INSTANCE = "event_instance"
    }
}
