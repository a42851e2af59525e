package com.ss.android.lark.search

import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

/** The search module: what its pages need of the app. */
object SearchModule {
    /** The signed-in user. */
    class LoginDependency {
        /** The user's id; empty before anyone signs in. */
        fun getUserId(): String = ApiUtils.getApi(IPassportApi::class.java)?.userId ?: ""
    }

    class Dependency {
        private val login = LoginDependency()

        fun getLoginDependency() = login

        fun getAccountDependency() = login
    }

    private val dependency = Dependency()

    @JvmStatic
    fun getDependency() = dependency
}
