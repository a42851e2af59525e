package com.ss.android.nfdengine

/**
 * Stand-in for the NFD engine, which hears the share codes rooms play (ultrasonic) through the
 * microphone. It hears nothing on its own: a scan gets the code the program (or a test) put there
 * as heard, else none.
 */
class NfdEngine private constructor() {
    companion object {
        private val INSTANCE = NfdEngine()

        @JvmStatic
        fun getInstance(): NfdEngine = INSTANCE
    }

    @Volatile
    private var heardCode: String? = null

    /** A code the room plays, as if heard. */
    fun setHeardCode(code: String?) {
        heardCode = code
    }

    fun scan(usage: NfdUsage, callback: (String?) -> Unit) {
        callback(heardCode)
    }
}
