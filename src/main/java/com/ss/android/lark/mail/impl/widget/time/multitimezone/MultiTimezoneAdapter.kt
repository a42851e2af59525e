/*
 * A RecyclerView adapter that lists TimezoneItem rows, each shown in a FavoriteFragmentHost cell
 * that receives its item and the adapter's current selection listener at bind time. setData
 * replaces the whole internal copy and forces a full refresh, so callers pass a complete list each
 * time. There is only one view type, so every holder comes from createCellHolder, which inflates
 * through the companion helper that times the inflate and reports it to InflateTracer.
 */
package com.ss.android.lark.mail.impl.widget.time.multitimezone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R

class MultiTimezoneAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface TimezoneSelectListener {
        fun onItemSelected(item: TimezoneItem)
    }

    private val dataList = ArrayList<TimezoneItem>()
    private var listener: TimezoneSelectListener? = null

    init {
        // Stable ids are on, but getItemId derives them from the row position, so an id follows
        // the row index rather than a particular timezone item.
        setHasStableIds(true)
    }

    fun createCellHolder(parent: ViewGroup, viewType: Int): FavoriteFragmentHost {
        val view = inflate(
            LayoutInflater.from(parent.context),
            R.layout.mail_item_calendar_timezone_cell,
            parent,
            false
        )
        return FavoriteFragmentHost(view)
    }

    /**
     * onBindViewHolder routes every row here; the listener is read at bind time, so it should be
     * set before rows bind.
     */
    fun bindCell(holder: FavoriteFragmentHost, position: Int) {
        val data = dataList[position]
        holder.bind(data, listener)
    }

    /**
     * Rows that are already bound keep the listener they were given until they are bound again.
     */
    fun setListener(listener: TimezoneSelectListener?) {
        this.listener = listener
    }

    /**
     * The items are copied into the adapter's own list; passing null leaves the list empty and
     * still notifies the view.
     */
    fun setData(dataList: ArrayList<TimezoneItem>?) {
        this.dataList.clear()
        dataList?.apply { this@MultiTimezoneAdapter.dataList.addAll(this) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Both branches give the position itself, e.g. position 0 gives id 0 and position 3 gives id
     * 3.
     */
    override fun getItemId(position: Int): Long = when (position) {
        0 -> 0
        else -> position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds FavoriteFragmentHost.
        bindCell(holder as FavoriteFragmentHost, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = createCellHolder(parent, viewType)

    companion object {
        // Inflates the layout and reports the inflate start time to the tracer
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            resource: Int,
            root: ViewGroup?,
            attachToRoot: Boolean
        ): View {
            // The start time is taken before inflating so the reported span covers the inflate
            // itself.
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(resource, root, attachToRoot)
            InflateTracer.traceInflate(startTime, resource, view, inflater)
            return view
        }
    }
}
