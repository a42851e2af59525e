/*
 * Shows MemberListItem rows built in code, each a check box beside a title and subtitle, and sends
 * every tap back through MemberListCallback by the item's id and type. ListAdapter diffs each
 * submitted list off the main thread: the same member keeps its row, and a row rebinds only when
 * one of its fields changed. Checking never changes the item here; the callback must submit a new
 * list with the new checked value for the box to stay in step.
 */
package com.ss.android.lark.team.page.member.list

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a member list: a check box while members are being picked, the name, and the
 * subtitle. Tapping a checkable row checks it; tapping another opens the member; a long tap opens
 * the member's menu; tapping the name shows the user.
 */
class MemberListAdapter(private val callback: MemberListCallback) :
    ListAdapter<MemberListItem, MemberListAdapter.MemberViewHolder>(Diff) {

    private object Diff : DiffUtil.ItemCallback<MemberListItem>() {
        /**
         * Identity is id plus type, because a user and a group may share an id.
         */
        override fun areItemsTheSame(oldItem: MemberListItem, newItem: MemberListItem) =
            oldItem.id == newItem.id && oldItem.type == newItem.type

        /**
         * Data class equality compares all six fields, so a change in checked or subtitle rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: MemberListItem, newItem: MemberListItem) = oldItem == newItem
    }

    class MemberViewHolder(val row: LinearLayout, val checkBox: CheckBox, val title: TextView, val subtitle: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val checkBox = CheckBox(context)
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        val subtitle = TextView(context)
        texts.addView(title)
        texts.addView(subtitle)
        row.addView(checkBox)
        row.addView(texts)
        return MemberViewHolder(row, checkBox, title, subtitle)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val item = getItem(position)
        // GONE rather than INVISIBLE, so rows that can't be checked leave no gap where the box
        // would be.
        holder.checkBox.visibility = if (item.checkable) android.view.View.VISIBLE else android.view.View.GONE
        // Set on every bind because holders are reused; otherwise a recycled row could show
        // another member's check state.
        holder.checkBox.isChecked = item.checked
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        holder.subtitle.visibility = if (item.subtitle.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        // Listeners are replaced on each bind, so they capture this item rather than one a reused
        // holder showed earlier.
        holder.row.setOnClickListener {
            if (item.checkable) {
                callback.setMemberSelected(item.id, item.type, !item.checked)
            } else {
                callback.onMemberClick(item.id, item.type)
            }
        }
        // The box has already toggled itself when this runs, so asking for the opposite of the
        // bound value matches its new look.
        holder.checkBox.setOnClickListener { callback.setMemberSelected(item.id, item.type, !item.checked) }
        holder.row.setOnLongClickListener {
            callback.showMemberMenu(item.id, item.type)
            // Returning true consumes the long tap, so no plain click follows it.
            true
        }
        // The title's own listener takes taps on the title, so they reach neither the row's click
        // nor its check handling.
        holder.title.setOnClickListener { callback.showUserDetail(item.id, item.type) }
    }
}
