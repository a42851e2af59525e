package com.bytedance.ee.bear.contract

/** Gives the signed-in account, or null when no one is signed in. */
interface AccountProvider {
    fun getAccount(): AccountService.Account?
}
