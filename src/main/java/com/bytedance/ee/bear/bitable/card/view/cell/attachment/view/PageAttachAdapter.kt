/*
 * Gives each attachment item a fixed 52dp width and 12dp margin for flex layout, and measures the
 * list height as 52dp times a scale that is computed only when autoSize is on and widthScale is
 * nonzero.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.attachment.view

import android.view.View
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.AttachmentEntity
import com.bytedance.ee.bear.bitable.common.widgets.flex.ItemWidthProvider
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

class PageAttachAdapter : AttachmentAdapter(), ItemWidthProvider<AttachmentEntity> {
    override fun getItemWidth(t: AttachmentEntity): Float {
        return DimenUtils.dp2px(52).toFloat()
    }

    var widthScale = 0f

    var autoSize = true

    override fun getItemLayoutId(): Int {
        return R.layout.bitable_page_attachment_rv_item
    }

    override
    fun measureWidth(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        // A zero widthScale, the default until it is set, returns heightMeasureSpec untouched.
        if (widthScale == 0f) {
            return heightMeasureSpec
        }
        val scale = if (isAutoSize()) {
            computeScale(attachmentList, View.MeasureSpec.getSize(widthMeasureSpec), widthScale.toDouble())
        }else{
            1f
        }
        // Example: a scale of 1.5 gives 1.5 × 52dp = 78dp, returned as an EXACTLY spec.
        val height = (scale * DimenUtils.dp2px(52)).toInt()
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    }


    override fun getItemWidthMargin(): Float {
        return DimenUtils.dp2px(12).toFloat()
    }

    override fun isAutoSize(): Boolean {
       return autoSize
    }

    companion object

}
