/*
 * Keeps its own ordered copy of the pins and binds each one into a bare FrameLayout row. setItems
 * replaces the whole copy and redraws every row, and moveItem swaps two entries during a drag. At
 * bind time, a contract found for the pin's exact runtime class builds a renderer. If that
 * renderer accepts the pin, its binder fills the row; if not, the row gets a plain title text.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.IPinCardRenderContract
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.PinViewContext
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.contract.PinContractRegistry
import com.ss.android.lark.jxlh.R

/**
 * The pin cards: a pin whose class has a contract in the registry is drawn by that contract's
 * renderer, any other shows its title.
 */
class PinCardAdapter(
    private val registry: PinContractRegistry,
    private val viewContext: PinViewContext
) : RecyclerView.Adapter<PinCardAdapter.PinCardViewHolder>() {

    /**
     * getItems hands out this live list, not a copy, so it also shows later moves; setItems copies
     * the caller's elements, so later changes to the caller's list don't show here.
     */
    private val items = ArrayList<PinVO>()

    class PinCardViewHolder(val layout: FrameLayout) : RecyclerView.ViewHolder(layout)

    fun getItems(): List<PinVO> = items

    /**
     * An empty list clears every row, since notifyDataSetChanged rebinds all of them.
     */
    fun setItems(pins: List<PinVO>) {
        items.clear()
        items.addAll(pins)
        notifyDataSetChanged()
    }

    /**
     * Both positions must be in range, or Collections.swap throws IndexOutOfBoundsException; for
     * neighbours such as 2 and 3, swapping the two entries is the same as moving one.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        java.util.Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinCardViewHolder {
        // viewType is not used, since each row starts as the same empty frame, full width and as
        // tall as its content, and is filled in at bind time.
        val layout = FrameLayout(parent.context)
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return PinCardViewHolder(layout)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: PinCardViewHolder, position: Int) {
        val pin = items[position]
        holder.itemView.setTag(R.id.tag_list_item_can_drag, pin.isDraggable)
        // The lookup takes the pin's exact class, so a subclass only has a contract if it is
        // registered itself; the cast relies on the registry pairing each class with a contract
        // for that class.
        val contract = registry.contractsByClass[pin.javaClass] as IPinCardRenderContract<PinVO>?
        if (contract != null) {
            val renderer = contract.createRendererFor(pin, viewContext)
            // A renderer that refuses the pin sends it to the title fallback below.
            if (renderer.canBind(pin)) {
                renderer.createBinder(pin, viewContext).bind(holder.layout, pin)
                return
            }
        }
        // A recycled holder still has the previous pin's views, so they are removed before the
        // title goes in.
        holder.layout.removeAllViews()
        holder.layout.addView(TextView(holder.layout.context).apply {
            text = pin.title
            maxLines = pin.maxLines
            // setPadding takes pixels, not dp.
            setPadding(32, 24, 32, 24)
        })
    }
}
