package com.ss.android.lark.mm.service

/** The minutes module's services: the session of the signed-in user. */
class MmServiceManager private constructor() {
    /** How recordings are made. */
    class RecordConfig(val codecType: String)

    class Session(private val config: RecordConfig) {
        fun recordConfig(): RecordConfig = config
    }

    private val session = Session(RecordConfig("aac"))

    fun session(): Session = session

    companion object {
        private val INSTANCE = MmServiceManager()

        @JvmStatic
        fun instance(): MmServiceManager = INSTANCE
    }
}
