/*
 * Maps the net layer's short log calls onto VCLogHelper. d joins the sub-tag and message, or the
 * message and the throwable's message, into one debug line. e and the three-argument error use the
 * filtered error path, and the two-argument error logs with no throwable.
 */
package com.ss.android.vc.base.util

import com.ss.android.vc.common.log.VCLogHelper

/** The net layer's logger, through VCLogHelper. */
object VcLogger {
    @JvmStatic
    fun d(tag: String, subTag: String, msg: String?) = VCLogHelper.logDebug(tag, "$subTag $msg")

    @JvmStatic
    fun d(tag: String, msg: String, tr: Throwable?) = VCLogHelper.logDebug(tag, "$msg ${tr?.message}")

    @JvmStatic
    fun i(tag: String, msg: String) = VCLogHelper.logInfo(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String?) = VCLogHelper.logWarn(tag, msg)

    @JvmStatic
    fun e(tag: String, subTag: String, msg: String?) = VCLogHelper.logErrorFiltered(tag, subTag, msg)

    @JvmStatic
    fun error(tag: String, msg: String?) = VCLogHelper.logError(tag, msg, null as Throwable?)

    @JvmStatic
    fun error(tag: String, subTag: String, msg: String?) = VCLogHelper.logErrorFiltered(tag, subTag, msg)
}
