package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

import android.view.View
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.widget.BaseControlButton

/**
 * Lays the pad control panel's buttons out in its bar: which buttons sit in the middle (or to the
 * left), which go to the "more" menu, and the spaces between them.
 */
abstract class BottomButtonsComposer(
    protected val rootContainer: View,
    buttonsMap: Map<ControlType, BaseControlButton<*>>,
    protected val buttonsToMore: List<ControlType>
) {
    protected val mButtonsMap: Map<ControlType, BaseControlButton<*>> = buttonsMap
    protected val mMiddleOrLeftButtons: MutableList<ControlType> = ArrayList()
    protected var mButtonWidth: Int = ViewUtils.dp2px(64)
    protected var mItemWidth: Int = ViewUtils.dp2px(64)
    protected var mBetweenSpace: Int = ViewUtils.dp2px(8)
    protected var mPadding: Int = ViewUtils.dp2px(16)
    protected var mReservedWidth: Int = 0
    var leftSpace: Int = 0
        private set
    var extraSpace: Int = 0
        private set

    open val primaryButtons: List<ControlType> = emptyList()
    open val secondaryButtons: List<ControlType> = emptyList()
    open val participantButtons: List<ControlType> = emptyList()
    open val audioButtons: List<ControlType> = emptyList()
    open val defaultButtonsWithNotes: List<ControlType> = emptyList()
    open val defaultButtons: List<ControlType> = emptyList()
    open val notesButtons: List<ControlType> = emptyList()

    abstract fun getGravity(button: BaseControlButton<*>): Int

    abstract fun layoutButtonsInContainer(containerWidth: Int)

    fun getMiddleOrLeftButtons(): List<ControlType> = mMiddleOrLeftButtons

    /** Lays the buttons out anew for the container's width (the last layout's middle buttons are dropped). */
    fun checkMiddleOrLeftButton(containerWidth: Int) {
        mMiddleOrLeftButtons.clear()
        layoutButtonsInContainer(containerWidth)
    }

    protected fun updateLeftSpace(space: Int) {
        leftSpace = space
        rootContainer.setPadding(space.coerceAtLeast(0), rootContainer.paddingTop, rootContainer.paddingRight, rootContainer.paddingBottom)
    }

    protected fun updateExtraSpace(space: Int) {
        extraSpace = space
    }

    /** Lays the middle buttons out within the width, keeping the reserved width free. */
    protected fun relayoutButtons(width: Int, reservedWidth: Int) {
        mReservedWidth = reservedWidth
        for (type in mMiddleOrLeftButtons) {
            val button = mButtonsMap[type] ?: continue
            button.visibility = if (type in buttonsToMore) View.GONE else View.VISIBLE
        }
        rootContainer.requestLayout()
    }
}
