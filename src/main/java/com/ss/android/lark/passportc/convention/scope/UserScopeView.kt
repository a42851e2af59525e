/*
 * Lets an Android UI or service object act as a user scope. The component is looked up from the
 * application-level PassportAccessor using the object's userSession. Reading the component can
 * start the scope through ScopeLauncher. Both passport and u_ go through that getter.
 */
package com.ss.android.lark.passportc.convention.scope

import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.api.PassportServiceListener
import com.ss.android.lark.passportc.api.PassportUtils
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.dwarf.UserComponent
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.passportc.launcher.ScopeLauncher
import dagger.hilt.android.dwarf.a_2
import dagger.hilt.android.internal.Contexts

interface UserScopeView : PassportServiceListener, a_2 {

    val userSession: UserSession

    override val passport: PassportService
        get() {
            // Each passport read goes back through the userComponent getter, so it repeats the
            // lookup and the launch check.
            val s = userComponent
            return DependencyLocator.get(s, PassportService::class.java)
        }

    override fun u_(): Any {
        return userComponent
    }

    // Resolves the user component for this scope's session and starts the scope
    // when the live session is valid but the stored one is not.
    val userComponent: UserComponent
        get() {
            val session = userSession
            // Throws if this view is not an Activity, Service, Fragment or View.
            val application = Contexts.getApplication(
                ScopeContextUtils.getScopeContext(this).applicationContext
            )
            val s = DependencyLocator.get(application, PassportAccessor::class.java)
                .getUserComponent(session)
            val passport = DependencyLocator.get(s, PassportService::class.java)
            val stateNow = passport.currentSession
            val request = session.status
            // Launches only when the stored session is invalid and the live one is valid. If both
            // are valid, or the live one is invalid, nothing starts.
            if (!PassportUtils.isValid(request) && PassportUtils.isValid(stateNow.status)) {
                ScopeLauncher.Starter.start(application, this, session)
            }
            // The component is returned whether or not a launch was started.
            return s
        }
}
