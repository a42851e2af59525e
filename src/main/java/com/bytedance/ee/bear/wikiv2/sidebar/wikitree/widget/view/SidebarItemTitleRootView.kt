/*
 * Renders a sidebar tree row as a top-level title by overriding SidebarItemRootView's hooks for
 * title styling, click handling, binding and pressed-state sizes. applyTitleStyle calls the parent
 * version first, then restyles mTitle, mHeader and mIconView and rewires clicks, so these settings
 * replace the parent's. Indentation and focus are ignored, and the pressed highlight is sized from
 * the measured title and header.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.ee.bear.widgets.SafeClickListener
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiItemBinder
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiItemData
import com.bytedance.ee.util.ui.DimenUtils
import com.norriren.component.universe_design.util.DesignTypefaceUtils
import com.ss.android.lark.jxlh.R

/**
 * knowledgeWiki 根节点
 *
 */
open class SidebarItemTitleRootView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : SidebarItemRootView(context, attrs, defStyleAttr, defStyleRes) {


    override fun getPressedGravityType(): Int = Gravity.BOTTOM


    override fun applyTitleStyle() {
        // The parent styling runs first, so the changes below override it rather than being
        // overwritten.
        super.applyTitleStyle()
        mTitle.setPadding(0, 0, 0, 0)
        // The textSize setter takes sp, so the pixel dimension is turned back into a plain dp
        // number first.
        mTitle.textSize = DimenUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.space_kit_font_16)).toFloat()
        mTitle.typeface = DesignTypefaceUtils.getTypeface(context, Typeface.BOLD)
        mTitle.setTextColor(context.resources.getColor(R.color.text_title))

        (mTitle.layoutParams as? LinearLayout.LayoutParams)?.apply {
            gravity = Gravity.TOP
            topMargin = DimenUtils.dpToPx(16)
            leftMargin = DimenUtils.dpToPx(12)
        }
        (mHeader?.layoutParams as? LinearLayout.LayoutParams)?.apply {
            gravity = Gravity.TOP
            topMargin = DimenUtils.dpToPx(16)
        }
        (mIconView?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            gravity = Gravity.END
            topMargin = DimenUtils.dpToPx(22)
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Clearing these listeners leaves only the title and header clickable; taps elsewhere in
        // the row do nothing.
        mContent.setOnClickListener(null)
        mItemContainer.setOnClickListener(null)
        mTitle.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                mItemClickListener?.onItemClick(this@SidebarItemTitleRootView)
            }
        })
        mHeader.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                mItemClickListener?.onItemClick(this@SidebarItemTitleRootView)
            }
        })
    }


    // viewholder
    override fun setIndentLevel(indentLevel: Int) {
        // Padding is zeroed whatever indentLevel is, so this row never indents.
        setPadding(0, 0, 0, 0)
    }


    /** view bind **/

    override fun bind(wikiItemData: WikiItemData?) {
        // The header and title are bound separately from the same data; null data leaves both
        // unchanged.
        wikiItemData?.apply {
            WikiItemBinder.bind(this, this@SidebarItemTitleRootView, mHeader)
        }

        wikiItemData?.apply {
            WikiItemBinder.bind(this, this@SidebarItemTitleRootView, mTitle)
        }
    }

    override fun setFocus(isFocus: Boolean) = Unit

    /** animation **/

    override fun getPressedContainerWidth(): Int {
        // Example: a 100px title, a 24px header and 4dp spacing at density 2 (8px) give 100 + 24 +
        // 16 = 140px.
        return mTitle.measuredWidth + mHeader.measuredWidth + pressedInnerSpacing * 2
    }


    override fun getPressedInnerMarginStart(): Int = pressedInnerMarginStart

    companion object {
       /**
        * These values are computed once, when the class loads, and are shared by every instance.
        */
       private var pressedContainerHeight = DimenUtils.dpToPx(32) // 按压状态高
       private var pressedInnerMarginStart = DimenUtils.dpToPx(8) //内边距
       private var pressedInnerSpacing = DimenUtils.dpToPx(4)
    }

    override fun getPressedContainerHeight(): Int = pressedContainerHeight

    /**
     * Taller than the 40dp used by SidebarItemTitleView.
     */
    override fun getItemHeightInDp(): Float = 48f
}
