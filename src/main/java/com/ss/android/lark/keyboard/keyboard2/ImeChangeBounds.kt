/*
 * Extends the bounds-change transition to track a tagged parent's bounds. The start values are
 * kept on a view tag until the end values are captured. When the parent has grown taller by then,
 * the view's start bounds are shifted down by the growth before the animation runs.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionValues
import com.ss.android.lark.jxlh.R

open class ImeChangeBounds : ChangeBounds() {

    // When the marked parent grew, shift the start bounds down by the growth.
    private fun adjustStartBounds(startValues: TransitionValues, endValues: TransitionValues) {
        // This key is added only by captureParentBounds, so an untagged parent leaves it absent
        // and nothing is adjusted.
        val startParent = startValues.values["android:changeBounds:parent:bounds"] as? Rect
        val endParent = endValues.values["android:changeBounds:parent:bounds"] as? Rect
        if (startParent == null || endParent == null) {
            return
        }
        // Only growth is handled; a parent of equal or smaller height keeps the start bounds as
        // captured.
        if (startParent.height() >= endParent.height()) {
            return
        }
        val endHeight = endParent.height()
        val startHeight = startParent.height()
        val deltaHeight = endHeight.minus(startHeight)
        val startBounds = startValues.values["android:changeBounds:bounds"] as? Rect ?: return
        // For example, a parent growing from 400 to 600 px gives a deltaHeight of 200, so start
        // bounds with top 50 and bottom 90 become 250 and 290.
        startBounds.offset(0, deltaHeight)
        startValues.values["android:changeBounds:bounds"] = startBounds
    }

    private fun captureParentBounds(transitionValues: TransitionValues): TransitionValues? {
        val view = transitionValues.view
        if (!ViewCompat.isLaidOut(view)) {
            // A view that is not laid out and has zero size yields null, and captureEndValues then
            // skips the adjustment.
            if (view.width == 0 && view.height == 0) {
                return null
            }
        }
        val oriParent = view.parent
        // Parent bounds are recorded only when the direct parent's kb_change_bounds_root_view tag
        // is true. The rect is in that parent's own parent coordinates.
        if (oriParent is View && (oriParent.getTag(R.id.kb_change_bounds_root_view)) == true) {
            val parentBounds = Rect(
                oriParent.left, oriParent.top, oriParent.right,
                oriParent.bottom
            )
            transitionValues.values["android:changeBounds:parent:bounds"] = parentBounds
        }
        return transitionValues
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)
        val clone = captureParentBounds(transitionValues)
        // The start values are parked on the view itself so that captureEndValues, called later
        // for the same view, can find them.
        transitionValues.view.setTag(R.id.kb_change_bounds_start_value, clone)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)

        val clone = captureParentBounds(transitionValues)
        val target = transitionValues.view
        val oriStart = target.getTag(R.id.kb_change_bounds_start_value) as? TransitionValues
        if (oriStart != null && clone != null) {
            adjustBounds(oriStart, clone)
            // Clearing the tag keeps a stale start snapshot from being paired with a later
            // transition's end values.
            target.setTag(R.id.kb_change_bounds_start_value, null)
        }
    }

    /**
     * Subclasses can override this to replace or extend the start-bounds shift, and they receive
     * the same start and end snapshots.
     */
    open fun adjustBounds(startValues: TransitionValues, endValues: TransitionValues) {
        adjustStartBounds(startValues, endValues)
    }

    companion object
}
