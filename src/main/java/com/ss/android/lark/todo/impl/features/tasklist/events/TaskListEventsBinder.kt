/*
 * Wires the RecyclerView to the view model. bind() sets a vertical layout and the adapter, and
 * asks for more once the list cannot scroll further down. It hands each new state's events to the
 * adapter, which draws every event as one TextView row.
 */
package com.ss.android.lark.todo.impl.features.tasklist.events

import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.todo.v1.TaskListEvent

/**
 * Shows the history's entries in the list, one a row ("name: what, when"), and loads the next
 * page when the list is scrolled to its end.
 */
class TaskListEventsBinder(
    private val recyclerView: RecyclerView,
    private val lifecycle: Lifecycle,
    private val viewModel: TaskListEventsViewModel
) {
    private val adapter = EventsAdapter()

    fun bind() {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Direction 1 means downward, so false means the bottom is reached; each scroll
                // callback made there calls loadMore.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore()
                }
            }
        })
        // Wraps the lifecycle as an owner, so states arrive only while it is started, and
        // observing stops once it is destroyed.
        viewModel.state.observe(LifecycleOwner { lifecycle }) { adapter.submit(it.events) }
    }

    private class EventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var events: List<TaskListEvent> = emptyList()

        fun submit(events: List<TaskListEvent>) {
            this.events = events
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val event = events[position]
            // A missing time counts as 0 ms. With the name absent and content "done", the row
            // reads ": done, " followed by the relative time.
            val time = DateUtils.getRelativeTimeSpanString(event.create_milli_time ?: 0L)
            (holder.itemView as TextView).text = "${event.operator?.name ?: ""}: ${event.content ?: ""}, $time"
        }

        override fun getItemCount(): Int = events.size
    }
}
