/*
 * Dagger module supplying one singleton PushUserListUpdateService that forwards calls to a
 * user-scoped service. The provider builds a proxy whose first target comes from the current
 * session's user component, or from the default session when there is none. It then registers the
 * proxy as a passport state listener. On each state transition the proxy looks up the service from
 * the new user's component and retargets its ServiceProxy, so callers keep the same singleton
 * while the target inside it is swapped.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.passport.infra.base.service.PushUserListUpdateService
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback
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
object PushUserListUpdateModule {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @Provides
    @Singleton
    fun providePushUserListUpdate(
        passport: PassportContext,
        accessor: PassportAccessor
    ): PushUserListUpdateService {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(passport, accessor),
            this,
            patchRedirect,
            false,
            212906
        )
        if (patch.isSupported) {
            return patch.result as PushUserListUpdateService
        }
        val proxy = PushUserListUpdateProxy(passport, accessor)
        // Registering the proxy as a state listener is what lets onTransitionTo retarget it when
        // the passport state changes.
        PassportRegistry.registerStateListener(proxy)
        return proxy
    }

    /**
     * The default value of proxy is evaluated when this class is constructed. Its first target
     * therefore comes from the session that is current at provide time.
     */
    private class PushUserListUpdateProxy(
        passport: PassportContext,
        private val accessor: PassportAccessor,
        private val proxy: ServiceProxy<PushUserListUpdateService> = ServiceProxy(
            DependencyLocator.getService(
                accessor.getUserComponent(passport.getCurrentSession() ?: SessionDefaults.defaultSession()),
                PushUserListUpdateService::class.java
            ), PushUserListUpdateService::class.java
        )
    ) : StateListenerBase(passport), PushUserListUpdateService {

        private val delegate: PushUserListUpdateService

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        init {
            // delegate is taken once from the ServiceProxy. Later state changes go through
            // updateTarget on that same ServiceProxy, and delegate is never reassigned.
            delegate = proxy.getProxy()
        }

        override fun onTransitionTo(from: PassportUser?, toState: PassportState) {
            if (PatchProxy.proxy(arrayOf<Any?>(from, toState), this, patchRedirect, false, 212904).isSupported) {
                return
            }
            // Base-class handling runs before the retarget.
            super.onTransitionTo(from, toState)
            // A state with no user, or a user without a session, resolves against
            // SessionDefaults.defaultSession().
            val callback = DependencyLocator.getService(
                accessor.getUserComponent(toState.getUser()?.getSession() ?: SessionDefaults.defaultSession()),
                PushUserListUpdateService::class.java
            )
            proxy.updateTarget(callback)
        }

        override fun registerPushUserListUpdate(callback: PassportCallback<String>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, 212905).isSupported) {
                return
            }
            // Forwards straight to delegate and keeps no state of its own.
            return delegate.registerPushUserListUpdate(callback)
        }

    }

}
