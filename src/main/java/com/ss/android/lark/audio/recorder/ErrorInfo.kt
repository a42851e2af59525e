package com.ss.android.lark.audio.recorder

/** A recording error: its code and message, and the exception behind it, if any. */
class ErrorInfo private constructor(val errorCode: Int, val errorMessage: String, val cause: Throwable? = null) {

    /** This error with the exception that caused it. */
    fun exception(e: Throwable): ErrorInfo = ErrorInfo(errorCode, errorMessage, e)

    override fun toString(): String = "ErrorInfo(code=$errorCode, message=$errorMessage, cause=$cause)"

    override fun equals(other: Any?): Boolean = other is ErrorInfo && other.errorCode == errorCode

    override fun hashCode(): Int = errorCode

    companion object {
        @JvmField
        val ERR_INIT_AUDIO_RECORD = ErrorInfo(1, "init audio record failed")
        @JvmField
        val ERR_INIT_AUDIO_ENCODE = ErrorInfo(2, "init audio encoder failed")
        @JvmField
        val ERR_NO_PERMISSION = ErrorInfo(3, "no record permission")
        @JvmField
        val ERR_OCCUR_EXCEPTION = ErrorInfo(4, "exception while recording")
        @JvmField
        val ERR_PSDA_CHECK = ErrorInfo(5, "sensitive api check refused")
    }
}
