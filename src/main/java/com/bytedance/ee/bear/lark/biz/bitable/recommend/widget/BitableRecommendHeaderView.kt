/*
 * A pull-to-refresh header that shows a spinner centred in a band at least 56dp high. The spinner
 * turns only while the header is actually on screen, so an off-screen header does not keep
 * redrawing.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/** The feed's pull-to-refresh header: a turning spinner in a 56dp band. */
class BitableRecommendHeaderView(context: Context?) : FrameLayout(context!!) {
    private val spinner = LoadingDrawableFactory.create(context!!, UIHelper.getColor(R.color.ud_B600), UIHelper.dp2px(8f), UIHelper.dp2px(2f))

    init {
        minimumHeight = UIHelper.dp2px(56f)
        addView(ImageView(context).apply { setImageDrawable(spinner) },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also checks every ancestor, so a header that is visible inside a hidden parent
        // still stops the spinner.
        if (visibility == VISIBLE && isShown) spinner.start() else spinner.stop()
    }
}
