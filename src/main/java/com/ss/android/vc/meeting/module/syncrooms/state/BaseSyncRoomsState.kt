/*
 * Base class for the sync-rooms panels, each a view shown inside parentView. On the first show()
 * it inflates the subclass's layoutId, swallows clicks on the panel, and wires the view found by
 * closeButtonId to dismiss and report a close event. It then calls bindViews so the subclass can
 * look up its own views. Every show() attaches stateView to the parent when the parent is a
 * ViewGroup: 320 dp wide on a pad, full width otherwise. Subclasses may also override
 * onVisibilityChanged and onDestroy, which do nothing here.
 */
package com.ss.android.vc.meeting.module.syncrooms.state

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeBuilder
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.common.widget.shape.ShapeDrawables
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater

abstract class BaseSyncRoomsState(
    val parentView: View?,
    val viewDependency: RoomViewDependency
) {

    var stateView: View? = null
    var closeButton: View? = null

    abstract fun bindViews()

    open fun show(source: String? = null) {
        // Inflation and binding happen only on the first show, so later calls reuse the same
        // stateView, listeners and bound views.
        if (stateView == null) {
            stateView = VCLayoutInflater.from(parentView?.context)
                .inflate(layoutId, null)
            stateView?.setOnClickListener(EmptyClickListener)

            closeButton = stateView?.findViewById(closeButtonId)
            closeButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewDependency.dismiss()
                    viewDependency?.getController()?.getTracker()?.reportCloseAutoJoin(eventName)
                }
            })
            closeButton?.setBackground(closeBackground)
            // bindViews runs after stateView and closeButton are assigned, so subclasses can find
            // their views through stateView.
            bindViews()
        }

        (parentView as? ViewGroup)?.addView(
            stateView,
            ViewGroup.LayoutParams(
                if (DeviceUtils.isPad()) ViewUtils.dp2px(320) else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Read once, on the first show, to inflate the panel.
     */
    abstract val layoutId: Int

    /**
     * Must name a view inside layoutId; if nothing matches, closeButton stays null and no close
     * handling is wired.
     */
    abstract val closeButtonId: Int

    open fun onVisibilityChanged(visibility: Boolean) {

    }

    open fun onDestroy() {

    }

    /**
     * A new 24 by 24 dp shape is built on each read, filled with the card border colour, and used
     * behind the close button.
     */
    val closeBackground: Drawable
        get() = ShapeDrawables.createShape(
            ViewUtils.dp2px(24), ViewUtils.dp2px(24), ViewUtils.getColor(R.color.line_border_card)
        )

    /**
     * Each read builds a new selector, so every button gets its own drawable: a stroked shape for
     * normal and a stroked shape with the pressed colour for pressed.
     */
    val buttonBackground: StateListDrawable
        get() {
            val normalButtonShape = ShapeDrawableFactory.createStroke(
                6,
                1, R.color.primary_content_default
            )
            val pressedButtonShape = ShapeDrawableFactory.createStrokeWithPressed(
                6, 1, R.color.primary_content_default,
                R.color.udtoken_btn_se_bg_pri_pressed
            )
            return ShapeBuilder().setPressed(pressedButtonShape).setNormal(normalButtonShape).build()
        }

    /**
     * Checked with is, so subclasses of these states map the same way; for example
     * UnavailableState gives "ultrasonic_room_not_found", and any state not listed falls through
     * to the scan-not-received name.
     */
    val eventName: String
        get() = when(this) {
            is OccupiedOrAvailableState, is RoomFoundState, is ConnectedState, is VerifyCodeState -> "ultrasonic_room_found"
            is UnavailableState -> "ultrasonic_room_not_found"
            else -> "ultrasonic_room_scan_not_received"
        }

    // Swallows clicks on the state panel so they don't reach the views below it.
    companion object EmptyClickListener : View.OnClickListener {
        /**
         * Left empty on purpose; only consuming the click matters.
         */
        override fun onClick(v: View?) {
        }
    }
}
