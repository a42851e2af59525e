/*
 * Builds the page attachment grid: it inflates the grid layout and gives the recycler view a
 * flexbox layout manager and a PageAttachAdapter with stable ids. It then passes the item scale
 * and full-width flags into that adapter, which uses them when it measures height. Item width and
 * margin match the adapter's 52dp and 12dp.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.attachment.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import com.bytedance.ee.bear.bitable.common.widgets.flex.SafeFlexboxLayoutManager
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

/**
 * Describe: 附件视图组件
 *
 * @param context context
 * @param attrs attrs
 * @param defStyleAttr defStyleAttr
 */
class PageAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AttachmentGridView(context, attrs, defStyleAttr) {


    override fun setupViews() {
        mIsLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        inflate(context, R.layout.bitable_page_attachment_grid_layout, this)
        mRecyclerView = findViewById(R.id.attachment_grid_view_root_rv)
        mRecyclerView.layoutManager = SafeFlexboxLayoutManager(context)
        mAttachmentAdapter = PageAttachAdapter()
        mAttachmentAdapter.setHasStableIds(true)
        mRecyclerView.adapter = mAttachmentAdapter
    }

    /**
     * The cast holds because setupViews installs a PageAttachAdapter, and a zero itemScale leaves
     * the adapter's height measurement unchanged.
     */
    override fun setItemScale(itemScale: Float) {
        (mAttachmentAdapter as PageAttachAdapter).widthScale = itemScale
        mRecyclerView.setOpenInnerScroll(true)
    }

    override fun setFullWidth(fullWidth: Boolean) {
        (mAttachmentAdapter as PageAttachAdapter).autoSize = fullWidth
        // With full width the adapter scales items across the parent width; otherwise the list
        // wraps its content and the scale stays 1.
        mRecyclerView.layoutParams.width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getItemWidth(): Float {
        return DimenUtils.dp2px(52).toFloat()
    }

    override fun getItemWidthMargin(): Float {
        return DimenUtils.dp2px(12).toFloat()
    }



}
