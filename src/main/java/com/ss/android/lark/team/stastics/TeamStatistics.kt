package com.ss.android.lark.team.stastics

import com.ss.android.lark.statistics.Statistics

/** The team pages' events. */
object TeamStatistics {
    /** The user left the page that picks the team's new owner. */
    @JvmStatic
    fun reportTransferOwnerBack() {
        Statistics.sendEvent("team_transfer_owner_back")
    }
}
