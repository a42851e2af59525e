package com.ss.android.lark.tab.space.list.mvp.base

/** What a row of a chat tab's list does: tapped, or one of its extra buttons ([extra] names it). */
interface OnItemListener<T> {
    fun onItemClick(viewData: T, position: Int)

    fun onItemClickExtra(viewData: T, position: Int, extra: String?)
}
