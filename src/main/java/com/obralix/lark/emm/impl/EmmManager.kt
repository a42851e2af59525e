/*
 * Holds one process-wide instance whose dependency answers the signed-in user's id through the
 * passport API.
 */
package com.obralix.lark.emm.impl

import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

/** What the EMM features know of the app: its signed-in account. */
class EmmManager private constructor() {
    interface AccountService {
        fun getUserId(): String
    }

    class Dependency(val accountService: AccountService)

    /**
     * The id is read from the passport API on every call, not stored; when no passport API is
     * available or its userId is null, the result is an empty string.
     */
    val dependency = Dependency(object : AccountService {
        override fun getUserId(): String = ApiUtils.getApi(IPassportApi::class.java)?.userId.orEmpty()
    })

    companion object {
        private val instance = EmmManager()

        @JvmStatic
        fun getInstance(): EmmManager = instance
    }
}
