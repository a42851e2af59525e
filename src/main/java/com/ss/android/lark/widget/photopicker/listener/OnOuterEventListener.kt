package com.ss.android.lark.widget.photopicker.listener

/** A preview page told of what happens around it: an outer event, the pager scrolling. */
interface OnOuterEventListener {
    fun onOuterEvent()

    fun onPageScrolled(positionOffset: Float)
}
