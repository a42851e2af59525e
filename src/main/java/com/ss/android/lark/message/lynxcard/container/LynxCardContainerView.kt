package com.ss.android.lark.message.lynxcard.container

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** Holds a card's view at the card's width (px). */
class LynxCardContainerView(val cardWidth: Int, context: Context) : FrameLayout(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}
