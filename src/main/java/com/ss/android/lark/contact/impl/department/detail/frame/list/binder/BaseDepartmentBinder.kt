package com.ss.android.lark.contact.impl.department.detail.frame.list.binder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.contact.impl.department.detail.frame.list.DepartmentRecyclerViewItem

/** Makes and binds the holders of one kind of department list row. */
abstract class BaseDepartmentBinder {
    abstract fun onCreateViewHolder(context: Context): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DepartmentRecyclerViewItem)
}
