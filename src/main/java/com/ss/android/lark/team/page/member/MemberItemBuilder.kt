package com.ss.android.lark.team.page.member

import android.content.Context
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.team.entity.GroupTeamMember
import com.ss.android.lark.team.entity.TeamMember
import com.ss.android.lark.team.entity.TeamMemberType
import com.ss.android.lark.team.entity.UserTeamMember
import com.ss.android.lark.team.page.member.list.MemberListItem

/** Builds the rows of the member lists for the page's mode. */
object MemberItemBuilder {
    /** Picking the new owner lists only the users who do not own the team. */
    fun isVisible(mode: MemberPageMode, member: TeamMember): Boolean = when (mode) {
        MemberPageMode.TransferOwner -> member is UserTeamMember && !member.isOwner
        else -> true
    }

    /** The owner can't be removed; the owner's row says so. */
    fun buildUserItem(
        member: UserTeamMember,
        teamId: Long,
        context: Context,
        mode: MemberPageMode,
        isSelfOwner: Boolean,
        selected: Boolean
    ) = MemberListItem(
        member.id,
        TeamMemberType.User,
        member.name,
        if (member.isOwner) context.getString(R.string.Project_T_TeamOwner) else null,
        mode == MemberPageMode.RemoveMember && !member.isOwner,
        selected
    )

    fun buildGroupItem(
        member: GroupTeamMember,
        teamId: Long,
        mode: MemberPageMode,
        isSelfOwner: Boolean,
        selected: Boolean,
        groupNames: String?
    ) = MemberListItem(member.id, TeamMemberType.Group, member.name, groupNames, mode == MemberPageMode.RemoveMember, selected)

    fun selectedFor(selected: List<TeamMember>, member: TeamMember) = selected.any { matches(it, member.id, member.type) }

    fun matches(member: TeamMember, memberId: Long, memberType: TeamMemberType) =
        member.id == memberId && member.type == memberType
}
