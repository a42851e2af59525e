package com.ss.android.lark.passportc.launcher

import android.app.Activity
import android.app.Application
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.convention.scope.UserScopeView
import com.ss.android.lark.passportc.entity.UserSession

/**
 * Starts a user-scope view again under the live session when the session it was made with is no
 * longer valid.
 */
class ScopeLauncher {
    object Starter {
        @JvmStatic
        fun start(application: Application, scope: UserScopeView, session: UserSession) {
            Log.i("ScopeLauncher", "restart ${scope.javaClass.name}, stale session ${session.id}")
            if (scope is Activity && !scope.isFinishing) {
                scope.recreate()
            }
        }
    }
}
