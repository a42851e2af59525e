/*
 * Dagger module providing one singleton GetTenantsService that forwards to the GetTenantsService
 * found in a user component. The proxy it builds starts from the current session, or from the
 * default session when none is set. The proxy is registered with PassportRegistry so that each
 * passport state transition looks up the new user's service and passes it to
 * ServiceProxy.updateTarget. Callers hold one object for the whole app, and which user's service
 * sits behind it is decided by those transitions.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.passport.infra.base.service.GetTenantsService
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportRegistry
import com.ss.android.lark.passportc.api.SessionDefaults
import com.ss.android.lark.passportc.convention.ServiceProxy
import com.ss.android.lark.passportc.convention.base.StateListenerBase
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportState
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.internal.PassportAccessor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object TenantServiceModule {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @Provides
    @Singleton
    fun provideTenantService(
        passport: PassportContext,
        accessor: PassportAccessor
    ): GetTenantsService {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(passport, accessor),
            this,
            patchRedirect,
            false,
            212894
        )
        if (patch.isSupported) {
            return patch.result as GetTenantsService
        }
        // Registering the proxy as a state listener is what makes onTransitionTo run. That is the
        // only place the target is replaced after construction.
        val proxy = TenantServiceProxy(passport, accessor)
        PassportRegistry.registerStateListener(proxy)
        return proxy
    }

    /**
     * The default value of proxy is evaluated at construction. Its first target is the service
     * from the session current when provideTenantService runs.
     */
    private class TenantServiceProxy(
        passport: PassportContext,
        private val accessor: PassportAccessor,
        private val proxy: ServiceProxy<GetTenantsService> = ServiceProxy(
            DependencyLocator.getService(
                accessor.getUserComponent(passport.getCurrentSession() ?: SessionDefaults.defaultSession()),
                GetTenantsService::class.java
            ), GetTenantsService::class.java
        )
    ) : StateListenerBase(passport), GetTenantsService {

        private val delegate: GetTenantsService

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        init {
            // delegate is read from the ServiceProxy once. Session changes reach it only through
            // updateTarget on that same ServiceProxy.
            delegate = proxy.getProxy()
        }

        override fun onTransitionTo(from: PassportUser?, toState: PassportState) {
            if (PatchProxy.proxy(arrayOf<Any?>(from, toState), this, patchRedirect, false, 212893).isSupported) {
                return
            }
            super.onTransitionTo(from, toState)
            // The new user's session is used if present; otherwise the default session's component
            // supplies the service.
            val callback = DependencyLocator.getService(
                accessor.getUserComponent(toState.getUser()?.getSession() ?: SessionDefaults.defaultSession()),
                GetTenantsService::class.java
            )
            proxy.updateTarget(callback)
        }

        override fun getTenantsByIds(ids: List<String>): Map<String, com.ss.android.lark.passport.signinsdk_api.entity.Tenant> {
            val patch = PatchProxy.proxy(arrayOf<Any?>(ids), this, patchRedirect, false, 212892)
            if (patch.isSupported) {
                return patch.result as Map<String, com.ss.android.lark.passport.signinsdk_api.entity.Tenant>
            }
            // Passes ids through unchanged; the map returned by delegate is returned as-is.
            return delegate.getTenantsByIds(ids)
        }
    }

}
