package com.bytedance.ee.bear.bitable.card.view.cell.attachment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.AttachmentEntity
import com.bytedance.ee.bear.bitable.common.widgets.flex.ItemWidthProvider
import com.ss.android.lark.jxlh.R

/** The attachments of an attachment grid, each in a cover view of the adapter's item layout. */
abstract class AttachmentAdapter : RecyclerView.Adapter<AttachmentAdapter.CoverHolder>() {

    var attachmentList: List<AttachmentEntity> = emptyList()
        private set

    fun setAttachments(attachments: List<AttachmentEntity>) {
        attachmentList = attachments
        notifyDataSetChanged()
    }

    abstract fun getItemLayoutId(): Int

    /** The height spec the grid is measured with, given the specs its parent asked for. */
    open fun measureWidth(widthMeasureSpec: Int, heightMeasureSpec: Int): Int = heightMeasureSpec

    open fun getItemWidthMargin(): Float = 0f

    open fun isAutoSize(): Boolean = false

    /**
     * The scale, at most widthScale, at which the attachments fit in one row of the given width:
     * their widths (from the adapter's width provider) plus a margin between two of them.
     */
    fun computeScale(list: List<AttachmentEntity>, width: Int, widthScale: Double): Float {
        @Suppress("UNCHECKED_CAST")
        val provider = this as? ItemWidthProvider<AttachmentEntity>
        val itemsWidth = list.sumOf { provider?.getItemWidth(it)?.toDouble() ?: 0.0 }
        if (itemsWidth <= 0.0) return widthScale.toFloat()
        val fit = (width - (list.size - 1) * getItemWidthMargin()) / itemsWidth
        return minOf(widthScale, fit).toFloat()
    }

    override fun getItemCount(): Int = attachmentList.size

    override fun getItemId(position: Int): Long = attachmentList[position].token.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverHolder =
        CoverHolder(LayoutInflater.from(parent.context).inflate(getItemLayoutId(), parent, false))

    override fun onBindViewHolder(holder: CoverHolder, position: Int) {
        holder.itemView.findViewById<AttachmentCoverView>(R.id.attachment_cover).bind(attachmentList[position])
    }

    class CoverHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
