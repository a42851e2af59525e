package com.ss.android.lark.contact.impl.department.detail.frame.list.binder.dependency

/** The picker's selection: whether several may be picked, and which are picked or may not be. */
interface SelectDependency {
    fun isMultiSelect(): Boolean

    /** Whether the item of [type] (0 chatter, 1 user group, 2 department) is picked. */
    fun isSelected(id: String, type: Int): Boolean

    fun isDisabled(id: String): Boolean
}
