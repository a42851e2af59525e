package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

import com.bytedance.ee.bear.contract.NetService

/** The codes that the wiki tree's actions report. */
object WikiActionReporter {
    /** The server's code of a failed action; -1 when the failure isn't the server's answer. */
    @JvmStatic
    fun getErrorCode(action: WikiAction, throwable: Throwable): Int =
        (throwable as? NetService.ServerErrorException)?.code ?: -1
}
