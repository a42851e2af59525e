/*
 * Wraps a delegate file system so that file operations are forwarded unchanged and also reported
 * to FileMonitor with an operation label and a path. The factory's create builds the wrapper
 * around whatever delegate the FileSystemManager supplies. Each override computes its path string
 * first, then hands monitorInvoke a lambda that calls the super implementation. monitorInvoke
 * opens an access session, runs the call, reports it on success, and logs and rethrows on failure.
 * Stream-opening calls also start a separate read or write session and attach its report to the
 * returned tracked stream.
 */
package com.ss.android.lark.storage.file.statistics

import android.net.Uri
import com.ss.android.lark.storage.monitor.StorageMonitor
import com.ss.android.lark.vfs.ChainedFileSystem
import com.ss.android.lark.vfs.FileSystem
import com.ss.android.lark.vfs.FileSystemManager
import com.ss.android.lark.vfs.TrackedInputStream
import com.ss.android.lark.vfs.TrackedOutputStream
import com.ss.android.lark.vfs.VFSFile
import com.ss.android.lark.vfs.VFSPath
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object MonitorFileSystemFactory : FileSystemManager.FileSystemFactory() {

    /**
     * Holds no state of its own beyond the tag, so the overrides only add reporting around the
     * ChainedFileSystem behaviour.
     */
    class MonitorFileSystem(delegate: FileSystem) : ChainedFileSystem(delegate) {
        private val TAG = MonitorFileSystem::class.java.simpleName

        override val name get() = TAG

        /**
         * The compat hooks report the file's absolutePath, while the VFSPath overrides report
         * realPath.
         */
        override fun beforeReadCompat(originalFile: VFSFile) = originalFile.absolutePath.let { path ->
            monitorInvoke("before_read", path) {
                super.beforeReadCompat(originalFile)
            }
        }

        override fun afterWriteCompat(originalFile: VFSFile) = originalFile.absolutePath.let { path ->
            monitorInvoke("after_write", path) {
                super.afterWriteCompat(originalFile)
            }
        }

        override fun createNewFile(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("create_new_file", realPath) {
                super.createNewFile(path)
            }
        }

        override fun delete(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("delete", realPath) {
                super.delete(path)
            }
        }

        override fun exists(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("exists", realPath) {
                super.exists(path)
            }
        }

        override fun getReadFile(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("get_read_file", realPath) {
                super.getReadFile(path)
            }
        }

        override fun isDirectory(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("is_dir", realPath) {
                super.isDirectory(path)
            }
        }

        override fun isFile(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("is_file", realPath) {
                super.isFile(path)
            }
        }

        override fun list(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("list", realPath) {
                super.list(path)
            }
        }

        override fun listFiles(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("list_files", realPath) {
                super.listFiles(path)
            }
        }

        /**
         * Only the source path is reported; the destination does not appear in the access record.
         */
        override fun move(src: VFSPath, dest: VFSPath) = src.realPath.let { path ->
            monitorInvoke("move", path) {
                super.move(src, dest)
            }
        }

        /**
         * The access record uses path.toString() rather than realPath, so it can differ from the
         * path the later read report uses.
         */
        override fun openInput(path: VFSPath): InputStream = path.toString().let { pathString ->
            monitorInvoke("open_input", pathString) {
                // The key is taken before the delegate stream opens and is captured by the
                // callback, tying the read report to this session.
                val trackKey = FileMonitor.startFileReadWriteSession()
                TrackedInputStream(super.openInput(path)) {
                    FileMonitor.reportFileRead(trackKey, path.realPath)
                }
            }
        }

        /**
         * The write report is keyed the same way but from startFileReadWriteSessionAlt, which is a
         * separate session starter from the one openInput uses.
         */
        override fun openOutput(path: VFSPath, append: Boolean): OutputStream = path.toString().let { pathString ->
            monitorInvoke("open_output", pathString) {
                val trackKey = FileMonitor.startFileReadWriteSessionAlt()
                TrackedOutputStream(super.openOutput(path, append)) {
                    FileMonitor.reportFileWrite(trackKey, path.realPath)
                }
            }
        }

        /**
         * No VFSPath exists yet, so the raw Uri string is what gets reported.
         */
        override fun resolvePath(uri: Uri) = uri.toString().let { path ->
            monitorInvoke("resolve_path", path) {
                super.resolvePath(uri)
            }
        }

        override fun size(path: VFSPath) = path.realPath.let { realPath ->
            monitorInvoke("size", realPath) {
                super.size(path)
            }
        }

        // Runs the real file operation and reports the access; failures are logged and rethrown.
        private fun <T> monitorInvoke(fileApi: String, path: String, realInvoke: () -> T): T {
            try {
                // The session starts before the real call, so the operation runs between its start
                // and the report.
                val session = FileMonitor.startFileAccessSession()
                val result = realInvoke.invoke()
                // Reached only when realInvoke returns normally; a thrown call is logged and never
                // reported as an access.
                FileMonitor.reportFileAccess(session, fileApi, path)
                return result
            } catch (e: FileNotFoundException) {
                StorageMonitor.Logger.log(TAG, "resolvePath error", e)
                throw e
            } catch (e: IOException) {
                StorageMonitor.Logger.log(TAG, "resolvePath error", e)
                throw e
            } catch (e: Exception) {
                StorageMonitor.Logger.log(TAG, "resolvePath error", e)
                throw e
            }
        }
    }

    /**
     * A new wrapper is built on every call, so each delegate gets its own instance.
     */
    override fun create(delegate: FileSystem): ChainedFileSystem {
        return MonitorFileSystem(delegate)
    }
}
