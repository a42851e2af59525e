package com.ss.lark.android.passport.biz.feature.verifylist.entity

/** One way the user can verify in a verify-list step (e.g. "pwd", "code", "otp"), with its title. */
data class VerifyBean(val type: String, val title: String = "")
