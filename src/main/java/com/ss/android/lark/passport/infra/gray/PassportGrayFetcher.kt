package com.ss.android.lark.passport.infra.gray

import com.ss.android.lark.passport.infra.base.network.service.RequestService
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2

/** Fetches the passport's gray switches from the passport server. */
object PassportGrayFetcher {
    /** The path of the gray config on the passport host. */
    const val PATH = "/accounts/gray_config"

    @JvmStatic
    fun fetch(context: UniContext, callback: Callback2<PassportGray>) {
        RequestService.send(Request2(Request2.GET, PATH).apply { headers["X-Passport-Cp"] = context.cp ?: "" }, callback)
    }
}
