package com.ss.android.lark.passport.infra.base.service

import com.ss.android.lark.passport.base.core.log.PassportLog

/**
 * Base of the passport's Rust command services: their name in the log (getServiceName or
 * getLogTag, a service overrides one) and the step each runs before it sends (under the names
 * the services give it), which logs the call.
 */
abstract class BaseCommandService {
    open fun getServiceName(): String = getLogTag()

    open fun getLogTag(): String = getServiceName()

    fun prepareRetrofit() {
        PassportLog.debug(getServiceName(), "send")
    }

    fun ensureInitialized() = prepareRetrofit()

    fun beforeExecute() = prepareRetrofit()
}
