package com.ss.android.lark.team.page.member.piece

import com.ss.android.lark.team.entity.TeamMember
import com.ss.android.lark.team.entity.UserTeamMember

/** What the member page does when a member is tapped, a user's detail is asked for, or a menu. */
interface MemberActionListener {
    fun onMemberClick(member: TeamMember)

    fun showUserDetail(member: UserTeamMember)

    fun showMemberMenu(member: TeamMember)
}
