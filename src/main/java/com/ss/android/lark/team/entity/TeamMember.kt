package com.ss.android.lark.team.entity

/** Whether a team member is a user or a group. */
enum class TeamMemberType {
    User,
    Group
}

/** A member of a team: a user, or a group whose members all belong to the team. */
sealed class TeamMember(val id: Long, val name: String, val avatarKey: String?) {
    abstract val type: TeamMemberType
}

class UserTeamMember(id: Long, name: String, avatarKey: String?, val isOwner: Boolean) : TeamMember(id, name, avatarKey) {
    override val type = TeamMemberType.User
}

class GroupTeamMember(id: Long, name: String, avatarKey: String?) : TeamMember(id, name, avatarKey) {
    override val type = TeamMemberType.Group
}

/** A member found by a search, with the groups (by id) that it belongs through. */
class MemberSearchItem(val member: TeamMember, val groupIds: List<Long>)
