package com.ss.android.lark.contact.impl.department.detail.frame.list

/** Told when a row of the department list is tapped, or its selection toggled in multi-select. */
interface DepartmentListListener {
    fun onItemClick(item: DepartmentRecyclerViewItem)

    fun onItemSelectChanged(item: DepartmentRecyclerViewItem, selected: Boolean)
}
