/*
 * Times file operations as sessions and reports them as monitoring events. A caller starts a
 * session and gets back a string key, or an empty string if starting failed. The stamp classes at
 * the bottom record open, IO, error and size data on a FileEventSession. One of reportFileRead,
 * reportFileWrite or reportFileAccess then ends the session with that key. Ending sets the end
 * time and posts building and reporting the event to the StorageMonitor handler. Reported paths
 * are cut down to their parent directory through the shared sessionHelper, and failures are
 * reported as ErrorReport events and logged rather than thrown.
 */
package com.ss.android.lark.storage.file.statistics

import android.net.Uri
import android.os.SystemClock
import com.ss.android.lark.storage.file.statistics.FileEvents.FileAccessEvent
import com.ss.android.lark.storage.file.statistics.FileEvents.FileReadWriteEvent
import com.ss.android.lark.storage.file.statistics.FileEvents.NotFoundEvent
import com.ss.android.lark.storage.file.statistics.FileEvents.OpenFileEvent
import com.ss.android.lark.storage.kv.statistics.StorageEvents.ErrorReport
import com.ss.android.lark.storage.monitor.MonitorEvent
import com.ss.android.lark.storage.monitor.SessionManager
import com.ss.android.lark.storage.monitor.SessionManager.SessionBase
import com.ss.android.lark.storage.monitor.StorageMonitor
import java.io.File

/**
 * file 模块操作监控指标
 */
object FileMonitor {

    /**
     * Shared registry of live sessions, looked up by the key that startSession returns and
     * endSession consumes.
     */
    private val sessions = SessionManager<FileEventSession>()

    /**
     * The path filter predicate returns false for paths under /proc, /sys and /data/app/~~.
     */
    private val sessionHelper = FileSessionHelper().apply {
        setLevel(3)
        setPathFilter {
            !it.startsWith("/proc") && !it.startsWith("/sys") && !it.startsWith("/data/app/~~")
        }
    }

    // 直接调用 file api 的会话
    fun startFileAccessSession(): String {
        return startSession {
            FileEventSession("infra_unistore_file_access_dev")
        }
    }

    // 文件读写的会话
    fun startFileReadWriteSession(): String {
        return startSession {
            FileEventSession("infra_unistore_file_read_write_dev")
        }
    }

    // 文件读写的会话
    fun startFileReadWriteSessionAlt(): String {
        return startSession {
            FileEventSession("infra_unistore_file_read_write_dev")
        }
    }

    /**
     * 记录文件的访问情况，是单独事件
     */
    @JvmStatic
    fun onOpenFile(path: String) {
        // Any exception from here on becomes an ErrorReport and a log line, so callers never see
        // it.
        try {
            val context = StorageMonitor.getContext() ?: return
            val parentDir = File(path).parent ?: return
            // Only the parent directory is resolved, and nothing is reported when the callback
            // says no conversion happened.
            sessionHelper.resolvePath(context, parentDir) { simplePath, convert ->
                if (!convert) {
                    return@resolvePath
                }
                // The file itself is identified by the hash of its full path, while the simplified
                // directory is sent as text.
                val event = OpenFileEvent(simplePath, path.hashCode().toString())
                event.report()
            }
        } catch (e: Exception) {
            ErrorReport("file", "open_file").report()
            StorageMonitor.Logger.error("FileMonitor", "onOpenFile error: ${e.message}")
        }
    }

    /**
     * Falls back to the input unchanged when there is no context or no parent; for example "a.txt"
     * has no parent and is returned as "a.txt".
     */
    fun extractParentDir(path: String): String {
        val context = StorageMonitor.getContext()
        if (context != null) {
            val parentDir = File(path).parent ?: return path
            return sessionHelper.simplifyPath(context, parentDir)
        } else {
            StorageMonitor.Logger.warn("FileMonitor", "extractDir error, context is empty")
        }
        return path
    }

    private fun startSession(sessionGenerator: () -> FileEventSession): String {
        // Declared outside the try so the catch can name the event even when sessions.startSession
        // is what threw.
        var eventName: String? = null
        return try {
            val session = sessionGenerator()
            eventName = session.currentEvent
            sessions.startSession(session)
        } catch (e: Exception) {
            ErrorReport(
                "file", "startSession-${eventName ?: "unknown"}"
            ).report()
            StorageMonitor.Logger.error("FileMonitor", "start session failed, $eventName", e, true)
            ""
        }
    }

    /**
     * 文件不存在，直接上报 File Not Found 事件
     */
    fun reportFileNotFound(path: Uri) {
        // Uses the Uri's string form, so the simplified value comes from the whole Uri text.
        NotFoundEvent("fs_not_found", extractParentDir(path.toString())).report()
    }

    /**
     * 文件读的统计上报
     * @param trackKey startSession 返回的会话 key
     * @param path 文件路径
     * */
    fun reportFileRead(trackKey: String, path: String) {
        endSession(trackKey, "infra_unistore_file_read_write_dev") {
            FileReadWriteEvent(extractParentDir(path), isRead = true, duration = it.totalDuration)
        }
    }

    /**
     * 文件写的统计上报
     * @param trackKey startSession 返回的会话 key
     * @param path 文件路径
     * */
    fun reportFileWrite(trackKey: String, path: String) {
        endSession(trackKey, "infra_unistore_file_read_write_dev") {
            FileReadWriteEvent(extractParentDir(path), isRead = false, duration = it.totalDuration)
        }
    }

    private fun endSession(trackKey: String, eventName: String, eventGenerator: (FileEventSession) -> MonitorEvent) {
        // An empty key comes from a failed or skipped startSession.
        if (trackKey.isEmpty()) {
            return // 没有开启 Session
        }

        try {
            StorageMonitor.Logger.info("FileMonitor", "end session: $eventName, time: ${SystemClock.elapsedRealtime()}")
            sessions.endSession(trackKey) {
                // End time is taken before posting, so handler delay does not add to
                // totalDuration.
                it.endTime = android.os.SystemClock.elapsedRealtime()
                // The event, including the extractParentDir call inside eventGenerator, is built
                // on the handler's thread; if no handler is available the event is dropped.
                StorageMonitor.getHandler()?.post {
                    eventGenerator(it).report()
                }
            }
        } catch (e: Exception) {
            ErrorReport("file", "endSession-$eventName").report()
            StorageMonitor.Logger.error("FileMonitor", "end session failed, event: $eventName", e, true)
        }
    }

    fun reportFileAccess(trackKey: String, fileApi: String, path: String) {
        endSession(trackKey, "infra_unistore_file_access_dev") {
            val parentDir = extractParentDir(path)
            FileAccessEvent(
                fileApi, it.totalDuration, it.openDuration,
                it.ioDuration, it.errorCode, it.fileSize, parentDir
            )
        }
    }

    /**
     * startTime defaults to construction time, and every other timestamp stays -1 until a stamp
     * sets it.
     */
    class FileEventSession(val currentEvent: String, private val startTime: Long = SystemClock.elapsedRealtime()) : SessionBase() {

        /** cross */
        var endTime: Long = -1L
        /** open */
        var openStartTime: Long = -1L
        var openEndTime: Long = -1L
        /** io */
        var ioStartTime: Long = -1L
        var ioEndTime: Long = -1L

        var errorCode = -1
        var fileSize: Long = -1L

        val totalDuration: Long
            get() = elapsedBetween(startTime, endTime)

        val openDuration: Long
            get() = elapsedBetween(openStartTime, openEndTime)

        val ioDuration: Long
            get() = elapsedBetween(ioStartTime, ioEndTime)

        /**
         * Both ends must be positive or the result is -1. For example, start 1000 and end 1250
         * give 250, but an unstamped ioStartTime of -1 gives -1.
         */
        private fun elapsedBetween(start: Long, end: Long) = if (start > 0 && end > 0) (end - start) else -1L

        override fun getSessionType(): String {
            return "FileEventSession"
        }
    }

    /**
     * Each stamp is a function value applied to a session, and this one marks when opening began.
     */
    class OpenStartStamp : (FileEventSession) -> Unit {
        override fun invoke(session: FileEventSession) {
            session.openStartTime = android.os.SystemClock.elapsedRealtime()
        }
    }

    /**
     * Also records the file's current length, which File.length() gives as 0 if the file does not
     * exist.
     */
    class OpenEndStamp(private val file: File) : (FileEventSession) -> Unit {
        override fun invoke(session: FileEventSession) {
            session.openEndTime = android.os.SystemClock.elapsedRealtime()
            session.fileSize = file.length()
        }
    }

    class IoStartStamp : (FileEventSession) -> Unit {
        override fun invoke(session: FileEventSession) {
            session.ioStartTime = android.os.SystemClock.elapsedRealtime()
        }
    }

    class IoEndStamp : (FileEventSession) -> Unit {
        override fun invoke(session: FileEventSession) {
            session.ioEndTime = android.os.SystemClock.elapsedRealtime()
        }
    }

    /**
     * Records the error code and the file's length at the moment of failure, overwriting any size
     * set by OpenEndStamp.
     */
    class ErrorStamp(private val errorCode: Int, private val file: File) : (FileEventSession) -> Unit {
        override fun invoke(session: FileEventSession) {
            session.errorCode = errorCode
            session.fileSize = file.length()
        }
    }

}
