package com.ss.android.lark.contact.impl.department.detail.frame.list

import com.ss.android.lark.searchcommon.dto.UserGroupType

/** A row of the department list; a user group row carries its group. */
class DepartmentRecyclerViewItem(val userGroup: UserGroup? = null) {
    class UserGroup(val id: String, val name: String?, val type: UserGroupType?)
}
