/*
 * Connects the list's drag-and-drop callbacks to the pin list: it decides whether a drag may begin
 * and which items may move or be dropped on, copies each move into a PinDragRecorder and the pin
 * adapter, and turns the final order into a reorder request. A drag runs onDragStart, then
 * onItemMove for each step, then onDragEnd. The chat view model is blocked at the start and
 * unblocked at the end. The recorder's snapshot from the start must receive the same swaps as the
 * adapter, or the computed pair will not match the screen.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.drag

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.UUIDUtils
import com.ss.android.lark.chat.api.service.impl.ChatServiceUtil
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.PinPolicy
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.universal.list.UniversalListViewModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.PinReorderModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.entity.ReorderPinsAction
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.PinCardAdapter
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.widget.modify.drag.CalendarPushFlows
import com.ss.android.lark.jxlh.R

/**
 * composing drag and drop action in pin function
 * 主要用于计算拖拽的目标id以及上个pinId
 */
class PinDragController(
    private val context: Context?,
    private val viewProvider: PinViewProvider,
    private val modelProvider: PinModelProvider,
    private val callback: PinDragCallback?,
) :
    CalendarPushFlows.DragListener {

    /**
     * Made once for each controller and attached to every reorder request it sends.
     */
    val sessionId = UUIDUtils.randomUUID().toString()

    interface PinViewProvider {
        fun getPinAdapter(): PinCardAdapter?
    }

    interface PinModelProvider {
        fun getChatViewModel(): UniversalListViewModel?

        fun getReorderModel(): PinReorderModel?
    }

    interface PinDragCallback {
        fun onDragStarted(position: Int)
        fun onDragDropped(from: Int, to: Int)
    }

    /**
     * Made on first use; the lambda reads the adapter's items each time it is called, so each
     * startDrag takes a fresh snapshot.
     */
    private val dragHelper by lazy {
        val pinVOS = {
            viewProvider.getPinAdapter()?.getItems()
        }
        PinDragRecorder(pinVOS)
    }

    /**
     * Counts only items with isDraggable set, and a missing adapter counts as zero, so one
     * draggable pin among fixed ones returns false.
     */
    private fun hasMultiplePins(pinAdapter: RecyclerView.Adapter<*>?): Boolean {
        val pinCount =
            viewProvider.getPinAdapter()
                ?.getItems()?.count { pinVO -> pinVO.isDraggable } ?: 0
        return pinCount > 1
    }

    @JvmName("getDragRecorder") private fun getDragHelper() = dragHelper

    /**
     * The snapshot must be taken before any onItemMove so that later swaps apply to the list as it
     * was at the start; the view model stays blocked until onDragEnd.
     */
    override fun onDragStart(position: Int) {
        getDragHelper().startDrag(position)
        modelProvider.getChatViewModel()?.block()
        callback?.onDragStarted(position)
    }

    override fun onDragEnd(from: Int, to: Int) {
        // A null pair means nothing moved or the drag could not be resolved: the view model is
        // unblocked without a reorder and the drop is still reported.
        val result = getDragHelper().computeReorderPair(from, to) ?: run {
            modelProvider.getChatViewModel()?.unBlock()
            callback?.onDragDropped(from, to)
            return
        }
        // The pair gives the moved pin's id and the id now before it (-1 when none), and the
        // request carries every pin from originPins in their current order.
        modelProvider.getChatViewModel()?.unBlock(result) { originPins ->
            val modifiedPins = originPins.map { it.pinVO }
            val model =
                ReorderPinsAction.Builder()
                    .pinId(result.first)
                    .prevPinId(result.second)
                    .sessionId(sessionId)
                    .pins(ArrayList(modifiedPins))
            modelProvider.getReorderModel()?.reorderChatPins(model)
        }
        // The drop is reported on both paths, whether or not a reorder was sent.
        callback?.onDragDropped(from, to)
    }

    /**
     * The recorder and the adapter receive the same swap so their orders stay equal; every move is
     * accepted.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        getDragHelper().swapPins(fromPosition, toPosition)
        viewProvider.getPinAdapter()?.moveItem(fromPosition, toPosition)
        return true
    }

    /**
     * A drag needs a loaded chat that is pinnable and a user who may manage pins; each refusal for
     * lack of rights shows a toast, with a separate message for a frozen chat.
     */
    override fun isDragEnabled(): Boolean {
        val viewModel = modelProvider.getChatViewModel()
        val chat = viewModel?.chatLiveData?.value ?: return false
        if (!PinPolicy.isPinnable(chat)) return false
        if (!ChatServiceUtil.canManagePins(chat)) {
            context?.let {
                UDToast.show(
                    it,
                    if (chat.isFrozen) R.string.Lark_IM_CantCompleteActionBecauseGrpDisbanded_Toast
                    else R.string.Lark_IM_OnlyOwnerAdminCanManagePinnedItems_Toast
                )
            }
            return false
        }
        return true
    }

    /**
     * A tag that is missing or not a Boolean counts as false, and a drag also needs more than one
     * draggable pin.
     */
    override fun canDragItem(viewHolder: RecyclerView.ViewHolder): Boolean {
        if (viewHolder is PinCardAdapter.PinCardViewHolder) {
            val canDrag = viewHolder.itemView.getTag(R.id.tag_list_item_can_drag) as? Boolean
            return (canDrag ?: false) && hasMultiplePins(viewProvider.getPinAdapter())
        }
        return false
    }

    override fun canDropOn(
        currentHolder: RecyclerView.ViewHolder,
        targetHolder: RecyclerView.ViewHolder
    ): Boolean {
        // Only the target's tag is checked, so an item can only be dropped onto an item tagged as
        // draggable.
        val canDrag = targetHolder.itemView.getTag(R.id.tag_list_item_can_drag) as? Boolean
        return canDrag ?: false
    }

    override fun onItemClear(isCurrentlyActive: Boolean, holder: RecyclerView.ViewHolder?) {}

    /**
     * Swiping is always turned off for pin cards.
     */
    override fun canSwipeItem(viewHolder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onItemStateChanged(actionState: Int) {}
}
