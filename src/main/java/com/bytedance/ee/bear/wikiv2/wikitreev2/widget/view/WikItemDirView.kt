package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A row of the wiki tree whose node has children: its arrow expands or collapses it. */
open class WikItemDirView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WikItemLeafView(context, attrs, defStyleAttr, defStyleRes) {

    interface OnExpandClickListener {
        fun onExpandClick(check: Boolean)
    }

    protected var mIsExpanded = false
    private var expandClickListener: OnExpandClickListener? = null

    init {
        mExpandView.visibility = View.VISIBLE
        mExpandView.setOnClickListener { handleClick() }
    }

    open fun setExpand(isExpand: Boolean) {
        mIsExpanded = isExpand
        mExpandView.rotation = if (isExpand) 90f else 0f
    }

    fun isExpanded(): Boolean = mIsExpanded

    fun setExpandClickListener(listener: OnExpandClickListener?) {
        expandClickListener = listener
    }

    /** A tap on the arrow (or on a row that toggles): asks for the other state. */
    fun handleClick() {
        expandClickListener?.onExpandClick(!mIsExpanded)
    }
}
