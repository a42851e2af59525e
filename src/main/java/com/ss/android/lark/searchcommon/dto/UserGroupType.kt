package com.ss.android.lark.searchcommon.dto

/** How a user group's members are set: by hand, or by rules that update them. */
enum class UserGroupType {
    GROUP_TYPE_NORMAL,
    GROUP_TYPE_DYNAMIC
}
