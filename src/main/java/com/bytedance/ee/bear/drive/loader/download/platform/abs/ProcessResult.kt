package com.bytedance.ee.bear.drive.loader.download.platform.abs

/**
 * The server's answer for a file's preview of one type: its status (0 ready) and what it gives
 * (the preview's URLs and facts, by name).
 */
class ProcessResult<T>(val status: Int, private val resultMap: Map<String, String>?, val data: T? = null) {
    fun getResultMap(): Map<String, String>? = resultMap
}
