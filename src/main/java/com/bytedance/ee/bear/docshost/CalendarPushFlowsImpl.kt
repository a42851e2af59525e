package com.bytedance.ee.bear.docshost

import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

/**
 * The push flows service the docs host Koin module binds.
 */
class CalendarPushFlowsImpl : CalendarPushFlows {
    override fun isToCUser(): Boolean = ApiUtils.getApi(IPassportApi::class.java)?.foregroundUser?.isC == true
}
