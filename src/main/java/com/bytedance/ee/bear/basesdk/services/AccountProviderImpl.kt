package com.bytedance.ee.bear.basesdk.services

import com.bytedance.ee.bear.contract.AccountProvider
import com.bytedance.ee.bear.contract.AccountService
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

/** The documents' account: the passport's foreground user, a consumer when it is a personal (C) user. */
class AccountProviderImpl : AccountProvider {
    override fun getAccount(): AccountService.Account? {
        val user = ApiUtils.getApi(IPassportApi::class.java)?.foregroundUser ?: return null
        return AccountService.Account(user.isC, user.tenantId ?: "")
    }
}
