package com.ss.android.lark.maintab.view.bar.sheet

import android.view.View

/** Dims the page behind the sheet: the shadow shows while the sheet is open and fades as it slides. */
class ShadowSheetBehavior(private val shadowView: View) {
    fun onStateChanged(state: Int) {
        shadowView.visibility = if (state == BottomSheetController.STATE_EXPANDED) View.VISIBLE else View.GONE
        shadowView.alpha = if (state == BottomSheetController.STATE_EXPANDED) 1f else 0f
    }

    fun onSlide(slideOffset: Float) {
        shadowView.visibility = if (slideOffset > 0f) View.VISIBLE else View.GONE
        shadowView.alpha = slideOffset.coerceIn(0f, 1f)
    }
}
