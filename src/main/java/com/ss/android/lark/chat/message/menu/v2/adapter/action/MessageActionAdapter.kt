/*
 * Holds the panel's entries in its own list, which resetAll replaces entirely. getItemViewType
 * turns an action's style into its view type, and any entry that is not a MessageActionVo becomes
 * the divider type. onCreateViewHolder builds an 8 dp spacer for dividers; otherwise it builds an
 * icon and title, stacked and centred for grid styles and side by side for rows. onBindViewHolder
 * styles each action from its group position and wires presses, item control and taps to the
 * action's listener.
 */
package com.ss.android.lark.chat.message.menu.v2.adapter.action

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.ActionVoItemControl
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.MessageActionEntity
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.MessageActionVo
import com.ss.android.lark.utils.UIHelper

/**
 * The entries of the message action panel: actions (view type = their style: 1 a row, 5 and 6
 * cells of a grid row) and dividers (view type 0). A tap runs the action's listener, then the
 * panel is closed by onActionDone.
 */
class MessageActionAdapter(private val onActionDone: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A copy of what resetAll was given, so later changes to the caller's list don't reach the
     * list shown.
     */
    private val items = ArrayList<MessageActionEntity>()

    /**
     * Full rebind with no diffing; an empty list shows nothing.
     */
    fun resetAll(list: List<MessageActionEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): MessageActionEntity = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = (items[position] as? MessageActionVo)?.style ?: TYPE_DIVIDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == TYPE_DIVIDER) {
            val divider = View(context)
            divider.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(8f))
            return object : RecyclerView.ViewHolder(divider) {}
        }
        // Styles 5 and 6 are cells of a grid row; every other non-divider type is a full-width
        // row.
        val grid = viewType == 5 || viewType == 6
        val row = LinearLayout(context)
        row.orientation = if (grid) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        row.gravity = if (grid) Gravity.CENTER else Gravity.CENTER_VERTICAL
        val padding = UIHelper.dp2px(12f)
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val icon = ImageView(context)
        val size = UIHelper.dp2px(20f)
        row.addView(icon, LinearLayout.LayoutParams(size, size))
        val title = TextView(context)
        title.setTextColor(Color.BLACK)
        // Only rows put 12 dp between icon and title; grid cells stack them.
        title.setPadding(if (grid) 0 else padding, 0, 0, 0)
        row.addView(title)
        return ActionHolder(row, icon, title)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dividers have nothing to bind.
        val vo = items[position] as? MessageActionVo ?: return
        // Every view type other than TYPE_DIVIDER was built as an ActionHolder.
        holder as ActionHolder
        holder.title.text = vo.label
        holder.icon.setImageDrawable(vo.icon)
        // iconColor 0 means no tint; the filter is cleared because holders are recycled and could
        // keep an earlier tint.
        if (vo.iconColor != 0) holder.icon.setColorFilter(vo.iconColor) else holder.icon.clearColorFilter()
        holder.itemView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            val r = UIHelper.dp2px(10f).toFloat()
            // GradientDrawable takes x and y radius pairs for the top-left, top-right,
            // bottom-right and bottom-left corners: position 0 rounds the top, 2 the bottom, 3 all
            // four, and any other position none.
            cornerRadii = when (vo.position) {
                0 -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
                2 -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
                3 -> FloatArray(8) { r }
                else -> FloatArray(8)
            }
        }
        val listener = vo.listener
        // Recycled holders may carry an earlier entry's dimming and listeners, so all are reset.
        if (listener == null) {
            holder.itemView.alpha = 1f
            holder.itemView.setOnTouchListener(null)
            holder.itemView.setOnClickListener(null)
            return
        }
        // Disabled entries are dimmed to 40% but still take touches; the click handler then
        // returns early.
        holder.itemView.alpha = if (listener.isDisabled()) 0.4f else 1f
        // Lets the action switch its view off while its work runs and back on when it is done.
        listener.setItemControl(object : ActionVoItemControl {
            override fun operateStart() {
                holder.itemView.isEnabled = false
            }

            override fun operateDone() {
                holder.itemView.isEnabled = true
            }
        })
        // Returns false so the click listener still receives the gesture.
        holder.itemView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> listener.onPressDown()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener.onPressUp()
            }
            false
        }
        // A disabled entry does nothing and leaves the panel open. Otherwise bindView runs unless
        // an interceptor takes the tap, and in both cases onActionDone closes the panel.
        holder.itemView.setOnClickListener { view ->
            if (listener.isDisabled()) return@setOnClickListener
            if (!listener.isClickIntercepted(vo.isChecked)) {
                listener.bindView(view, vo.isChecked)
            }
            onActionDone()
        }
    }

    private class ActionHolder(view: View, val icon: ImageView, val title: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_DIVIDER = 0
    }
}
