package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.calendar.impl.features.events.edit.widget.EditFragmentController
import com.ss.android.lark.calendar.impl.features.meetingroom.append.MeetingRoomAppendFragment
import com.ss.android.lark.calendar.impl.framework.components.CalendarBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The base of the event editor's meeting-room section: it refreshes the section with each state
 * of the view model, and opens the page to add rooms when the view model asks for it.
 */
abstract class EasterEggStatistics(
    val hostActivity: CalendarBaseActivity,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    val viewModel: MeetingRoomViewModel,
    private val fragmentController: EditFragmentController
) {
    val roomAdapter = MeetingRoomAdapter()

    init {
        // Dispatched, not run at once, so the section is fully built before its first refresh.
        scope.launch(Dispatchers.Main) { viewModel.roomState.collect { refresh(it) } }
        scope.launch(Dispatchers.Main) { viewModel.addRoomClicks.collect { fragmentController.show(MeetingRoomAppendFragment()) } }
    }

    abstract fun refresh(pushFlows: CalendarPushFlows?)
}
