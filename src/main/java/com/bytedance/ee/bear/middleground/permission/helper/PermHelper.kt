package com.bytedance.ee.bear.middleground.permission.helper

import com.bytedance.ee.bear.contract.AccountService

/** Permission helpers on the signed-in account. */
object PermHelper {
    /** A consumer (personal) account; no account is not one. */
    @JvmStatic
    fun isToCAccount(account: AccountService.Account?): Boolean = account?.isConsumer == true
}
