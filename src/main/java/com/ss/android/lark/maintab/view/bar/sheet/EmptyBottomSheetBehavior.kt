package com.ss.android.lark.maintab.view.bar.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A sheet behaviour that starts with no peek: the sheet is out of sight until it is expanded. */
class EmptyBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    NavBottomSheetBehavior<V>(context, attrs) {
    init {
        peekHeight = 0
    }
}
