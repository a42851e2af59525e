/*
 * Gives the mine module one fixed dependency object; its account part reads the signed-in user's
 * id from the passport API on each call.
 */
package com.ss.android.lark.mine

import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

/** The mine module's access to the app. */
object MineModule {
    interface AccountDependency {
        fun getUserId(): String
    }

    interface MineDependency {
        fun getAccountDependency(): AccountDependency
    }

    private val dependency = object : MineDependency {
        private val account = object : AccountDependency {
            // Returns an empty string when no passport API is registered or it has no user id.
            override fun getUserId(): String = ApiUtils.getApi(IPassportApi::class.java)?.userId ?: ""
        }

        override fun getAccountDependency(): AccountDependency = account
    }

    @JvmStatic
    fun getDependency(): MineDependency = dependency
}
