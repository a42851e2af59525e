/*
 * Lets the user reorder catalog rows by long-press vertical drag, reordering the adapter's data
 * list live and reporting one sort action when the drag ends. onSelectedChanged records the start
 * position and activates the row when a drag begins. onMove shifts the item through the list with
 * adjacent swaps and notifies the adapter. clearView reads the final position, deactivates the row
 * and sends a SortAction to the handler given to setActionHandler. startPosition is shared between
 * these callbacks, so it must be recorded before clearView can report.
 */
package com.bytedance.ee.bear.bitable.uikit.catalog

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.common.BitableCommonUtils
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.log.Logger
import java.util.Collections

class CatalogItemTouchCallback(private val context: Context, private val catalogItemAdapter: CatalogItemAdapter, private val action: String) : ItemTouchHelper.Callback() {

    /**
     * Starts as NO_POSITION and becomes null if a drag starts with a null holder; a null value
     * makes clearView skip reporting.
     */
    private var startPosition: Int? = RecyclerView.NO_POSITION
    private var endPosition: Int? = RecyclerView.NO_POSITION
    private var actionHandler: ActionHandler? = null

    fun setActionHandler(actionHandler: ActionHandler?) {
        this.actionHandler = actionHandler
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        Logger.log(TAG, "clearView end: ${viewHolder.absoluteAdapterPosition}")
        // Used only for the NO_POSITION check; the id and end index in the action are read from
        // the holder directly.
        endPosition = viewHolder.absoluteAdapterPosition
        (viewHolder.itemView as CatalogItemView).setItemActivated(false)
        if (startPosition != null) {
            val item = catalogItemAdapter.getItem(viewHolder.absoluteAdapterPosition)
            // A sort is reported only when both ends map to an adapter position.
            if ((startPosition != RecyclerView.NO_POSITION && endPosition != RecyclerView.NO_POSITION)) {
                actionHandler?.handleAction(
                        SortAction((item as? CatalogItemModel)?.id, action, startPosition!!, viewHolder.absoluteAdapterPosition)
                )
            }
        }
    }

    /**
     * Vertical drag only, with no swipe directions, so onSwiped has nothing to do.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        BitableCommonUtils.onItemDrag(context)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            Logger.log(TAG, "onSelectedChanged start: ${viewHolder?.absoluteAdapterPosition}")
            startPosition = viewHolder?.absoluteAdapterPosition
            (viewHolder?.itemView as CatalogItemView).setItemActivated(true)
        }
    }


    override fun onMove(recyclerView: RecyclerView, fromViewHolder: RecyclerView.ViewHolder, toViewHolder: RecyclerView.ViewHolder): Boolean {
        BitableCommonUtils.onItemDrag(context)
        val fromPosition = fromViewHolder.absoluteAdapterPosition
        val toPosition = toViewHolder.absoluteAdapterPosition
        Logger.log(TAG, "onMove $fromPosition $toPosition")
        val data = catalogItemAdapter.data
        // Adjacent swaps move one item and shift the rest by one: from 1 to 4 swaps (1,2), (2,3),
        // (3,4); from 4 to 1 swaps (4,3), (3,2), (2,1); equal positions swap nothing.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // The data already matches the new order, so RecyclerView only needs to animate the single
        // move.
        catalogItemAdapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    companion object {
        const val TAG = "CatalogItemTouchCallback"
    }
}
