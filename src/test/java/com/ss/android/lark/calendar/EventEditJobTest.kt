/*
 * Drives the event editor through the day view and the detail page, with fake SDK handlers that
 * are registered per test and removed after it. Each test signs in u37, who owns calendar "mine"
 * and can see "shared". The day always holds one instance, "Review", and every save request is
 * kept in saved. The helpers open the day view at 17:30 and draw its grid, follow started
 * activities, create a new event by a long press, and search the latest dialog for a text. Another
 * helper serves My AI for a user. The tests cover room choice and the conflict dialog, scrolling
 * at the end of the day, rooms kept across recreation, the inline My AI flow and its onboarding,
 * editing an existing event, and loading group members.
 */
package com.ss.android.lark.calendar

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarBuilding
import com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.CalendarResource
import com.bytedance.lark.pb.calendar.v1.CheckResourcesConflictRequest
import com.bytedance.lark.pb.calendar.v1.CheckResourcesConflictResponse
import com.bytedance.lark.pb.calendar.v1.DayInstancesLayout
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsRequest
import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsResponse
import com.bytedance.lark.pb.calendar.v1.GetBuildingsResponse
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.bytedance.lark.pb.calendar.v1.GetEventAttendeesForCopyV2Response
import com.bytedance.lark.pb.calendar.v1.GetInstanceRelatedInfoRequest
import com.bytedance.lark.pb.calendar.v1.GetInstanceRelatedInfoResponse
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutRequest
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutResponse
import com.bytedance.lark.pb.calendar.v1.InstanceLayout
import com.bytedance.lark.pb.calendar.v1.PullEventGroupsSimpleAttendeeListResponse
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventRequest
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventResponse
import com.bytedance.lark.pb.im.v1.GetMyAIVisibilityResponse
import com.bytedance.lark.pb.im.v1.PullMyAIInfoResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.view.SingleDayInstanceLayout
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.viewmodel.SingleDayViewModelImpl
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.ss.android.lark.calendar.impl.features.common.utils.event.EventIdentity
import com.ss.android.lark.calendar.impl.features.events.detail.EventDetailActivity
import com.ss.android.lark.calendar.impl.features.events.detail.notes.model.EventDetailNoteState
import com.ss.android.lark.calendar.impl.features.events.edit.EditEventActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.util.AttendeeGroupUtils
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAiViewModel
import com.ss.android.lark.calendar.impl.features.meetingroom.append.MeetingRoomAppendFragment
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.guidemgr.core.manager.GuideDataManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.onboarding.MyAIOnBoardingActivity
import com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage
import com.ss.android.lark.pb.calendarevents.CreateMyAIEventTaskRequest
import com.ss.android.lark.pb.calendarevents.CreateMyAIEventTaskResponse
import com.ss.android.lark.pb.calendarevents.GetNotesInfoResponse
import com.ss.android.lark.pb.calendarevents.MyAICalendarEventInfo
import com.ss.android.lark.pb.calendarevents.NotesInfo
import com.ss.android.lark.pb.entities.DocType
import com.ss.android.lark.pb.office_ai_inline.FetchQuickActionResponse
import com.ss.android.lark.pb.office_ai_inline.QuickAction
import com.ss.android.lark.pb.improto.Command as PassThrough
import com.squareup.wire.WireEnum
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The event editor as the day view and the detail page open it: a new event at the slot pressed, in
 * the user's own calendar, with a room from the server's list, saved only once the user agrees to its
 * booking, and the user's MyAI offered in its empty title, answering a prompt of its panel with the
 * event; the user's event edited with its title, attendees, rooms and notes from the server, its
 * rooms checked against other bookings than its own, saved as itself.
 */
@RunWith(RobolectricTestRunner::class)
class EventEditJobTest {
    /**
     * Today's Julian day; the times below are derived from it.
     */
    private val today = CalendarDate().julianDay
    /**
     * 17:30 today (17 × 60 + 30 minutes), in seconds.
     */
    private val halfPastFive = CalendarDate().setJulianDay(today).apply { dayMinutes = 17 * 60 + 30 }.timeInSeconds
    /**
     * "Review" is based at 17:30 and runs 19:00 to 20:00: 5400 and 9000 seconds after 17:30.
     */
    private val review = CalendarEventInstance.Builder().event_id("e1").calendar_id("mine").key("k1").original_time(halfPastFive).summary("Review")
        .start_time(halfPastFive + 5400).end_time(halfPastFive + 9000).start_day(today).end_day(today).is_all_day(false).build()
    /**
     * The last save request decoded by the handler; it stays null until the editor saves.
     */
    private var saved: SaveCalendarEventRequest? = null
    private val registered = mutableListOf<WireEnum>()

    /**
     * Records each command so that stop() can unregister every handler registered here.
     */
    private fun register(command: WireEnum, answer: Sdk.CommandHandler) {
        registered.add(command)
        Sdk.getInstance().registerHandler(command, answer)
    }

    @After
    fun stop() = registered.forEach { Sdk.getInstance().unregisterHandler(it) }

    @Before
    fun start() {
        // Signs in u37, the owner of "mine".
        signIn("u37", "t37", "s37")
        register(Command.GET_ALL_CALENDARS) {
            // Two primary calendars, "shared" owned by u9 and "mine" owned by u37; a new event is
            // expected in "mine".
            GetAllCalendarsResponse.Builder().calendars(mapOf("shared" to "u9", "mine" to "u37").mapValues { (id, user) ->
                Calendar.Builder().id(id).user_id(user).type(Calendar.Type.PRIMARY).build() }).build().encode()
        }
        register(Command.GET_DAYS_INSTANCES) { GetDaysInstancesResponse.Builder().instances(listOf(review)).build().encode() }
        register(Command.GET_INSTANCES_LAYOUT) {
            // Lays "Review" out at 79 on the vertical scale, four units tall, for any requested
            // day.
            GetInstancesLayoutResponse.Builder().days_instance_layout(listOf(DayInstancesLayout.Builder().layout_day(GetInstancesLayoutRequest.ADAPTER.decode(it).day)
                .instances_layout(listOf(InstanceLayout.Builder().id(EventIdentity.getInstanceKey(review)).x_offset(0).y_offset(79).width(100).height(4).build())).build())).build().encode()
        }
        register(Command.SAVE_CALENDAR_EVENT) {
            saved = SaveCalendarEventRequest.ADAPTER.decode(it)
            // The save answers with an empty response.
            SaveCalendarEventResponse(null).encode()
        }
    }

    /** The day view opened at half past five (an hour above it shows), its grid drawn. */
    private fun openDay(): Pair<CalendarActivity, SingleDayInstanceLayout> {
        // Opens at 17:30 with the target-time flag set; the helper's comment notes that an hour
        // above it shows.
        val page = Robolectric.buildActivity(CalendarActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CalendarActivity::class.java)
            .putExtra(CalendarActivity.KEY_DATE, "$halfPastFive").putExtra(CalendarActivity.KEY_TO_TARGET_TIME, true)).setup().get()
        // Waits for "Review" to load, then measures, lays out and draws the grid so touches hit
        // real positions.
        awaitThat { (page.singleDayView!!.viewModel as SingleDayViewModelImpl).dayInstances[today]?.size == 1 }
        val grid = page.singleDayView!!.getChildAt(0) as SingleDayInstanceLayout
        grid.measure(1000, 2400)
        grid.layout(0, 0, 1000, 2400)
        grid.draw(Canvas(Bitmap.createBitmap(1000, 2400, Bitmap.Config.ARGB_8888)))
        return page to grid
    }

    /** The page that [from] started, opened. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * The editor of a new event, opened by a long press at 17:36 (an hour of 50 dp below the top's
     * 16:30): the event is from the quarter hour, 17:30.
     */
    private fun newEvent(): EditEventActivity {
        val (page, grid) = openDay()
        // 1.1 hours of 50 dp below the grid's top space; the doc comment works this out to 17:36.
        val y = grid.topSpace + 1.1f * 50 * grid.resources.displayMetrics.density
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, y, 0))
        // Holding past the long-press timeout turns the press into creating an event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 500f, y, 0))
        return follow(page, EditEventActivity::class.java)
    }

    /** The view showing [text] in the My AI panel (a dialog), if it shows. */
    private fun panel(text: String): View? {
        // Depth-first search of the view tree for a TextView whose text equals text exactly.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Only the latest dialog is searched, and only while it is showing.
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it) }
    }

    /** The user's My AI, on, as the server gives it, offering one quick action in its panel. */
    private fun serveMyAI(user: String) {
        // Starts the global flag sync, then turns on My AI's main switch for the user and waits
        // until the user's cache holds it.
        FeatureGatingModule.getGlobalFeatureGatingService().startSync()
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.my_ai.main_switch" to true), user)
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache(user, "_normal_fg").contains("lark.my_ai.main_switch") }
        // Serves visibility on, a My AI named "Aily" and one quick action, "Plan a meeting".
        register(Command.GET_MY_AI_VISIBILITY) { GetMyAIVisibilityResponse.Builder().visible(true).build().encode() }
        register(Command.PULL_MY_AI_INFO) { PullMyAIInfoResponse.Builder().my_ai(PullMyAIInfoResponse.MyAI.Builder().id("9").name("Aily").build()).build().encode() }
        register(PassThrough.LARK_OFFICE_AI_INLINE_FETCH_QUICK_ACTION) {
            FetchQuickActionResponse.Builder().actions(listOf(QuickAction.Builder().id("q1").name("Plan a meeting").build())).build().encode()
        }
    }

    @Test
    fun aLongPressCreatesTheEventThereInTheUsersCalendarAndABookedRoomIsSavedOnlyOnceAgreed() {
        register(Command.GET_BUILDINGS) {
            fun building(weight: Int, room: String) = CalendarBuilding.Builder().weight(weight)
                .resources(listOf(CalendarResource.Builder().calendar_id("room-$room").name("Room $room").build())).build()
            // Room 2 is in a building of weight 1 and Room 1 in one of weight 5, so Room 1 is
            // expected first.
            GetBuildingsResponse.Builder().buildings(listOf(building(1, "2"), building(5, "1"))).build().encode()
        }
        // Every conflict check reports room-1 as booked.
        register(Command.CHECK_RESOURCES_CONFLICT) { CheckResourcesConflictResponse.Builder().conflict_calendar_ids(listOf("room-1")).build().encode() }
        val editor = newEvent()

        // The room row opens one page of the server's rooms, the heaviest building's first; a tap adds the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.findViewById<View>(R.id.meeting_room_layout).performClick()
        awaitThat { editor.supportFragmentManager.fragments.any { it is MeetingRoomAppendFragment } }
        // The room list is the first child of the fragment's root view.
        val rooms = (editor.supportFragmentManager.fragments.filterIsInstance<MeetingRoomAppendFragment>().single().view as ViewGroup).getChildAt(0) as ViewGroup
        awaitThat { rooms.childCount == 2 }
        assertEquals(listOf("Room 1", "Room 2"), (0 until 2).map { (rooms.getChildAt(it) as TextView).text.toString() })
        // Tapping Room 1 adds it and closes the room page.
        rooms.getChildAt(0).performClick()
        assertTrue(editor.supportFragmentManager.fragments.none { it is MeetingRoomAppendFragment })

        editor.binding.summaryEdit.setText("Weekly")
        // Saving with a booked room shows a dialog naming that room, and nothing is saved before
        // the user agrees.
        editor.binding.saveBtn.performClick()
        awaitThat { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Room 1", shadowOf(dialog).message.toString())
        assertEquals(null, saved)

        // Agreeing saves the event and closes the editor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitThat { editor.isFinishing }
        // Saved in "mine" from 17:30 to 18:30 with the room, as created by the long press.
        assertEquals(listOf("mine", "Weekly", halfPastFive, halfPastFive + 3600, listOf("room-1")),
            saved!!.let { listOf(it.calendar_id, it.summary, it.start_time, it.end_time, it.resource_calendar_ids) })
    }

    @Test
    fun aLateHourScrollsTheGridToTheEndOfTheDayNotPastIt() {
        val (page, grid) = openDay()
        val hour = 50 * grid.resources.displayMetrics.density
        // The grid is made twelve hours tall, then scrolled towards 23:30, which lies past what
        // can scroll into view.
        grid.layout(0, 0, 1000, (12 * hour).toInt())
        grid.scrollToTime(CalendarDate().setJulianDay(today).apply { dayMinutes = 23 * 60 + 30 }.timeInSeconds * 1000)
        // The day ends at the grid's bottom, so a long press an hour above it is at 23:00.
        val y = 11 * hour + 1
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 500f, y, 0))
        // The editor's first time, in milliseconds, is expected to be 23:00 today.
        assertEquals(CalendarDate().setJulianDay(today).apply { dayMinutes = 23 * 60 }.timeInSeconds * 1000,
            shadowOf(page).nextStartedActivity.getLongArrayExtra(EditEventActivity.KEY_TIMES)!![0])
    }

    @Test
    fun aRoomPickedStaysWhenTheEditorIsMadeAnew() {
        register(Command.GET_BUILDINGS) {
            GetBuildingsResponse.Builder().buildings(listOf(CalendarBuilding.Builder().weight(1)
                .resources(listOf(CalendarResource.Builder().calendar_id("room-1").name("Room 1").build())).build())).build().encode()
        }
        // An editor opened with no extras.
        val window = Robolectric.buildActivity(EditEventActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditEventActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        window.get().findViewById<View>(R.id.meeting_room_layout).performClick()
        awaitThat { window.get().supportFragmentManager.fragments.any { it is MeetingRoomAppendFragment } }
        val page = window.get().supportFragmentManager.fragments.filterIsInstance<MeetingRoomAppendFragment>().single().view as ViewGroup
        val rooms = page.getChildAt(0) as ViewGroup
        awaitThat { rooms.childCount == 1 }
        rooms.getChildAt(0).performClick()

        // Recreating the activity keeps the ViewModel, so the picked room must still be in its
        // room list.
        val editor = window.recreate().get()
        assertEquals(listOf("room-1"), ViewModelProvider(editor)[EventEditViewModel::class.java].meetingRoomViewModel.rooms.map { it.attendeeCalendarId })
    }

    @Test
    fun theEmptyTitleOffersTheUsersMyAIWhosePanelSendsAPromptForTheEventAndShowsTheAnswerOrTheRefusal() {
        // the user's My AI, on (and its onboarding done)
        serveMyAI("u37")
        // Marks the My AI onboarding guide as seen, so the entry is expected to lead to the panel
        // and not to the onboarding.
        GuideDataManager.getInstance().setShown("global_my_ai_init_guide")
        val asked = mutableListOf<CreateMyAIEventTaskRequest>()
        register(Command.CREATE_MY_AI_EVENT_TASK) {
            // refused the first time; then MyAI has put the event together
            if (synchronized(asked) { asked.add(CreateMyAIEventTaskRequest.ADAPTER.decode(it)); asked.size } == 1) throw ErrorResult(500, "busy")
            CreateMyAIEventTaskResponse.Builder().stage(CalendarMyAIInlineStage.STAGE_DONE)
                .event_info(MyAICalendarEventInfo.Builder().summary("Sync with Ann").build()).build().encode()
        }
        val editor = newEvent()
        // The inline AI view model, read later for the answer's content.
        val ai = ViewModelProvider(editor)[EventEditViewModel::class.java].inlineAIViewModel as InlineAiViewModel

        val entry = editor.binding.summaryPlaceholderLayout
        // The title's placeholder layout gets a second child, the My AI entry, once My AI is found
        // on.
        awaitThat { entry.childCount == 2 && entry.getChildAt(1).visibility == View.VISIBLE }
        val hint = (entry.getChildAt(1) as TextView).text as SpannedString
        assertTrue(hint.toString().endsWith("Create with Aily"))
        // The hint must hold exactly one clickable span; calling it opens the panel.
        hint.getSpans(0, hint.length, ClickableSpan::class.java).single().onClick(entry.getChildAt(1))
        awaitThat { panel("Plan a meeting") != null }
        panel("Plan a meeting")!!.performClick()
        // The first prompt fails, and the panel shows the error text "busy".
        awaitThat { panel("busy") != null }
        panel("Plan a meeting")!!.performClick()
        // The retry succeeds: the answer's summary reaches the UI state and the error text is
        // gone.
        awaitThat { ai.uiState.value.content == "Sync with Ann" && panel("busy") == null }

        assertEquals(2, asked.size)
        // Every task id starts with the user's id and a dash.
        assertTrue(asked.all { it.mtask_id.startsWith("u37-") })
        // The prompt is the quick action's name, the event id is empty for a new event, and the
        // times are the event's 17:30 to 18:30.
        assertEquals(listOf("Plan a meeting", "", halfPastFive, halfPastFive + 3600), asked[1].let { listOf(it.mprompt, it.mevent_id, it.mstart_time, it.mend_time) })

        // a title hides the entry
        editor.binding.summaryEdit.setText("Weekly")
        awaitThat { entry.getChildAt(1).visibility == View.GONE }
    }

    @Test
    fun aNewUsersStartOnTheMyAIOnboardingOpensTheEditorsMyAIPanel() {
        // a user new to My AI (the guides seen are kept per user)
        signIn("u56", "t56", "s56")
        serveMyAI("u56")
        val editor = newEvent()
        val entry = editor.binding.summaryPlaceholderLayout
        awaitThat { entry.childCount == 2 && entry.getChildAt(1).visibility == View.VISIBLE }
        val hint = (entry.getChildAt(1) as TextView).text as SpannedString
        hint.getSpans(0, hint.length, ClickableSpan::class.java).single().onClick(entry.getChildAt(1))

        // the onboarding the entry opened (with its listener), and its Start
        val app = RuntimeEnvironment.getApplication()
        var onboarding: Intent? = null
        // Walks the started intents until one carries the onboarding callback binder. The found
        // intent is kept, so later retries don't lose it.
        awaitThat {
            onboarding = onboarding ?: generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.extras?.getBinder(MyAIOnBoardingActivity.EXTRA_CALLBACK) != null }
            onboarding != null
        }
        val page = Robolectric.buildActivity(MyAIOnBoardingActivity::class.java, onboarding).setup().get()
        page.findViewById<View>(R.id.myai_onboarding_start).performClick()
        // Start closes the onboarding, and the panel then opens in the editor.
        assertTrue(page.isFinishing)
        awaitThat { panel("Plan a meeting") != null }
    }

    @Test
    fun theUsersEventIsEditedFromItsDetailWithItsTitleAttendeesRoomsAndNotesAndSavedAsItself() {
        // Copying the attendees gives one group, "Team", and two individuals: Ann and the room
        // "Room 1".
        register(Command.GET_EVENT_ATTENDEES_FOR_COPY_V2) {
            fun attendee(id: String, name: String, room: Boolean = false) =
                CalendarEventAttendee.Builder().attendee_calendar_id(id).display_name(name).is_resource(room).build()
            GetEventAttendeesForCopyV2Response.Builder().group_attendees(listOf(attendee("g1", "Team")))
                .individual_attendees(listOf(attendee("a1", "Ann"), attendee("room-1", "Room 1", true))).build().encode()
        }
        register(Command.PULL_EVENT_GROUPS_SIMPLE_ATTENDEE_LIST) {
            PullEventGroupsSimpleAttendeeListResponse.Builder().group_members(mapOf("g1" to "team")).build().encode()
        }
        register(Command.GET_ATTENDEES_BY_CHATTER_IDS) {
            // Two blank attendees, which the test later counts as the members of g1.
            GetAttendeesByChatterIdsResponse.Builder().attendees(List(2) { CalendarEventAttendee.Builder().build() }).build().encode()
        }
        var asked: GetInstanceRelatedInfoRequest? = null
        // Records the related-info request and answers with notes titled "Notes" that are in
        // notes.
        register(Command.GET_INSTANCE_RELATED_INFO) {
            asked = GetInstanceRelatedInfoRequest.ADAPTER.decode(it)
            GetInstanceRelatedInfoResponse.Builder().in_notes_fg(true)
                .notes_info(NotesInfo.Builder().token("doc1").doc_type(DocType.DOCX).title("Notes").url("u1").build()).build().encode()
        }
        // Loading the notes again gets their new title.
        register(Command.GET_NOTES_INFO) {
            GetNotesInfoResponse.Builder().notes_info(NotesInfo.Builder().token("doc1").doc_type(DocType.DOCX).title("Notes v2").url("u1").build()).build().encode()
        }
        var checked: CheckResourcesConflictRequest? = null
        // Records the room conflict check and reports no conflicts.
        register(Command.CHECK_RESOURCES_CONFLICT) {
            checked = CheckResourcesConflictRequest.ADAPTER.decode(it)
            CheckResourcesConflictResponse.Builder().build().encode()
        }
        val (page, grid) = openDay()
        val cell = (page.singleDayView!!.viewModel as SingleDayViewModelImpl).dayInstances[today]!!.single().renderer.bounds
        // A short press and release on the cell's centre opens its detail page.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.exactCenterX(), cell.exactCenterY(), 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, cell.exactCenterX(), cell.exactCenterY(), 0))
        val detail = follow(page, EventDetailActivity::class.java)
        awaitThat { detail.editButton.visibility == View.VISIBLE }
        detail.editButton.performClick()
        val editor = follow(detail, EditEventActivity::class.java)
        val viewModel = ViewModelProvider(editor)[EventEditViewModel::class.java]

        assertEquals("Review", editor.binding.summaryEdit.text.toString())
        val notes = viewModel.notesFeature!!
        // The notes title shows the reloaded "Notes v2", not the first "Notes".
        awaitThat { editor.binding.notesTitle.text.toString() == "Notes v2" }
        // Attendee names list the group before the individuals, and the room does not appear among
        // them.
        assertEquals("Team, Ann", editor.binding.attendeeList.text.toString())
        val rooms = editor.findViewById<RecyclerView>(R.id.meeting_room_list)
        // The room list only creates its rows once measured and laid out.
        rooms.measure(1000, 1000)
        rooms.layout(0, 0, 1000, 1000)
        assertEquals("Room 1", (rooms.getChildAt(0) as TextView).text.toString())
        assertEquals(listOf("g1"), viewModel.attendeeManager!!.getViewModel().groupMembers.value.keys.toList())
        assertEquals(2, viewModel.attendeeManager!!.getViewModel().groupMembers.value["g1"]!!.size)
        // Related info is asked for "Review" by its calendar, key and start time (19:00).
        assertEquals("mine/k1/${halfPastFive + 5400}", asked!!.let { "${it.calendar_id}/${it.key}/${it.instance_start_time}" })
        assertTrue((notes.notesRepository().noteState.value as EventDetailNoteState.EventDetailNoteSuccess).isInNotes)

        editor.binding.saveBtn.performClick()
        awaitThat { editor.isFinishing }
        // The room is checked against other events than this one's own booking.
        assertEquals(listOf(listOf("room-1"), "e1", halfPastFive), checked!!.let { listOf(it.resource_calendar_ids, it.event_id, it.original_time) })
        // Saved in the same calendar under the same key, with its title and room unchanged.
        assertEquals(listOf("mine", "k1", "Review", listOf("room-1")), saved!!.let { listOf(it.calendar_id, it.key, it.summary, it.resource_calendar_ids) })
    }

    @Test
    fun eachGroupsMembersAreLoadedAsTheServerGivesThem() {
        val members = mapOf("g1" to listOf("Ann", "Bob"), "g2" to listOf("Cy"))
        register(Command.GET_ATTENDEES_BY_CHATTER_IDS) {
            // Answers each requested group with its members from the map, in order, with ids
            // formed as "u-" plus the name.
            GetAttendeesByChatterIdsResponse.Builder().attendees(GetAttendeesByChatterIdsRequest.ADAPTER.decode(it).chatter_ids.flatMap { group ->
                members.getValue(group).map { name -> CalendarEventAttendee.Builder().attendee_calendar_id("u-$name").display_name(name).build() } }).build().encode()
        }
        // Loading two groups is expected to give each group its own members, in the server's
        // order.
        val loaded = runBlocking { AttendeeGroupUtils.loadGroupAttendees(listOf("g1", "g2")) }
        assertEquals(members, loaded.mapValues { (_, attendees) -> attendees.map { it.attendee.displayName } })
        assertEquals(listOf("u-Ann", "u-Bob"), loaded.getValue("g1").map { it.id })
    }
}
