package com.ss.lark.android.passport.biz.feature

import com.ss.android.lark.passport.infra.base.network.service.RequestService
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2
import com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese.SwitchUserData

/** The passport server's account-switch request. */
object SwitchUserApi {
    const val PATH = "/accounts/switch_identity"

    /**
     * Asks the server to switch to userId (with its credential and pending step); type 0 when the
     * app switches because the current session is gone, 1 when the user asked.
     */
    @JvmStatic
    fun requestSwitchUser(
        userId: String?,
        credentialId: String?,
        nextStep: String?,
        uniContext: UniContext,
        callback: Callback2<SwitchUserData>,
        type: Int
    ) {
        val body = mapOf("user_id" to userId, "credential_id" to credentialId, "next_step" to nextStep, "switch_type" to type)
        val request = Request2(Request2.POST, PATH, mutableMapOf("X-Passport-Cp" to (uniContext.cp ?: "")), body)
        RequestService.send(request, callback)
    }
}
