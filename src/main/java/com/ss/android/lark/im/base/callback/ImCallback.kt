package com.ss.android.lark.im.base.callback

/**
 * Outcome is reported through onResult as a success flag plus a string error code.
 */
interface ImCallback {
    fun onBegin()

    /**
     * @param isSuccess 是否成功
     * @param errorCode 错误码
     */
    fun onResult(isSuccess: Boolean, errorCode: String)

    fun onEnd()
}
