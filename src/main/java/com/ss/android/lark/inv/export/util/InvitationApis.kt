package com.ss.android.lark.inv.export.util

import com.ss.android.lark.inv.export.api.InvitationServiceApi
import com.ss.android.lark.utils.ApiUtils

/** The invitation module's APIs, through the service loader. */
object InvitationApis {
    @JvmStatic
    fun getInvitationService(): InvitationServiceApi = ApiUtils.getApi(InvitationServiceApi::class.java)
}
