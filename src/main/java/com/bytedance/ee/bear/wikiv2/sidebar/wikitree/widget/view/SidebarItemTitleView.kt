/*
 * Renders a sidebar row as a small grey section caption. applyTitleStyle calls the parent version,
 * forces the collapsed state, hides the header and trailing views, and pads and styles the title.
 * Data is bound onto mContent rather than mTitle. The pressed highlight width is derived from the
 * title width minus its own padding.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiItemBinder
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiItemData
import com.bytedance.ee.util.ui.DimenUtils
import com.norriren.component.universe_design.util.DesignTypefaceUtils
import com.ss.android.lark.jxlh.R

/**
 * knowledgeWiki
 *
 */
open class SidebarItemTitleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : SidebarItemRootView(context, attrs, defStyleAttr, defStyleRes) {


    /** init **/


    override fun applyTitleStyle() {
        super.applyTitleStyle()
        // Uses this class's setExpand, which only stores the flag, so the row is marked collapsed
        // without running the parent's expand logic.
        setExpand(false)
        mHeader.visibility = View.GONE
        mTrailingView.visibility = View.GONE

        // This padding is baked into mTitle's measured width and is subtracted again in
        // getPressedContainerWidth.
        mTitle.setPadding(contentPaddingStart, 0, contentPaddingEnd, 0)
        mTitle.textSize = DimenUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.space_kit_font_14)).toFloat()
        mTitle.typeface = DesignTypefaceUtils.getTypeface(context, Typeface.BOLD)
        mTitle.setTextColor(context.resources.getColor(R.color.text_caption))
    }

    override fun setExpand(isExpand: Boolean) {
        mIsExpanded = isExpand
    }

    /** view bind **/

    override fun bind(wikiItemData: WikiItemData?) {
        wikiItemData?.apply {
            WikiItemBinder.bind(this, this@SidebarItemTitleView, mContent)
        }
    }

    /** animation **/
    override fun getPressedInnerMarginStart(): Int = pressedInnerMarginStart

    /**
     * Example at density 2: a 200px title minus 28px start padding and 32px end padding, plus 2 ×
     * 12px, gives 164px.
     */
    override fun getPressedContainerWidth(): Int = mTitle.measuredWidth - contentPaddingStart - contentPaddingEnd + pressedWidthPadding * 2

    companion object {
        private var pressedContainerHeight = DimenUtils.dpToPx(32) // 按压状态高
        private var pressedInnerMarginStart = DimenUtils.dpToPx(12) //内边距
        private var contentPaddingStart = DimenUtils.dpToPx(14)
        private var contentPaddingEnd = DimenUtils.dpToPx(16)
        private var pressedWidthPadding = DimenUtils.dpToPx(6)
    }

    override fun getPressedContainerHeight(): Int = pressedContainerHeight

    override fun getItemHeightInDp(): Float = 40f
}
