/*
 * Arranges the pad control bar's bottom buttons for regular meetings by filling the base
 * composer's button groups and placing Chat. layoutButtonsInContainer first shifts Chat toward the
 * container's center and asks the button whether it fits. If it fits, Chat stays in the
 * middle-or-left group and the bar is laid out at full width. Otherwise the bar may fall back to a
 * half-width layout. Each button's gravity comes from its regular-pad PadGravityProvider value.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

import android.view.View
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.widget.BaseControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadGravityProvider

class PadBottomButtonsComposer(
        rootContainer: View,
        buttonsMap: Map<ControlType, BaseControlButton<*>>,
        buttonsToMore: List<ControlType>
) : BottomButtonsComposer(rootContainer, buttonsMap, buttonsToMore) {

    /**
     * Only Chat is here, and layoutButtonsInContainer walks this list.
     */
    override val primaryButtons: List<ControlType> = mutableListOf(ControlType.Chat)
    override val secondaryButtons: List<ControlType> = mutableListOf(ControlType.Record, ControlType.Share, ControlType.Audio)
    override val participantButtons: List<ControlType> = mutableListOf(ControlType.Record, ControlType.Share, ControlType.Participant)
    /**
     * Same as defaultButtons with Notes added last.
     */
    override val defaultButtonsWithNotes: List<ControlType> = mutableListOf(
            ControlType.BreakRoomRejoin, ControlType.BreakRoom,
            ControlType.BreakRoomList, ControlType.CompanyInformation,
            ControlType.Vote, ControlType.Transcribe, ControlType.Subtitle, ControlType.Security,
            ControlType.Notes
    )
    override val defaultButtons: List<ControlType> = mutableListOf(
            ControlType.BreakRoomRejoin, ControlType.BreakRoom,
            ControlType.BreakRoomList, ControlType.CompanyInformation,
            ControlType.Vote, ControlType.Transcribe, ControlType.Subtitle, ControlType.Security
    )

    override val notesButtons: List<ControlType> = mutableListOf(
            ControlType.Record, ControlType.Share, ControlType.Participant, ControlType.Notes)

    /**
     * Throws ClassCastException if the button does not implement PadGravityProvider.
     */
    override fun getGravity(button: BaseControlButton<*>): Int {
        return (button as PadGravityProvider).getGravityInPadL()
    }

    override fun layoutButtonsInContainer(containerWidth: Int) {
        VCLogHelper.logInfoFiltered(TAG, "checkMiddleOrLeftButton", "containerWidth: $containerWidth ")
        // Half the container width, passed as the second argument of the fallback relayout.
        val capacity = (containerWidth / 2)
        primaryButtons.forEachIndexed { _, type ->
            val button = mButtonsMap[type]
            // Types missing from the map, or buttons that are not PadButton, are skipped.
            if (button is PadButton) {
                val halfButtonWidth = mButtonWidth / 2
                // Left offset that moves the group toward the center; e.g. width 1000, item 100,
                // button 60, gap 20 gives 500 - (100 + 30 + 20) = 350.
                val paddingStart = containerWidth / 2 - (mItemWidth + halfButtonWidth + mBetweenSpace)
                updateLeftSpace(paddingStart)
                // A button that keeps the PadButton default always gets (true, 0) here and takes
                // the fit branch.
                val fitResult = button.fitsInWidth(-mPadding)
                if (fitResult.first) {
                    // Fits: record the button, relayout with the full width and reset the offsets
                    mMiddleOrLeftButtons.add(button.type)
                    // Full-width relayout with the reserved width; the left and extra offsets are
                    // then cleared back to 0.
                    relayoutButtons(containerWidth, mReservedWidth)
                    updateLeftSpace(0)
                    updateExtraSpace(0)
                } else if (fitResult.second <= 0) {
                    // Reached only when the button does not fit and its second value is zero or
                    // less; a positive second value leaves the layout unchanged and moves on.
                    relayoutButtons(halfButtonWidth, capacity)
                    // forEachIndexed is inline, so this returns from layoutButtonsInContainer
                    // itself and skips any later types.
                    return
                }
            }
        }
    }

    companion object {
        private const val TAG = "PadBottomButtonsComposer"
    }
}
