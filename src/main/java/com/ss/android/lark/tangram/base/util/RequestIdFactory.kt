package com.ss.android.lark.tangram.base.util

import java.util.UUID

/** Makes the ids that tell one request's answer from another's. */
object RequestIdFactory {
    @JvmStatic
    fun newRequestId(): String = UUID.randomUUID().toString()
}
