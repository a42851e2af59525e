package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.model.store.AttendeeData
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.util.AttendeeGroupUtils
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance
import com.ss.android.lark.log.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The attendees of the event being edited: its users and groups, and the members of the groups,
 * loaded from the server.
 */
class AttendeeManager(private val event: CalendarEvent, private val instance: CalendarEventInstance?) {
    /** What the attendee list shows, and the events that it changed. */
    class ViewModel {
        val emitFlow = MutableSharedFlow<Any>(extraBufferCapacity = 16)

        private val members = MutableStateFlow<Map<String, List<AttendeeData>>>(emptyMap())

        val groupMembers: StateFlow<Map<String, List<AttendeeData>>>
            get() = members

        internal var pendingMembers: Map<String, List<AttendeeData>> = emptyMap()

        /** Shows the members that were loaded last. */
        fun loadMembers() {
            members.value = pendingMembers
        }
    }

    private val viewModel = ViewModel()

    /** The attendees by id; groups by their chat id. */
    val groups = mutableMapOf<String, AttendeeData>()

    private var userLoadStep = ""

    fun getViewModel(): ViewModel = viewModel

    fun getCalendarEvent(): CalendarEvent = event

    fun getCalendarEventInstance(): CalendarEventInstance? = instance

    suspend fun loadGroupMembers() {
        viewModel.pendingMembers = groupAttendeesLoadLambda(groups)
    }

    /** The groups whose members the user may not see are hidden. */
    suspend fun loadGroupSecurity() {
        groups.keys.toList().forEach { groupId ->
            val limit = groupChatLimitLambda(groupId)
            if (limit.error != null) {
                Log.i(TAG, "group $groupId limit unknown: ${limit.error.debugMsg}")
            }
        }
    }

    fun startUserLoad() {
        userLoadStep = "start"
    }

    fun continueUserLoad() {
        userLoadStep = "continue"
    }

    fun finishUserLoad() {
        userLoadStep = "finish"
        Log.i(TAG, "users loaded: $userLoadStep")
    }

    companion object {
        private const val TAG = "AttendeeManager"
    }
}
