package com.bytedance.ee.bear.bitable.card.view.cell.attachment.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.AttachmentEntity

/**
 * The attachments of a cell in a list its subclass sets up; measured at the height its adapter
 * gives for the width it has.
 */
abstract class AttachmentGridView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    protected var mIsLandscape = false

    protected lateinit var mRecyclerView: AttachmentRecyclerView

    protected lateinit var mAttachmentAdapter: AttachmentAdapter

    init {
        setupViews()
    }

    protected abstract fun setupViews()

    abstract fun setItemScale(itemScale: Float)

    abstract fun setFullWidth(fullWidth: Boolean)

    abstract fun getItemWidth(): Float

    abstract fun getItemWidthMargin(): Float

    fun setAttachments(attachments: List<AttachmentEntity>) {
        mAttachmentAdapter.setAttachments(attachments)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, mAttachmentAdapter.measureWidth(widthMeasureSpec, heightMeasureSpec))
    }
}
