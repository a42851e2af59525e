package com.ss.android.lark.maintab

import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.utils.LarkContext

/** The main tab module: what the tabs need of the app. */
object MainTabModule {
    /** Whether the app runs in lean mode, where the main window shows one page only. */
    class LeanModeDependency {
        @Volatile
        private var leanMode = false

        fun isLeanMode() = leanMode

        fun setLeanMode(leanMode: Boolean) {
            this.leanMode = leanMode
        }
    }

    /** Whether the user scope has a valid session. */
    class LoginDependency {
        fun isLoggedIn(): Boolean = try {
            DependencyLocator.get(LarkContext.getApplication(), PassportService::class.java)
                .getCurrentSession()?.status == UserSession.Status.VALID
        } catch (e: RuntimeException) {
            false
        }
    }

    class Dependency {
        /** The brand whose default tabs the app has; this build is the international one. */
        val isFeishuBrand = false
        val leanModeDependency = LeanModeDependency()
        val loginDependency = LoginDependency()
    }

    private val dependency = Dependency()

    @JvmStatic
    fun get() = dependency

    @JvmStatic
    fun getDependency() = dependency
}
