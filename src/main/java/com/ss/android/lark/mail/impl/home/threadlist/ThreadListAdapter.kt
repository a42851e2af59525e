package com.ss.android.lark.mail.impl.home.threadlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.home.threadlist.listitem.ThreadListItemHolder

/**
 * The rows of a thread list. It remembers the row that is swiped open, so that swiping another
 * row can close it first.
 */
class ThreadListAdapter : RecyclerView.Adapter<ThreadListItemHolder>(), ThreadListView<MailThread> {
    private val threads = mutableListOf<MailThread>()
    private var swipedHolder: ThreadListItemHolder? = null

    fun getThreads(): List<MailThread> = threads

    fun getSwipedHolder(): ThreadListItemHolder? = swipedHolder

    fun setSwipedHolder(holder: ThreadListItemHolder?) {
        swipedHolder = holder
    }

    /** Closes the row that is swiped open, if any. */
    fun resetSwipedItem() {
        val holder = swipedHolder ?: return
        holder.getThread()?.setSwipeOpened(false)
        holder.getSwipeableContainerView().translationX = 0f
        holder.getSwipeContainer().removeAllViews()
        swipedHolder = null
    }

    /** Takes the row of the thread out of the list. */
    fun removeThread(threadId: String) {
        val index = threads.indexOfFirst { it.getThreadId() == threadId }
        if (index >= 0) {
            threads.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun showThreads(threads: List<MailThread>) {
        this.threads.clear()
        this.threads.addAll(threads)
        notifyDataSetChanged()
    }

    override fun showThreadsAt(threads: List<MailThread>, position: Int) {
        this.threads.addAll(position.coerceIn(0, this.threads.size), threads)
        notifyDataSetChanged()
    }

    override fun replaceThread(threads: List<MailThread>, thread: MailThread, position: Int) {
        if (position in this.threads.indices) {
            this.threads[position] = thread
            notifyItemChanged(position)
        }
    }

    override fun updateThreads(threads: List<MailThread>, isHeadAndTail: Boolean) {
        showThreads(threads)
    }

    override fun appendThreads(threads: List<MailThread>) {
        val start = this.threads.size
        this.threads.addAll(threads)
        notifyItemRangeInserted(start, threads.size)
    }

    override fun getItemCount(): Int = threads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadListItemHolder = ThreadListItemHolder(parent)

    override fun onBindViewHolder(holder: ThreadListItemHolder, position: Int) {
        holder.bind(threads[position])
    }
}
