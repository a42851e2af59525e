package com.ss.android.lark.maintab

import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.internal.PassportAccessor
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

    /** Whether the current user scope has a valid session. */
    class LoginDependency {
        fun isLoggedIn(): Boolean = try {
            passport().currentSession()?.status == UserSession.Status.VALID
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

    private fun passport(): PassportContext = DependencyLocator.get(LarkContext.getApplication(), PassportContext::class.java)

    /** The tab data of the current user (its user component's). */
    @JvmStatic
    fun tabDataManager(): TabDataManager {
        val accessor = DependencyLocator.get(LarkContext.getApplication(), PassportAccessor::class.java)
        return DependencyLocator.get(accessor.scopeFor(passport().currentSession()), TabDataManager::class.java)
    }
}
