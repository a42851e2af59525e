package com.ss.android.lark.applock.dto

/** The user whose lock screen is shown: id and tenant name. */
data class AppLockUser(val userId: String?, val tenantName: String?)
