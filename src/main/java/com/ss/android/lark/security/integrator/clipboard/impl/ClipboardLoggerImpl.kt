/*
 * Sends the clipboard component's logging to ScsLogger with the same tag and message.
 */
package com.ss.android.lark.security.integrator.clipboard.impl

import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.obralix.lark.emm.impl.clipboard.dependency.ClipboardLogger

/**
 * 剪切板组件日志实现。
 * 复用 SCS ScsLogger。
 */
class ClipboardLoggerImpl : ClipboardLogger {
    /**
     * Each level maps one-to-one to the ScsLogger method of the same name. No level filtering
     * happens here.
     */
    override fun debug(tag: String, message: String) {
        ScsLogger.debug(tag, message)
    }

    override fun info(tag: String, message: String) {
        ScsLogger.info(tag, message)
    }

    override fun error(tag: String, message: String) {
        ScsLogger.error(tag, message)
    }
}
