package com.ss.android.lark.team

import android.content.Intent
import com.ss.android.lark.team.api.entity.TeamEntity
import com.ss.android.lark.team.page.member.BaseMemberPiece

/** Opens the team pages. */
object TeamNavigator {
    const val ACTION_ADD_MEMBER = "com.ss.android.lark.team.ADD_MEMBER"
    const val EXTRA_TEAM_ID = "team_id"

    /** Opens the page that adds members to [team]; its result comes back under [requestCode]. */
    fun openAddMemberPage(piece: BaseMemberPiece<*>, team: TeamEntity, requestCode: Int) {
        val intent = Intent(ACTION_ADD_MEMBER).setPackage(piece.context().packageName).putExtra(EXTRA_TEAM_ID, team.id)
        piece.startActivityForResult(intent, requestCode)
    }
}
