/*
 * Connects an ItemTouchHelper to a DragListener. The callback asks the listener, for each item,
 * which vertical drag and horizontal swipe moves are allowed. It records the start position when a
 * drag is selected and the latest target on each move. When the item is let go, it reports both
 * once through onDragEnd and then resets. Swipes can be allowed by the flags, but onSwiped does
 * nothing with them.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.plugin.widget.modify.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder in a list: a DragListener decides and records; DragCallback drives it from an
 * ItemTouchHelper.
 */
object CalendarPushFlows {

    interface DragListener {
        fun onDragStart(position: Int)
        fun onDragEnd(from: Int, to: Int)
        /**
         * Returning true tells ItemTouchHelper that the item was moved in the adapter; false
         * leaves it where it is.
         */
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
        fun isDragEnabled(): Boolean
        fun canDragItem(viewHolder: RecyclerView.ViewHolder): Boolean
        fun canDropOn(currentHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean
        fun onItemClear(isCurrentlyActive: Boolean, holder: RecyclerView.ViewHolder?)
        fun canSwipeItem(viewHolder: RecyclerView.ViewHolder): Boolean
        fun onItemStateChanged(actionState: Int)
    }

    /** Long press starts a drag; the drag ends, with its first and last place, when the item is let go. */
    class DragCallback(private val listener: DragListener) : ItemTouchHelper.Callback() {
        /**
         * NO_POSITION in from means no drag is in progress, so clearView reports no drag end after
         * a swipe or a touch that never started a drag.
         */
        private var from = RecyclerView.NO_POSITION
        private var to = RecyclerView.NO_POSITION

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only up and down count for dragging; when canDragItem is false the drag flags are 0,
            // so that item cannot be picked up.
            val drag = if (listener.canDragItem(viewHolder)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
            val swipe = if (listener.canSwipeItem(viewHolder)) ItemTouchHelper.START or ItemTouchHelper.END else 0
            return makeMovementFlags(drag, swipe)
        }

        override fun isLongPressDragEnabled(): Boolean = listener.isDragEnabled()

        override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
            listener.canDropOn(current, target)

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // to takes the target's position before the listener is asked, even if the listener
            // then returns false.
            to = target.bindingAdapterPosition
            return listener.onItemMove(viewHolder.bindingAdapterPosition, to)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        /**
         * ItemTouchHelper calls this with ACTION_STATE_DRAG when a drag starts and with
         * ACTION_STATE_IDLE and a null holder on release; only the drag case records a start.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                from = viewHolder.bindingAdapterPosition
                to = from
                listener.onDragStart(from)
            }
            // Every state change is passed on, idle included.
            listener.onItemStateChanged(actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            listener.onItemClear(false, viewHolder)
            // Dragging from 2 through 3 to 4 reports onDragEnd(2, 4); dragging back to 2 before
            // letting go reports onDragEnd(2, 2).
            if (from != RecyclerView.NO_POSITION) listener.onDragEnd(from, to)
            from = RecyclerView.NO_POSITION
        }
    }
}
