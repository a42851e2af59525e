package com.ss.android.lark.team.api.entity

/**
 * A team as the team service hands it to a [com.ss.android.lark.team.service.TeamEntityCallback]:
 * its name, how many members it has, and whether the user may manage it.
 */
class TeamEntity(
    val id: Long = 0,
    val name: String = "",
    val memberCount: Int = 0,
    private val manageable: Boolean = false
) {
    fun isManageable() = manageable
}
