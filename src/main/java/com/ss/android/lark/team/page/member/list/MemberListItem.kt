package com.ss.android.lark.team.page.member.list

import com.ss.android.lark.team.entity.TeamMemberType

/** One row of a member list; a checkable row shows whether it is checked. */
data class MemberListItem(
    val id: Long,
    val type: TeamMemberType,
    val title: String,
    val subtitle: String?,
    val checkable: Boolean,
    val checked: Boolean
)
