/*
 * Declares a single-method callback through which a TeamEntity is delivered.
 */
package com.ss.android.lark.team.service

import com.ss.android.lark.team.api.entity.TeamEntity

interface TeamEntityCallback {
    fun onTeamEntity(entity: TeamEntity)
}
