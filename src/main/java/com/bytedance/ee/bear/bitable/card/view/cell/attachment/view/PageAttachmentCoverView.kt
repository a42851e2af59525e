/*
 * Inherits AttachmentCoverView's behaviour for the page attachment cover area and changes only the
 * layout it inflates.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.attachment.view

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.jxlh.R

/**
 * description ： 附件 cover 区域
 *
 * @see AttachmentCoverView
 */
class PageAttachmentCoverView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AttachmentCoverView(context, attrs, defStyleAttr) {

    /**
     * Supplies the page-specific cover layout resource.
     */
    override fun getLayoutId(): Int {
        return R.layout.bitable_page_attachment_cover_view
    }
}
