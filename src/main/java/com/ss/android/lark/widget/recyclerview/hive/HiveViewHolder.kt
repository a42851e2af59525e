package com.ss.android.lark.widget.recyclerview.hive

import android.view.View

/** The views of one block of a cell, looked up once when the holder is made. */
open class HiveViewHolder {
    @JvmField
    var itemView: View? = null

    fun attach(itemView: View) {
        this.itemView = itemView
        bindViews(itemView)
    }

    open fun bindViews(itemView: View) = initView(itemView)

    open fun initView(view: View) {
    }
}
