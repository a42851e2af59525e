package com.ss.android.lark.dlp

/** The data-loss-prevention state of a message: 0 (or none) is unrestricted. */
object DlpUtils {
    @JvmStatic
    fun isRestricted(dlpState: Int?): Boolean = dlpState != null && dlpState != 0
}
