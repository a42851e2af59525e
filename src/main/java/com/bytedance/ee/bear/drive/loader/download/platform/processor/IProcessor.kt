package com.bytedance.ee.bear.drive.loader.download.platform.processor

/** Gets a file's preview of one type from the server. */
interface IProcessor {
    fun process(type: Int)

    /** What a hook did: handled means the usual flow stops there. */
    class Result private constructor(val isHandled: Boolean) {
        companion object {
            @JvmStatic
            fun handled() = Result(true)
        }
    }
}
