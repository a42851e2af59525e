/*
 * Looks up the signed-in user's IP-limit manager through the passport session and that session's
 * user component, then cancels its polling with the source "stop".
 */
package com.obralix.lark.emm.iplimit.manager

import com.obralix.lark.emm.iplimit.event.IpLimitEventListener
import com.obralix.lark.emm.iplimit.user.IpLimitProvider
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.SessionDefaults
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.utils.LarkContext

/** Stops the signed-in user's IP limit when its feature gate is off. */
object IpLimitManager {
    @JvmStatic
    fun stop() {
        val app = LarkContext.getApplication()
        // With no current session, the default session stands in, so a user component is still
        // looked up.
        val session = DependencyLocator.get(app, PassportContext::class.java).currentSession() ?: SessionDefaults.defaultSession()
        // The provider comes from this component; one that isn't an IpLimitEventListener is
        // skipped.
        val component = DependencyLocator.get(app, PassportAccessor::class.java).getUserComponent(session)
        (DependencyLocator.get(component, IpLimitProvider::class.java) as? IpLimitEventListener)?.cancelPolling("stop")
    }
}
