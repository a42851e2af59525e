/*
 * Holds the member page's state in StateFlows that the pieces read through read-only views, while
 * only this class writes them. refreshMemberList asks the SDK for the team and its members, then
 * replaces the team, the member list and the owner flag from the answer. removeSelectedMembers
 * sends the picked members to be removed and, on success, returns to browsing and loads the list
 * again. The selection is kept apart from the member list and is cleared by every mode change.
 * Failures are only logged, leaving the state as it was.
 */
package com.ss.android.lark.team.page.member

import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.team.v1.GetTeamMembersRequest
import com.bytedance.lark.pb.team.v1.GetTeamMembersResponse
import com.bytedance.lark.pb.team.v1.RemoveTeamMembersRequest
import com.bytedance.lark.pb.team.v1.RemoveTeamMembersResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.team.api.entity.TeamEntity
import com.ss.android.lark.team.entity.GroupTeamMember
import com.ss.android.lark.team.entity.TeamMember
import com.ss.android.lark.team.entity.TeamMemberType
import com.ss.android.lark.team.entity.UserTeamMember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.bytedance.lark.pb.team.v1.TeamMember as PbTeamMember

/**
 * The state of a team's member page: the team, its members, the page's mode, and the members
 * picked for removal. Members are loaded from, and removed on, the server.
 */
class MemberPageViewModel(val teamId: Long) : ViewModel() {
    private val pageMode = MutableStateFlow(MemberPageMode.BrowseList)
    /**
     * Starts with only the id known (empty name, no members, not manageable) until the first load
     * replaces it.
     */
    private val team = MutableStateFlow(TeamEntity(teamId))
    private val memberList = MutableStateFlow<List<TeamMember>>(emptyList())
    private val selectedMembers = MutableStateFlow<List<TeamMember>>(emptyList())
    private val selfIsOwner = MutableStateFlow(false)

    val pageModeState: StateFlow<MemberPageMode> = pageMode
    val teamState: StateFlow<TeamEntity> = team
    val memberListState: StateFlow<List<TeamMember>> = memberList
    val selectedMembersState: StateFlow<List<TeamMember>> = selectedMembers
    val selfIsOwnerState: StateFlow<Boolean> = selfIsOwner

    /** Changes the page's mode; the picked members are dropped. */
    fun switchMode(mode: MemberPageMode) {
        // Cleared before the mode changes, so a reader that sees the new mode finds the old picks
        // already gone.
        selectedMembers.value = emptyList()
        pageMode.value = mode
    }

    fun updateMemberSelection(member: TeamMember, selected: Boolean) {
        // A member is matched by both id and type, since a user and a group can share an id.
        // Dropping any earlier entry first keeps the list free of duplicates: selecting user 7
        // twice leaves one entry, and deselecting it leaves only the others.
        val others = selectedMembers.value.filterNot { it.id == member.id && it.type == member.type }
        selectedMembers.value = if (selected) others + member else others
    }

    /** Loads the team and its members again. */
    fun refreshMemberList() {
        SdkSender.asynSendRequestNonWrap(
            Command.GET_TEAM_MEMBERS,
            GetTeamMembersRequest.Builder().team_id(teamId),
            object : IGetDataCallback<GetTeamMembersResponse> {
                override fun onSuccess(data: GetTeamMembersResponse) {
                    // A response without a team keeps the current one; missing fields fall back to
                    // the known id, an empty name, zero members and not manageable.
                    data.team?.let {
                        team.value = TeamEntity(it.id ?: teamId, it.name ?: "", it.member_count ?: 0, it.is_manageable == true)
                    }
                    // Replaces the whole list, so members gone on the server disappear from the
                    // page.
                    memberList.value = data.members.map(::toMember)
                    // A missing flag counts as not owner.
                    selfIsOwner.value = data.self_is_owner == true
                }

                override fun onError(err: ErrorResult) {
                    Log.e(TAG, "load members of team $teamId failed: $err")
                }
            },
            GetTeamMembersResponse.ADAPTER::decode
        )
    }

    /** Removes the picked members, then lists the rest. */
    fun removeSelectedMembers() {
        // Converts each pick to the server's member shape: id, name, and GROUP or USER from its
        // type. An empty selection still sends a request, with no members.
        val members = selectedMembers.value.map {
            PbTeamMember.Builder().id(it.id).name(it.name)
                .type(if (it.type == TeamMemberType.Group) PbTeamMember.Type.GROUP else PbTeamMember.Type.USER).build()
        }
        SdkSender.asynSendRequestNonWrap(
            Command.REMOVE_TEAM_MEMBERS,
            RemoveTeamMembersRequest.Builder().team_id(teamId).members(members),
            object : IGetDataCallback<RemoveTeamMembersResponse> {
                override fun onSuccess(data: RemoveTeamMembersResponse) {
                    // switchMode also clears the selection that was just removed; the refresh then
                    // reloads the team, its member count and the list.
                    switchMode(MemberPageMode.BrowseList)
                    refreshMemberList()
                }

                // The mode and the selection stay as they were, so the same members can be sent
                // again.
                override fun onError(err: ErrorResult) {
                    Log.e(TAG, "remove members of team $teamId failed: $err")
                }
            },
            RemoveTeamMembersResponse.ADAPTER::decode
        )
    }

    companion object {
        private const val TAG = "MemberPageViewModel"

        /**
         * Every type other than GROUP, including a missing one, becomes a user; a missing id and
         * name become 0 and empty, and only an explicit true marks an owner. MemberSearchViewModel
         * converts its results through this too.
         */
        fun toMember(member: PbTeamMember): TeamMember =
            if (member.type == PbTeamMember.Type.GROUP) {
                GroupTeamMember(member.id ?: 0, member.name ?: "", member.avatar_key)
            } else {
                UserTeamMember(member.id ?: 0, member.name ?: "", member.avatar_key, member.is_owner == true)
            }
    }
}
