/*
 * Links ItemTouchHelper to SwipeCallback for ThreadListItemHolder rows. getMovementFlags turns the
 * callback's reaction bits into swipe flags. onChildDraw clamps the finger's offset to the
 * holder's limits, moves only the content view so the swipe container stays uncovered, and reports
 * the distance left or right. onSwiped and finish then act on the SwipeResultAction: they open the
 * row at a limit, remove it through onRemove, or reset it. Rows of other holder types, and rows
 * with no thread, fall back to the helper's defaults.
 */
package com.ss.android.lark.mail.impl.home.threadlist.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.mail.impl.home.threadlist.listitem.ThreadListItemHolder
import com.ss.android.lark.mail.impl.widget.advrecyclerview.swipeable.action.SwipeResultAction

/**
 * Drives a SwipeCallback from the finger on a thread list: asks it which ways a row may swipe,
 * tells it how far the row has moved (the row stops at its limits), and on release runs what it
 * returns: the row goes back, stays open at its limit, or leaves the list.
 */
class ThreadSwipeTouchCallback(
    private val callback: SwipeCallback,
    private val onRemove: (ThreadListItemHolder) -> Unit
) : ItemTouchHelper.Callback() {

    /**
     * A row that is not a thread holder, or has no thread, gets 0 and cannot swipe. Example: the
     * reaction type 0x2002 has both bits set, so the row gets LEFT or RIGHT.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val holder = viewHolder as? ThreadListItemHolder ?: return 0
        val thread = holder.getThread() ?: return 0
        val type = callback.getSwipeReactionType(holder, thread)
        var flags = 0
        if (type and SwipeCallback.REACTION_LEFT != 0) flags = flags or ItemTouchHelper.LEFT
        if (type and SwipeCallback.REACTION_RIGHT != 0) flags = flags or ItemTouchHelper.RIGHT
        // This records whether the thread was already open as the helper sizes up a new swipe.
        holder.setPinned(thread.isSwipeOpened)
        // Drag flags are 0, so rows are never dragged, which is why onMove never reorders.
        return makeMovementFlags(0, flags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    /**
     * This share of the row's width must be passed for a release to count as a swipe; onChildDraw
     * uses the same value for isReachThreshold.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = THRESHOLD

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {
        val holder = viewHolder as? ThreadListItemHolder
        val thread = holder?.getThread()
        // Drawing that is not a swipe, or rows that cannot take one, use the helper's default
        // drawing.
        if (holder == null || thread == null || actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        val width = holder.itemView.width.toFloat()
        // Example: with a width of 1000 and the default limits of -1 and 1, the distance stays
        // within -1000..1000. With a left limit of -0.4, a drag to -700 stops at -400.
        val distance = clamp(holder, dX, width)
        val content = holder.getSwipeableContainerView()
        if (isCurrentlyActive) {
            // The direction comes from comparing the new offset with the previous translation. It
            // is only updated while the finger is down, so the settle animation cannot flip it.
            holder.setSwipingRight(distance > content.translationX)
        }
        // Only the content moves; itemView stays in place, which uncovers the swipe container
        // beneath it.
        content.translationX = distance
        // Example: at width 1000, a distance of -300 reaches the threshold (300 >= 300). A width
        // of 0, before layout, never reaches it.
        val reached = width > 0 && Math.abs(distance) >= width * THRESHOLD
        // At a distance of exactly 0, neither side of the callback is called.
        if (distance < 0) {
            callback.swipeLeft(holder, thread, holder.getSwipeContainer(), reached, distance)
        } else if (distance > 0) {
            callback.swipeRight(holder, thread, holder.getSwipeContainer(), reached, distance)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val holder = viewHolder as? ThreadListItemHolder ?: return
        // Every direction other than LEFT maps to RESULT_RIGHT.
        val result = if (direction == ItemTouchHelper.LEFT) SwipeCallback.RESULT_LEFT else SwipeCallback.RESULT_RIGHT
        finish(holder, holder.bindingAdapterPosition, result)
    }

    /** Runs what the callback says for the row let go with the result. */
    fun finish(holder: ThreadListItemHolder, position: Int, result: Int) {
        // A null action falls into the else branch: the row snaps back and its actions are
        // cleared.
        val action = callback.getSwipeItemActionOnFinish(holder, position, result)
        val content = holder.getSwipeableContainerView()
        val width = holder.itemView.width.toFloat()
        when (action?.resultActionType) {
            // This leaves the row open at its limit. Example: a limit of -0.4 at width 1000 puts
            // the content at -400.
            SwipeResultAction.RESULT_ACTION_LEFT_MAX -> content.translationX = holder.getMaxLeftSwipeAmount() * width
            SwipeResultAction.RESULT_ACTION_RIGHT_MAX -> content.translationX = holder.getMaxRightSwipeAmount() * width
            // For removal, the translation is left as it is and the row is handed to onRemove.
            SwipeResultAction.RESULT_ACTION_REMOVE_ITEM -> onRemove(holder)
            else -> {
                content.translationX = 0f
                holder.getSwipeContainer().removeAllViews()
            }
        }
        // perform runs after the row has been placed, so it sees the final translation.
        action?.perform()
        // Removed rows are skipped because they leave the list, and NO_POSITION is skipped because
        // there is no item to notify.
        if (action?.resultActionType != SwipeResultAction.RESULT_ACTION_REMOVE_ITEM && position != RecyclerView.NO_POSITION) {
            // The touch helper lets go of a swiped row only when the row is bound again.
            holder.bindingAdapter?.notifyItemChanged(position)
        }
    }

    private fun clamp(holder: ThreadListItemHolder, dX: Float, width: Float): Float {
        val min = holder.getMaxLeftSwipeAmount() * width
        val max = holder.getMaxRightSwipeAmount() * width
        // Both bounds are pulled toward 0 so the range always contains 0. Example: a left limit of
        // 0.2 at width 1000 gives min(200, 0) = 0, which blocks left swipes.
        return dX.coerceIn(Math.min(min, 0f), Math.max(max, 0f))
    }

    companion object {
        /**
         * The threshold is 30% of the row's width.
         */
        const val THRESHOLD = 0.3f
    }
}
