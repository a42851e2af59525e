/*
 * Reserves spacing around each RecyclerView row and paints a thin divider under the rows.
 * getItemOffsets insets every row by 16dp on both sides, puts topSpace above the first row and
 * space above the others, and puts bottomSpace below the last row. onDrawOver then draws a 0.5dp
 * line at each child's bottom margin. The first stretch of that line uses the background color, so
 * the visible part starts further in. Both colors are read once, at construction.
 */
package com.ss.android.lark.tab.manager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.color.UDColorUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

internal class DividerItemDecoration(
    context: Context,
    private val topSpace: Int,
    private val space: Int,
    private val bottomSpace: Int,
    private val dividerFrontPadding: Float = 48F
) : RecyclerView.ItemDecoration() {
    private val backgroundPaint: Paint = Paint().apply {
        color = UDColorUtils.getColor(context, R.color.bg_float)
    }
    private val dividerPaint: Paint = Paint().apply {
        color = UDColorUtils.getColor(context, R.color.line_divider_default)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    c,
                    parent,
                    state
                ), this, changeQuickRedirect, false, 326340
            ).isSupported
        ) {
            return
        }
        // The horizontal bounds use the parent's padding plus the same 16dp that getItemOffsets
        // gives each row's sides.
        val left = parent.paddingLeft + UIHelper.dp2px(16f)
        val right = parent.width - parent.paddingRight - UIHelper.dp2px(16f)
        // The loop stops before the last visible child, so 4 children get lines under children 0
        // to 2, and 0 or 1 children get none.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams =
                child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom: Int = top + UIHelper.dp2px(0.5f)
            // dividerFrontPadding is in dp: with the default 48, the first 48dp after left are
            // painted with backgroundPaint and the rest, up to right, with dividerPaint.
            val dividerEndX = left + UIHelper.dp2px(dividerFrontPadding)
            c.drawRect(
                left.toFloat(),
                top.toFloat(),
                dividerEndX.toFloat(),
                bottom.toFloat(),
                backgroundPaint
            )
            c.drawRect(
                dividerEndX.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                dividerPaint
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    outRect,
                    view,
                    parent,
                    state
                ), this, changeQuickRedirect, false, 326339
            ).isSupported
        ) {
            return
        }

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val adapterItemCount = adapter?.itemCount ?: 0
        // With 3 items, position 0 gets topSpace above and 0 below, position 1 gets space and 0,
        // and position 2 gets space and bottomSpace; a lone item gets topSpace and bottomSpace.
        if (childAdapterPosition < adapterItemCount) {
            outRect.left = UIHelper.dp2px(16f)
            outRect.right = UIHelper.dp2px(16f)
            outRect.top = if (childAdapterPosition == 0) topSpace else space
            outRect.bottom = if (childAdapterPosition == adapterItemCount - 1) bottomSpace else 0
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141429)
        }
    }
}
