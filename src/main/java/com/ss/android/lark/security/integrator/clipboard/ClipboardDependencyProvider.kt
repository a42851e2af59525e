/*
 * Gives the clipboard component a user scope that is backed by the security compliance module's
 * dependency. No dependency is stored in a field; every UserScope method calls getModuleDependency
 * when it runs, so it reads whatever SecurityComplianceModule.getDependency() returns at that
 * moment. Dagger injects the class as a singleton.
 */
package com.ss.android.lark.security.integrator.clipboard

import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.security.integrator.export.ISecurityComplianceModuleDependency
import com.ss.android.lark.security.integrator.export.SecurityComplianceModule
import com.obralix.lark.emm.impl.clipboard.scope.ScopeProvider
import com.obralix.lark.emm.impl.clipboard.scope.UserScope

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 剪切板场景依赖提供者。
 */
@Singleton
class ClipboardDependencyProvider @Inject constructor() : ScopeProvider {

    /**
     * A new anonymous object is returned on each call, but it holds no fields, so any two
     * instances behave the same.
     */
    override fun getUserScope(): UserScope {
        return object : UserScope {
            override fun getTenantId(): String {
                return getModuleDependency().getTenantId()
            }

            override fun getTenantName(): String {
                return getModuleDependency().getTenantName()
            }

            /**
             * The dependency's isLogin answers this.
             */
            override fun isLoggedIn(): Boolean {
                return getModuleDependency().isLogin()
            }

            /**
             * The listener is passed on unchanged, and the module dependency keeps the
             * registration.
             */
            override fun registerUserSwitchListener(onUserSwitchListener: UserSwitchListener) {
                getModuleDependency().registerUserSwitchListener(onUserSwitchListener)
            }
        }
    }

    /**
     * This is resolved again on every call and never cached.
     */
    fun getModuleDependency(): ISecurityComplianceModuleDependency {
        return SecurityComplianceModule.getDependency()
    }
}
