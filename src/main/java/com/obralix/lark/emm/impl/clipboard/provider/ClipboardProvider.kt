/*
 * Contract for getting a ClipboardHookApi. The companion's begin field is set by recordBegin,
 * which records this class index with Covode and returns true.
 */
package com.obralix.lark.emm.impl.clipboard.provider

import com.bytedance.covode.number.Covode
import com.obralix.lark.emm.impl.clipboard.ClipboardHookApi

interface ClipboardProvider {

    fun getManager(): ClipboardHookApi

    companion object {
        @JvmField
        val begin: Boolean = recordBegin()

        @JvmStatic
        fun recordBegin(): Boolean {
            Covode.recordClassIndex(169314)
            return true
        }
    }
}
