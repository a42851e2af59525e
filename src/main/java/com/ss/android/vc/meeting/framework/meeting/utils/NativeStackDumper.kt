/*
 * Collects native backtraces of the RTC core threads named in VCCustomizeExceptionConfig, writes
 * them to a tombstone text file, and reports them as a custom native stack plus an exception.
 * dumpDeadlockStacks walks the thread entries under /proc, keeps threads whose name matches a
 * configured name, and appends for each one a header, its backtrace and the build ids of the app
 * libraries it mentions to one builder. The first matching backtrace becomes the report reason.
 * writeTombstone stores the text in a fresh timestamped folder, clearing old folders once five or
 * more exist. Nothing is written or reported when no thread matched.
 */
package com.ss.android.vc.meeting.framework.meeting.utils

import android.text.TextUtils
import android.util.ArrayMap
import com.bytedance.monitor.collector.l
import com.ss.android.lark.storage.StorageKey
import com.ss.android.lark.storage.StorageVolume
import com.ss.android.lark.vfs.VFSFile
import com.ss.android.lark.vfs.VFSFiles
import com.ss.android.vc.apm.VCCustomizeExceptionConfig
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.DependencyHolder
import com.obralix.lark.component.storage.ext.FileExtensions
import com.obralix.lark.platform.component.storage.file.LarkFileStorage
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter
import kotlin.jvm.JvmStatic

object NativeStackDumper {

    @JvmStatic
    fun dumpDeadlockStacks() {
        val threadNames = VCCustomizeExceptionConfig.rtcCoreThreadNames()
        // Without configured names there is nothing to match, so no scan runs.
        if (threadNames.isNullOrEmpty()) {
            VCLogHelper.error("DumpNativeStack", "[dumpNStack]", "no config rtc core thread, $threadNames")
            return
        }

        val startTime = System.currentTimeMillis()

        val pid = android.os.Process.myPid()
        val tids: Array<VFSFile>? = VFSFiles.LocalVFSFileFactory.fromPath("/proc/$pid/task/").listFiles()

        val allBuildor = StringBuilder(1024)
        var first = true
        var reason: String? = null

        val cacheSoMap = ArrayMap<String, String?>()

        // If the task directory can't be listed, the method returns without reporting.
        for (file in tids ?: return) {
            try {
                // A non-numeric entry name throws here and, like any exception for this thread, is
                // only logged so the scan continues.
                val tid = file.name.toInt()
                val info = l.a().a(pid, tid)
                if (tid == 0 || info == null) {
                    continue
                }
                if (TextUtils.isEmpty(info.threadName)) {
                    continue
                }
                threadNames.forEach result@{
                    // A configured name matches when it begins with this thread's name.
                    if (!it.startsWith(info.threadName)) {
                        return@result
                    }
                    // The build-id cache is reset for each matching thread, so each thread's
                    // section lists its own libraries.
                    cacheSoMap.clear()
                    val backtrace = l.a().d(tid)
                    if (backtrace.isNullOrEmpty()) {
                        return@result
                    }

                    // Only the first non-empty backtrace is kept as the reason.
                    if (reason == null) {
                        reason = "Signal 11(SIGDEADLOCK), Code 1(DEAD_LOCK) rtc_sdk_deadlock_native_stack\n$backtrace"
                    }

                    if (!first) {
                        allBuildor.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n")
                    }
                    allBuildor.append("pid: ").append(pid).append(", tid: ")
                            .append(tid).append(", ").append("name: ")
                            .append(info.threadName).append("  >>> ")
                            .append("com.ss.android.lark").append(" <<<\n")

                    // The signal line appears once, after the first thread's header, while later
                    // threads are preceded by the separator above.
                    if (first) {
                        first = false
                        allBuildor.append("Signal 11(SIGDEADLOCK), Code 1(DEAD_LOCK) rtc_sdk_deadlock_native_stack\n")
                    }

                    allBuildor.append("\nbacktrace:\n")

                    val backtraces = backtrace.split("\n")
                    val soBuilder = StringBuilder()
                    backtraces.forEach {
                        allBuildor.append("    ").append(it).append("\n")
                        // Only frames that point into /data/app are searched for library paths.
                        if (it.contains("/data/app")) {
                            var soPath: String
                            it.split("\\s+".toRegex()).let {
                                for (s in it) {
                                    // Tokens come from splitting on whitespace. For example, in a
                                    // frame ending with /data/app/x/lib/libfoo.so (fn+8), only the
                                    // token ending in .so qualifies, and it is skipped if it is
                                    // already listed for this thread.
                                    if (!s.startsWith("/data/app")
                                            || !s.endsWith(".so")
                                            || cacheSoMap.containsKey(s)
                                    ) {
                                        continue
                                    }
                                    soPath = s
                                    val buildID = DependencyHolder.getDependency().getSoBuildID(soPath)
                                    cacheSoMap[soPath] = buildID

                                    soBuilder.append("    ").append(soPath).append(" (BuildId: ").append(buildID)
                                            .append(")\n")
                                }
                            }
                        }
                    }
                    allBuildor.append("build id:\n").append(soBuilder).append("\n")
                    VCLogHelper.info("DumpNativeStack", "[dumpNStack]", "tid: $tid, name: ${info.threadName} \n$backtrace")
                }

            } catch (e: Exception) {
                VCLogHelper.error("DumpNativeStack", "[dumpNStack]", e.message)
            }
        }

        // The builder is non-empty only if at least one thread matched and had a backtrace.
        if (allBuildor.isNotEmpty()) {
            val endTime = System.currentTimeMillis()
            val dTime = endTime - startTime
            VCLogHelper.info("DumpNativeStack", "[dumpNStack]", "$reason \n" + "cost time: $dTime ms")
            val tombstone = allBuildor.append("\ndump time: ").append(dTime).toString()
            // The tombstone is reported even if writing it failed, since writeTombstone always
            // returns the file.
            val file = writeTombstone(tombstone)
            DependencyHolder.getDependency().reportCustomNativeStack(reason ?: "Signal 11(SIGDEADLOCK), Code 1(DEAD_LOCK) rtc_sdk_deadlock_native_stack\n",
                    com.bytedance.article.common.monitor.stack.e.a(RuntimeException("rtc_sdk_deadlock_native_stack")),
                    Thread.currentThread().name,
                    "rtc_sdk_deadlock_native_stack",
                    null,
                    file
            )
            // A second, plain exception report points readers to the native report filtered by
            // SIGDEADLOCK.
            DependencyHolder.getDependency().reportCustomException(
                    Throwable("Detect rtc deadlock: more info in native_exception filter SIGDEADLOCK"),
                    "rtc_sdk_deadlock_native_stack",
                    null)
        }
    }

    private fun writeTombstone(tombstone: String): VFSFile {
        // Tombstones live on the external files volume under the vc/rtc_deadlock storage key.
        val dir = LarkFileStorage.getInstance().getPath(StorageVolume.EXTERNAL_FILES, StorageKey("vc", "rtc_deadlock"))

        if (!FileExtensions.exists(dir) && FileExtensions.mkdirs(dir)) {
            VCLogHelper.info("DumpNativeStack", "[dumpNStack]", "mkdirs success: $dir")
        }

        try {
            FileExtensions.listFiles(dir).let {
                // With fewer than 5 entries nothing is removed, and at 5 or more every existing
                // entry is deleted before the new dump is written.
                if (it.size < 5) {
                    return@let
                }
                for (file in it) {
                    deleteRecursively(file)
                }
            }
        } catch (e: Exception) {
            // A failed cleanup is only logged, and the new tombstone is still written.
            VCLogHelper.error("DumpNativeStack", "[dumpNStack]", "clear old files: ${e.message}")
        }
        // Each dump goes in its own folder named by the current time in milliseconds, giving a
        // path like <millis>/tombstone.txt.
        val path = "${System.currentTimeMillis()}${File.separator}tombstone.txt"
        val tombstoneFile = VFSFiles.LocalVFSFileFactory.fromVFSPath(dir.subPath(path))
        try {
            BufferedWriter(OutputStreamWriter(tombstoneFile.newOutputStream())).use { bw ->
                bw.write(tombstone)
                bw.flush()
                // If write throws, the writer is still closed and the error is only logged.
            }
        } catch (e: Exception) {
            VCLogHelper.error("DumpNativeStack", "[dumpNStack]", "write tombstone: ${e.message}")
        }
        // The file is returned whether or not it exists, so callers get it even after a failed
        // write.
        VCLogHelper.info("DumpNativeStack", "[dumpNStack]", "exists: ${tombstoneFile.exists()} $path")
        return tombstoneFile
    }

    /**
     * Directories are emptied depth first before they are deleted, and the delete results are not
     * checked.
     */
    private fun deleteRecursively(file: VFSFile) {
        if (file.isDirectory) {
            file.listFiles().forEach {
                deleteRecursively(it)
            }
            file.delete()
        } else {
            file.delete()
        }
    }
}
