package com.ss.android.lark.passport.infra.gray

import com.ss.android.lark.passport.infra.base.network.service.RequestService
import com.ss.android.lark.passport.infra.service.IDomainService
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2

/** Fetches the passport's gray switches from the passport server. */
object PassportGrayFetcher {
    /** The path of the gray config on the passport host. */
    const val PATH = "/accounts/gray_config"

    @JvmStatic
    fun fetch(context: UniContext, callback: Callback2<PassportGray>) {
        // the host is read here, on the caller's thread (the launch runs this on the main thread)
        val host = PassportConfigService.getDomainService().getAccountsHost(IDomainService.UrlUnitType.CURRENT_UNIT)
        val request = Request2(Request2.GET, "https://$host$PATH").apply { headers["X-Passport-Cp"] = context.cp ?: "" }
        RequestService.send(request, callback)
    }
}
