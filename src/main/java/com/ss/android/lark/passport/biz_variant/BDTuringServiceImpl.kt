package com.ss.android.lark.passport.biz_variant

import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.signinsdk_api.interfaces.BDTuringService

/**
 * The captcha service the service table names. The captcha SDK itself is not in the build, so
 * init only records that the launch set the service up.
 */
class BDTuringServiceImpl : BDTuringService {
    @Volatile
    private var initialized = false

    override fun init() {
        initialized = true
        PassportLog.info("BDTuringService", "init")
    }

    override fun isInitialized(): Boolean = initialized
}
