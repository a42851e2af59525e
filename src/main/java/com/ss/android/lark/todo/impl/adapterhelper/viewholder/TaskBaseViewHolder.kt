package com.ss.android.lark.todo.impl.adapterhelper.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A holder of a to-do list's items, which binds whichever item its adapter gives it.
 */
abstract class TaskBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(entity: MultiItemEntity)
}
