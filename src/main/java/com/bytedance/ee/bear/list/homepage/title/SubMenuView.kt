package com.bytedance.ee.bear.list.homepage.title

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/** The filter and sort line above a list; reset puts each back to its default (all types, last modified). */
class SubMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val filterView = TextView(context)
    val sortView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(filterView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sortView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        resetFilter()
        resetSort()
    }

    fun resetFilter() {
        filterView.setText(R.string.Doc_List_Filter_All)
    }

    fun resetSort() {
        sortView.setText(R.string.Doc_List_SortByUpdateTime)
    }
}
