/*
 * Each event type turns its constructor values into two maps for MonitorEvent.report to send to
 * the APM agent under a fixed event name. The category map holds the values that reports are
 * grouped by, such as the API, error code and directory. The metric map holds the measured
 * numbers. An event without an overridden map sends an empty one.
 */
package com.ss.android.lark.storage.file.statistics

import com.ss.android.lark.storage.monitor.MonitorEvent

/** The file module's monitoring events. */
object FileEvents {
    /**
     * Reports one file API call, with its total time split into opening and IO, its error code and
     * the file's size.
     */
    class FileAccessEvent(
        private val fileApi: String,
        private val totalDuration: Long,
        private val openDuration: Long,
        private val ioDuration: Long,
        private val errorCode: Int,
        private val fileSize: Long,
        private val parentDir: String
    ) : MonitorEvent("infra_unistore_file_access_dev") {
        /**
         * The error code is a category rather than a metric, so reports can be split by outcome.
         */
        override fun category(): Map<String, Any?> =
            mapOf("file_api" to fileApi, "error_code" to errorCode, "dir" to parentDir)

        override fun metric(): Map<String, Any?> = mapOf(
            "total_duration" to totalDuration, "open_duration" to openDuration,
            "io_duration" to ioDuration, "file_size" to fileSize
        )
    }

    /**
     * One event name covers both directions, and isRead tells them apart.
     */
    class FileReadWriteEvent(private val dir: String, private val isRead: Boolean, private val duration: Long) :
        MonitorEvent("infra_unistore_file_read_write_dev") {
        override fun category(): Map<String, Any?> = mapOf("dir" to dir, "is_read" to isRead)

        override fun metric(): Map<String, Any?> = mapOf("duration" to duration)
    }

    /**
     * The caller chooses the event name, so several not-found kinds share this class. It sends
     * only the directory and no metrics.
     */
    class NotFoundEvent(name: String, private val dir: String) : MonitorEvent(name) {
        override fun category(): Map<String, Any?> = mapOf("dir" to dir)
    }

    /**
     * The path is reported only as pathHash, as a category beside its directory.
     */
    class OpenFileEvent(private val dir: String, private val pathHash: String) : MonitorEvent("infra_unistore_open_file_dev") {
        override fun category(): Map<String, Any?> = mapOf("dir" to dir, "path_hash" to pathHash)
    }
}
