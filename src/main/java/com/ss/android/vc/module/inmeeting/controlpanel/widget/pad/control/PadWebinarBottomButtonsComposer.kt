/*
 * Arranges the pad control bar's bottom buttons for webinars. Audio forms its own group, and Chat
 * is the only participant-group button. Vote, Transcribe and Subtitle make up both the default and
 * notes groups. layoutButtonsInContainer follows the same center-then-fit path as the regular pad
 * composer but walks participantButtons. Gravity comes from each button's webinar-pad value.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

import android.view.View
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.widget.BaseControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadGravityProvider

class PadWebinarBottomButtonsComposer(
        rootContainer: View,
        buttonsMap: Map<ControlType, BaseControlButton<*>>,
        buttonsToMore: List<ControlType>
) : BottomButtonsComposer(rootContainer, buttonsMap, buttonsToMore) {

    override val audioButtons: List<ControlType> =
            mutableListOf(ControlType.Audio)

    override val participantButtons: List<ControlType> =
            mutableListOf(ControlType.Chat)

    /**
     * Identical to defaultButtons and notesButtons; no Notes entry is added.
     */
    override val defaultButtonsWithNotes: List<ControlType> =
            mutableListOf(ControlType.Vote, ControlType.Transcribe, ControlType.Subtitle)

    override val defaultButtons: List<ControlType> =
            mutableListOf(ControlType.Vote, ControlType.Transcribe, ControlType.Subtitle)

    override val notesButtons: List<ControlType> =
            mutableListOf(ControlType.Vote, ControlType.Transcribe, ControlType.Subtitle)

    /**
     * Throws ClassCastException for a button that is not a PadGravityProvider.
     */
    override fun getGravity(button: BaseControlButton<*>): Int {
        return (button as PadGravityProvider).getGravityInPadLWebinar()
    }

    override fun layoutButtonsInContainer(containerWidth: Int) {
        VCLogHelper.logInfoFiltered(TAG, "checkMiddleOrLeftButton", "containerWidth: $containerWidth ")
        val capacity = (containerWidth / 2)
        // Walks participantButtons, which holds only Chat in this composer.
        participantButtons.forEachIndexed { _, type ->
            val button = mButtonsMap[type]
            if (button is PadButton) {
                val halfButtonWidth = mButtonWidth / 2
                // E.g. width 800, item 80, button 40, gap 10 gives 400 - (80 + 20 + 10) = 290.
                val paddingStart = containerWidth / 2 - (mItemWidth + halfButtonWidth + mBetweenSpace)
                updateLeftSpace(paddingStart)
                // Tests against the negated padding; a button using the PadButton default always
                // reports a fit.
                val fitResult = button.fitsInWidth(-mPadding)
                if (fitResult.first) {
                    // Fits: record the button, relayout with the full width and reset the offsets
                    mMiddleOrLeftButtons.add(button.type)
                    // On a fit, Chat joins mMiddleOrLeftButtons, and the offsets set above are
                    // cleared after the full-width relayout.
                    relayoutButtons(containerWidth, mReservedWidth)
                    updateLeftSpace(0)
                    updateExtraSpace(0)
                } else if (fitResult.second <= 0) {
                    // When there is no fit and the second value is zero or less, the bar is laid
                    // out with half a button width and half the container, then the method
                    // returns.
                    relayoutButtons(halfButtonWidth, capacity)
                    return
                }
            }
        }
    }

    companion object {
        private const val TAG = "PadWebinarBottomButtonsComposer"
    }
}
