/*
 * Keeps one IpLimitProvider that forwards to the provider of the current user. At construction it
 * locates the provider in the current session's user context, or the default session's when there
 * is none, and wraps it in a PassportProxy. Each user transition locates the new user's provider
 * and makes it the proxy's target.
 */
package com.obralix.lark.emm.iplimit.user

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.SessionDefaults
import com.ss.android.lark.passportc.convention.PassportProxy
import com.ss.android.lark.passportc.convention.base.StateListenerBase
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.internal.PassportAccessor

import javax.inject.Inject

/**
 * The delegate is proxy.proxyInstance(), taken once at construction; changing users updates the
 * proxy's target rather than replacing the delegate.
 */
class IpLimitSessionProxy @Inject constructor(
    passport: PassportContext,
    private val accessor: PassportAccessor,
    private val proxy: PassportProxy<IpLimitProvider> =
        PassportProxy(
            DependencyLocator.locate(
                accessor.userContext(passport.currentSession() ?: SessionDefaults.defaultSession()),
                IpLimitProvider::class.java
            ),
            IpLimitProvider::class.java
        )
) : StateListenerBase(passport), IpLimitProvider by (proxy.proxyInstance()) {
    override fun onUserTransition(previous: PassportUser?, current: PassportUser?) {
        // A null current user falls back to the default session, matching the constructor's
        // fallback.
        val session = current?.userSession() ?: SessionDefaults.defaultSession()
        val pull = DependencyLocator.locate(accessor.userContext(session), IpLimitProvider::class.java)
        proxy.updateTarget(pull)
    }

}
