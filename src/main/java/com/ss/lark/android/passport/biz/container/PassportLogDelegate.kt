/*
 * Forwards a generic log delegate's calls to PassportLog as an injectable singleton, dropping any
 * message whose tag is null.
 */
package com.ss.lark.android.passport.biz.container

import com.ss.android.lark.log.BaseLogDelegate
import com.ss.android.lark.passport.base.core.log.PassportLog

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PassportLogDelegate
@Inject constructor()
    : BaseLogDelegate() {

    override fun debug(tag: String?, msg: String?) {
        // PassportLog is only called with a non-null tag, though msg may still be null.
        if (tag != null) PassportLog.debug(tag, msg)
    }

    override fun info(tag: String?, msg: String?) {
        if (tag != null) PassportLog.info(tag, msg)
    }

    override fun warn(tag: String?, msg: String?) {
        if (tag != null) PassportLog.warn(tag, msg)
    }

    override fun verbose(tag: String?, msg: String?) {
        // Verbose has no separate level here and is written at debug.
        if (tag != null) PassportLog.debug(tag, msg)
    }

    override fun error(tag: String?, msg: String?) {
        if (tag != null) PassportLog.error(tag, msg)
    }
}
