package com.bytedance.ee.bear.middleground.permission.util

import com.bytedance.ee.bear.contract.AccountService

/** Rules of the permission pages' member rows. */
class ClickListener {
    object Checker {
        /** Whether member rows show organisation and external tags: business accounts only. */
        @JvmStatic
        fun check(account: AccountService.Account?): Boolean = account != null && !account.isConsumer
    }
}
