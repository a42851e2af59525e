package com.ss.android.vc.common.log

/** Logging with a tag and a sub-tag, through VCLogHelper. */
object VcLogger {
    @JvmStatic
    fun info(tag: String, subTag: String, msg: String) = VCLogHelper.logInfoFiltered(tag, subTag, msg)

    @JvmStatic
    fun logInfoFiltered(tag: String, subTag: String, msg: String) = VCLogHelper.logInfoFiltered(tag, subTag, msg)

    @JvmStatic
    fun logErrorFiltered(tag: String, subTag: String, msg: String) = VCLogHelper.logErrorFiltered(tag, subTag, msg)
}
