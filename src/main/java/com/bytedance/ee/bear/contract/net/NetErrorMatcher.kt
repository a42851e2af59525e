package com.bytedance.ee.bear.contract.net

import com.bytedance.ee.bear.contract.NetService

/** Reads the server's error code out of a failed request. */
object NetErrorMatcher {
    @JvmStatic
    fun hasErrorCode(throwable: Throwable?, code: Int): Boolean =
        generateSequence(throwable) { it.cause }.any { it is NetService.ServerErrorException && it.code == code }
}
