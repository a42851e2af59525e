/*
 * Drives the meeting-room block of the event edit screen from CalendarPushFlows updates. refresh
 * passes each update to bindVisibility, which either hides the container or shows it through
 * setContainerVisible and fills it through bindRoomList; the dividers are refreshed after that.
 * Every non-null update also installs a new MeetingRoomClickListener, which asks the inherited
 * viewModel to add a room only when that update carried no rooms.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.calendar.impl.databinding.EventEditDetailBinding
import com.ss.android.lark.calendar.impl.databinding.EventMeetingRoomContainerBinding
import com.ss.android.lark.calendar.impl.features.events.edit.data.UIVisibility
import com.ss.android.lark.calendar.impl.features.events.edit.widget.DividerController
import com.ss.android.lark.calendar.impl.features.events.edit.widget.EditFragmentController
import com.ss.android.lark.calendar.impl.framework.components.CalendarBaseActivity
import com.ss.android.lark.calendar.impl.utils.listener.SafeClickListener
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/**
 * The activity fills both of the superclass's first two arguments and supplies its lifecycleScope,
 * so coroutines in that scope are cancelled when the activity is destroyed.
 */
class MeetingRoomSection(
        private val editDetailBinding: EventEditDetailBinding,
        private val activity: CalendarBaseActivity,
        meetingRoomViewModel: MeetingRoomViewModel,
        fragmentController: EditFragmentController,
        private val dividerController: DividerController
) : EasterEggStatistics(activity, activity, activity.lifecycleScope, meetingRoomViewModel, fragmentController) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(71200)
        }
    }

    /**
     * This is read through editDetailBinding on each access rather than stored.
     */
    private val meetingRoomContainer: EventMeetingRoomContainerBinding
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136726)
            if (result.isSupported) {
                return result.result as EventMeetingRoomContainerBinding
            }
            return editDetailBinding.eventMeetingRoomContainer
        }

    private fun setupRecyclerView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136725).isSupported) {
            return
        }
        meetingRoomContainer.apply {
            // Each call puts a new LinearLayoutManager bound to hostActivity in place of the
            // list's manager and sets the inherited roomAdapter again.
            meetingRoomList.layoutManager = LinearLayoutManager(hostActivity)
            meetingRoomList.adapter = roomAdapter
        }
    }

    /**
     * Hiding collapses the whole root and returns null. Showing sets the root and meetingRoomLayout
     * visible and reattaches the layout manager and adapter on every call.
     */
    private fun setContainerVisible(visible: Boolean): EventMeetingRoomContainerBinding? {
        // The Boolean goes into the argument array as a byte: 1 for true and 0 for false.
        val result = PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 136723)
        if (result.isSupported) {
            return result.result as EventMeetingRoomContainerBinding?
        }
        if (!visible) {
            meetingRoomContainer.root.visibility = View.GONE
            return null
        }
        meetingRoomContainer.root.visibility = View.VISIBLE
        meetingRoomContainer.meetingRoomLayout.visibility = View.VISIBLE
        setupRecyclerView()
        return editDetailBinding.eventMeetingRoomContainer
    }

    private fun bindVisibility(pushFlows: CalendarPushFlows?) {
        if (PatchProxy.proxy(arrayOf(pushFlows), this, changeQuickRedirect, false, 136722).isSupported) {
            return
        }
        // A null update hides the section and returns before any click listener is set.
        if (pushFlows == null) {
            setContainerVisible(false)
            return
        }
        // Both shown states bind the list the same way, and bindRoomList takes the disabled colour
        // from pushFlows.isDisabled rather than from this value. Any other visibility value leaves
        // the container as it was.
        when (pushFlows.visibility) {
            UIVisibility.GONE -> {
                setContainerVisible(false)
            }
            UIVisibility.SHOW_EDITABLE -> {
                setContainerVisible(true)
                bindRoomList(pushFlows)
            }
            UIVisibility.SHOW_DISABLE -> {
                setContainerVisible(true)
                bindRoomList(pushFlows)
            }
            else -> {
            }
        }
        // This runs for every non-null update, GONE included. The listener captures whether the
        // list is empty at this moment: with two rooms a click does nothing, and with zero rooms a
        // click asks to add a room.
        val hasRooms = pushFlows.meetingRooms.isNotEmpty()
        meetingRoomContainer.meetingRoomLayout.setOnClickListener(MeetingRoomClickListener(hasRooms, this))
    }

    private fun bindRoomList(pushFlows: CalendarPushFlows) {
        if (PatchProxy.proxy(arrayOf(pushFlows), this, changeQuickRedirect, false, 136721).isSupported) {
            return
        }
        // An empty list hides the list layout and shows the hint, coloured text_placeholder when
        // disabled and function_info_content_default otherwise.
        if (pushFlows.meetingRooms.isEmpty()) {
            meetingRoomContainer.meetingRoomListLayout.visibility = View.GONE
            meetingRoomContainer.meetingRoomHint.visibility = View.VISIBLE
            val textColor = if (pushFlows.isDisabled) {
                UIHelper.getColor(R.color.text_placeholder)
            } else {
                UIHelper.getColor(R.color.function_info_content_default)
            }
            meetingRoomContainer.meetingRoomHint.setTextColor(textColor)
        } else {
            meetingRoomContainer.meetingRoomListLayout.visibility = View.VISIBLE
            meetingRoomContainer.meetingRoomHint.visibility = View.GONE
            // Only this branch hands rooms to the adapter, so the adapter keeps the previous rooms
            // while the hint covers an empty list.
            roomAdapter.setData(pushFlows.meetingRooms)
        }
    }

    /**
     * hasRooms is fixed when the listener is built, which is why bindVisibility builds a new
     * listener on each update.
     */
    class MeetingRoomClickListener(
            private val hasRooms: Boolean,
            private val section: MeetingRoomSection
    ) : SafeClickListener() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(71202)
            }
        }

        override fun onSafeClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 136720).isSupported) {
                return
            }
            if (!hasRooms) {
                section.viewModel.onAddMeetingRoomClick()
            }
        }
    }

    override fun refresh(pushFlows: CalendarPushFlows?) {
        if (PatchProxy.proxy(arrayOf(pushFlows), this, changeQuickRedirect, false, 136727).isSupported) {
            return
        }
        bindVisibility(pushFlows)
        // Dividers are refreshed only after bindVisibility has applied this update's visibility
        // changes.
        dividerController.refreshDividers()
    }
}
