/*
 * Shows mail threads as rows with a sender line, a subject line and a right-aligned pair of reject
 * and allow buttons, all built in code with no layout file. setThreads swaps the whole list and
 * redraws it. Each bind sets fresh click handlers for its position: a tap on the row goes to
 * MailRouter, and a button tap goes to the listener.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.StrangerMessageListIntentInfo
import com.ss.android.lark.mail.impl.router.MailRouter
import com.ss.android.lark.utils.UIHelper

/**
 * The rows of the stranger list: each thread's sender and subject, with buttons to allow or
 * reject the sender.
 */
class StrangerListVerticalAdapter : RecyclerView.Adapter<StrangerListVerticalAdapter.Holder>() {
    /** Told when a sender is allowed (true) or rejected (false). */
    fun interface Listener {
        fun onManage(thread: MailThread, allow: Boolean)
    }

    /**
     * Owned by the adapter: setThreads copies the caller's elements in, so later changes to the
     * caller's list do not show here.
     */
    private val threads = mutableListOf<MailThread>()
    /**
     * While null, the allow and reject buttons do nothing.
     */
    var listener: Listener? = null

    /**
     * An empty list clears the rows; notifyDataSetChanged rebinds every visible row, with no
     * per-item animation.
     */
    fun setThreads(list: List<MailThread>) {
        threads.clear()
        threads.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list under a read-only type, so its contents change on the next
     * setThreads.
     */
    fun getThreads(): List<MailThread> = threads

    override fun getItemCount(): Int = threads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val thread = threads[position]
        // Only the first address is shown, and an empty address list leaves the sender blank.
        holder.sender.text = thread.addressList.firstOrNull() ?: ""
        holder.subject.text = thread.subject ?: ""
        // A tap on the row opens the stranger's thread, with the allow and reject block above it.
        holder.itemView.setOnClickListener {
            // The lambda captures the thread bound on this call, and every bind replaces it, so a
            // recycled row never opens the thread it showed before.
            MailRouter.openMessageList(it.context, StrangerMessageListIntentInfo(thread.threadId, thread.addressList, "stranger_list"), 11)
        }
        // The listener is read when the button is tapped, so a listener set after binding still
        // gets the tap.
        holder.allow.setOnClickListener { listener?.onManage(thread, true) }
        holder.reject.setOnClickListener { listener?.onManage(thread, false) }
    }

    /**
     * The root spans the list's width, with 16dp side padding and half that (8dp) at the top and
     * bottom.
     */
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = UIHelper.dp2px(16f)
        setPadding(padding, padding / 2, padding, padding / 2)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {
        val sender = TextView(parent.context).apply { textSize = 16f }
        // Long subjects stop at two lines.
        val subject = TextView(parent.context).apply { textSize = 14f; maxLines = 2 }
        val allow = Button(parent.context).apply { setText(R.string.Mail_StrangerMail_Allow_Button) }
        val reject = Button(parent.context).apply { setText(R.string.Mail_StrangerMail_Reject_Button) }

        // The views are added in the order shown, and reject goes before allow, so allow ends up
        // at the far right of the button row.
        init {
            val root = itemView as LinearLayout
            root.addView(sender)
            root.addView(subject)
            root.addView(LinearLayout(parent.context).apply {
                gravity = Gravity.END
                addView(reject)
                addView(allow)
            })
        }
    }
}
