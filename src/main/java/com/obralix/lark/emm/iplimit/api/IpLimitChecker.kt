package com.obralix.lark.emm.iplimit.api

import android.content.Context

/**
 * The result is returned synchronously, with no callback.
 */
interface IpLimitChecker {
    /**
     * 检查当前 IP 是否被限制。
     *
     * @param context 上下文。
     * @return 当前 IP 被限制返回 true，否则 false。
     */
    fun isIpLimited(context: Context): Boolean
}
