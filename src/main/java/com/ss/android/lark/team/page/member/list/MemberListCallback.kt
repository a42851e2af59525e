package com.ss.android.lark.team.page.member.list

import com.ss.android.lark.team.entity.TeamMemberType

/** What a member list's rows do, by the member's id and type. */
interface MemberListCallback {
    fun onMemberClick(memberId: Long, memberType: TeamMemberType)

    fun showUserDetail(memberId: Long, memberType: TeamMemberType)

    fun showMemberMenu(memberId: Long, memberType: TeamMemberType)

    fun setMemberSelected(memberId: Long, memberType: TeamMemberType, selected: Boolean)
}
