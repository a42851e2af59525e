package com.ss.android.lark.team.api.entity

/** A team as the team service hands it to a [com.ss.android.lark.team.service.TeamEntityCallback]. */
class TeamEntity
