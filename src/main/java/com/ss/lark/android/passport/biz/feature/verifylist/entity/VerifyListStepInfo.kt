package com.ss.lark.android.passport.biz.feature.verifylist.entity

/**
 * The server's verify-list step: the flow it belongs to, the ways the user can verify, whether
 * the way that succeeds is remembered for the next time, and the values its events carry.
 */
data class VerifyListStepInfo(
    val flowType: String = "",
    val verifyList: List<VerifyBean> = emptyList(),
    val rememberVerify: Boolean = false,
    val trackParams: Map<String, String> = emptyMap()
)
