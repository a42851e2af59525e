/*
 * Runs the event editor. It adds the edit layout into the root layout, takes the start and end
 * times from the intent, and wires the meeting room section, the MyAI controller and the save
 * button. For an existing event it fills the summary, has the view model load the event, and keeps
 * the attendee and notes views in step with the view model's flows. Saving goes through the
 * meeting room check first. Only the check's next action saves; it then closes the page with
 * RESULT_OK, or shows a returned error as a toast.
 */
package com.ss.android.lark.calendar.impl.features.events.edit

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.calendar.impl.databinding.CalendarRootBinding
import com.ss.android.lark.calendar.impl.databinding.EventEditBinding
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.EventEditInlineAIController
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.EventContext
import com.ss.android.lark.calendar.impl.features.events.edit.feature.main.widget.MyAIEditTextPlaceholderLayout
import com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting.MeetingRoomSection
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeature
import com.ss.android.lark.calendar.impl.features.events.edit.widget.DividerController
import com.ss.android.lark.calendar.impl.features.events.edit.widget.EditFragmentController
import com.ss.android.lark.calendar.impl.features.events.webinar.navigation.FragmentSwitcherImpl
import com.ss.android.lark.calendar.impl.features.meetingroom.base.MeetingRoomChecker
import com.ss.android.lark.calendar.impl.framework.components.CalendarBaseActivity
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.MyAiManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The event editor: the event's summary (with the MyAI entry while it is empty), its meeting rooms
 * (added on a page over the editor) and MyAI; an event that exists already ([KEY_EVENT]) shows its
 * title and loads its attendees, rooms and meeting notes. Saving checks that the rooms are free
 * first; booked rooms are saved only once the user agrees.
 */
class EditEventActivity : CalendarBaseActivity(), NotesFeature.Host {
    lateinit var binding: EventEditBinding
        private set

    lateinit var meetingRoomSection: MeetingRoomSection
        private set

    lateinit var inlineAIController: EventEditInlineAIController
        private set

    private val viewModel: EventEditViewModel by viewModels()
    private val checker = MeetingRoomChecker()
    private var startTime = 0L
    private var endTime = 0L
    private lateinit var switcher: FragmentSwitcherImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calendar_root)
        // The first child of the content frame is the calendar_root layout. The fragment switcher
        // uses its binding, and the editor's own layout is inserted as its first child.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val rootBinding = CalendarRootBinding.bind(root)
        binding = EventEditBinding.inflate(layoutInflater)
        (root as ViewGroup).addView(binding.root, 0)
        // Missing times default to the next full hour, lasting one hour. For example, at 14:20
        // with no extra the event runs from 15:00 to 16:00. A single time gives one hour from that
        // time.
        val times = intent.getLongArrayExtra(KEY_TIMES) ?: LongArray(0)
        startTime = times.getOrNull(0) ?: nextHour()
        endTime = times.getOrNull(1) ?: startTime + HOUR_MILLIS
        switcher = FragmentSwitcherImpl(this, supportFragmentManager, rootBinding)
        val fragmentController = EditFragmentController(switcher)
        meetingRoomSection = MeetingRoomSection(binding.eventEditDetail, this, viewModel.meetingRoomViewModel,
            fragmentController, DividerController(emptyList()))
        // Rooms are reset to empty only on a fresh start, so a recreated activity keeps the rooms
        // its view model still holds.
        if (savedInstanceState == null) viewModel.meetingRoomViewModel.setRooms(emptyList(), true)
        inlineAIController = EventEditInlineAIController(binding, this)
        inlineAIController.initView()
        binding.saveBtn.setOnClickListener { save() }
        val event = intent.getSerializableExtra(KEY_EVENT) as? CalendarEvent
        event?.let {
            binding.summaryEdit.setText(it.summary)
            // The view model takes the start in seconds, as do the MyAI context, the save and the
            // room check below.
            viewModel.loadEvent(it, startTime / 1000, this)
            lifecycleScope.launch { viewModel.attendees.collect { list -> binding.attendeeList.text = list.joinToString { a -> a.displayName ?: "" } } }
            lifecycleScope.launch { viewModel.notesFeature!!.notesEvents.collect { notes -> binding.notesTitle.text = notes.title } }
        }
        showMyAIEntry(event)
    }

    /**
     * The MyAI entry in the empty title, while MyAI is on for the user: its tap opens the panel for
     * the event as it is being edited.
     */
    private fun showMyAIEntry(event: CalendarEvent?) {
        val entry = binding.summaryPlaceholderLayout
        entry.setPlaceholderConfig(MyAIEditTextPlaceholderLayout.PlaceholderConfig.Builder().withOnClickPlaceholder {
            viewModel.inlineAIViewModel.openPanel(EventContext().apply {
                eventId = event?.serverId ?: ""
                startTime = this@EditEventActivity.startTime / 1000
                endTime = this@EditEventActivity.endTime / 1000
                attendees = viewModel.attendees.value
            })
        })
        // The title flow starts from the current summary, so an existing event's filled-in title
        // hides the entry from the start.
        val title = MutableStateFlow(binding.summaryEdit.text.toString())
        binding.summaryEdit.doAfterTextChanged { title.value = it.toString() }
        val myAI = MyAiManager.getInstance().getMyAIService()
        lifecycleScope.launch {
            // The entry shows the MyAI name only while MyAI is on, its info has a name and the
            // summary is empty; in any other case it is hidden. combine runs again whenever any of
            // the three flows changes, and typing updates the title flow.
            combine(myAI.getEnabledFlow(), myAI.getAiInfoFlow(), title) { on, info, text -> info?.name?.takeIf { on && text.isEmpty() } }
                .collect { name -> if (name != null) entry.showPlaceholder(name) else entry.hidePlaceholder() }
        }
    }

    /** The meeting notes' toasts; loading shows none. */
    override fun toastController(): NotesFeature.ToastController = object : NotesFeature.ToastController {
        override fun showLoading(key: String, textRes: Int) {}

        override fun hideLoading(key: String) {}

        override fun showToast(key: String, textRes: Int, iconRes: Int) {
            UDToast.show(this@EditEventActivity, textRes, iconRes)
        }
    }

    /** Back closes the page opened over the editor first. */
    override fun onBackPressed() {
        // While the switcher shows a page, back hides that page instead of leaving the editor.
        if (switcher.getCurrentFragment() != null) {
            switcher.hideFragment()
        } else {
            super.onBackPressed()
        }
    }

    private fun save() {
        // Without an attendee manager, the room check gets no server id and an original time of 0.
        val event = viewModel.attendeeManager?.getCalendarEvent()
        // The check takes times in seconds. The save runs only from nextAction; cancelAction does
        // nothing, so the user stays in the editor.
        checker.checkMeetingRoom(this, viewModel.meetingRoomViewModel.rooms, startTime / 1000, endTime / 1000, event?.serverId, event?.originalTime ?: 0, null,
            nextAction = {
                lifecycleScope.launch {
                    val error = viewModel.save(binding.summaryEdit.text.toString(), startTime / 1000, endTime / 1000)
                    if (error == null) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        UDToast.show(this@EditEventActivity, error)
                    }
                }
            },
            cancelAction = {})
    }

    /**
     * Adds an hour, then zeroes the minutes and everything below. So 14:20:05 becomes 15:00:00,
     * and 23:30 rolls over to 00:00 on the next day.
     */
    private fun nextHour(): Long = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    companion object {
        const val KEY_TIMES = "event_times"
        const val KEY_EVENT = "event"
        /**
         * One hour in milliseconds, the default length of an event.
         */
        private const val HOUR_MILLIS = 60 * 60 * 1000L
    }
}
