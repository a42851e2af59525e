package com.ss.android.lark.flutter.container.api

/** The signed-in user as Flutter pages see it. */
data class LarkUserInfo(
    val userName: String?,
    val avatarUrl: String?,
    val userId: String?,
    val tenantId: String?,
    val session: String?,
    val tenantBrand: String?,
    val userGeo: String?
)
