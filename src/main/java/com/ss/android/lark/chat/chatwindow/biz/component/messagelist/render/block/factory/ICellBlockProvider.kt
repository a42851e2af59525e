package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import android.view.View
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/** Makes one kind of block of a message cell, and names where in the cell it goes. */
interface ICellBlockProvider<T, VH : HiveViewHolder> {
    fun createBlock(): ICellBlock<T, VH>

    /** The cell's view that holds the block. */
    val containerViewId: Int

    /** The block's own view inside the container; [View.NO_ID] when the container itself is the block's view. */
    val viewId: Int
        get() = View.NO_ID
}
