/*
 * Binds this scope's lifetime to PassportBinder. Overriding e registers the scope and overriding f
 * unregisters it, so each e call should be matched by a later f.
 */
package com.ss.android.lark.passportc.convention.base

import com.ss.android.lark.passportc.api.PassportBinder
import com.ss.android.lark.passportc.api.PassportService
import dagger.hilt.dwarf.a.a_2

abstract class PassportScopeBase(override val passport: PassportService) :
    PassportCallbackBase(passport), a_2 {

    override fun e() {
        // Registers this object, which is both the scope and its own PassportServiceListener.
        PassportBinder.register(this)
    }

    override fun f() {
        PassportBinder.unregister(this)
    }

}
