/*
 * Reports true only for a present account whose consumer flag is false.
 */
package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.contract.AccountService

object AccountUtils {

    fun isNotConsumerAccount(account: AccountService.Account?): Boolean {
        return account != null && !account.isConsumer
    }
}
