/*
 * Stores Wire protobuf messages as files in a calendar directory built from StorageDirs through
 * the given VFS resolver. Every public call first runs ensureCalendarDir(). findFile and
 * createFile resolve a name under that directory, writeMessage encodes through createFile, and
 * readMessage decodes through findFile. No exception escapes: each step catches it and returns
 * Result2.Err, and an Err from an earlier step is passed on with the same error.
 */
package com.ss.android.lark.calendar.impl.framework.usercomponent

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.calendar.impl.framework.storage.CalendarPathProvider
import com.ss.android.lark.calendar.impl.utils.Result2
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.vfs.VFSFileResolver
import com.ss.android.lark.vfs.VFSPath
import com.obralix.lark.component.storage.ext.createFile
import com.obralix.lark.component.storage.ext.delete
import com.obralix.lark.component.storage.ext.exists
import com.obralix.lark.component.storage.ext.isDirectory
import com.obralix.lark.component.storage.ext.mkdirs
import com.obralix.lark.component.storage.ext.readBytes
import com.obralix.lark.component.storage.ext.writeBytes
import com.obralix.lark.platform.component.storage.file.dirs.StorageDirs

class CalendarFileStore(private val vfs: VFSFileResolver) {
    /**
     * Runs on every file access, so a directory removed between calls is made again on the next
     * one. If a non-directory sits at the path, it is deleted and a directory is made in its
     * place. Ok is returned whenever no exception was thrown.
     */
    private fun ensureCalendarDir(): Result2<VFSPath, Exception> {
        return try {
            val path = StorageDirs
                .forContext(LarkContext.getApplication())
                .withVfs(vfs)
                .withProvider(CalendarPathProvider.provide())
                .append("calendar")
                .build()

            if (path.exists()) {
                if (!path.isDirectory()) {
                    path.delete()
                    path.mkdirs()
                }
            } else {
                path.mkdirs()
            }

            Result2.Ok(path)
        } catch (e: Exception) {
            Result2.Err(e)
        }
    }

    /**
     * Ok(null) means the directory step worked but the file is absent, while Err means a step
     * threw, so callers must handle both cases.
     */
    fun findFile(fileName: String): Result2<VFSPath?, Exception> {
        return try {
            when (val ensureResult = ensureCalendarDir()) {
                is Result2.Ok -> {
                    val path = ensureResult.value().subPath(fileName)
                    val existsPath = if (path.exists()) {
                        path
                    } else {
                        null
                    }

                    Result2.Ok(existsPath)
                }
                is Result2.Err -> Result2.Err(ensureResult.error())
            }
        } catch (e: Exception) {
            Result2.Err(e)
        }
    }

    /**
     * An existing file is returned as it is; only a missing one is created.
     */
    fun createFile(fileName: String): Result2<VFSPath, Exception> {
        return try {
            when (val ensureResult = ensureCalendarDir()) {
                is Result2.Ok -> {
                    val path = ensureResult.value().subPath(fileName)
                    if (!path.exists()) {
                        path.createFile()
                    }

                    Result2.Ok(path)
                }
                is Result2.Err -> Result2.Err(ensureResult.error())
            }
        } catch (e: Exception) {
            Result2.Err(e)
        }
    }

    /**
     * The file is created before the null check, so a null message creates and then deletes it.
     * The Ok value is delete's result in that case and Unit after a write.
     */
    fun writeMessage(fileName: String, pbMessage: Message<*, *>?): Result2<Any, Exception> {
        return try {
            when (val createFileResult = createFile(fileName)) {
                is Result2.Ok -> {
                    val path = createFileResult.value()
                    // A null message removes the stored file
                    val writeResult: Any = if (pbMessage == null) {
                        path.delete()
                    } else {
                        // encode() turns the whole message into one byte array, which is written
                        // in a single call.
                        val bytes = pbMessage.encode()
                        path.writeBytes(bytes)
                        Unit
                    }
                    Result2.Ok(writeResult)
                }
                is Result2.Err -> Result2.Err(createFileResult.error())
            }
        } catch (e: Exception) {
            Result2.Err(e)
        }
    }

    /**
     * Reads the whole file into memory and decodes it with the given adapter, which must match the
     * message type written under this name. A missing file gives Ok(null). An empty file still
     * gives non-null bytes, so it goes to decode. Bytes that decode rejects cause a throw, which
     * is caught and returned as Err.
     */
    fun <T> readMessage(fileName: String, pbAdapter: ProtoAdapter<T>): Result2<T?, Exception> {
        return try {
            when (val findFileResult = findFile(fileName)) {
                is Result2.Ok -> {
                    val path = findFileResult.value()
                    val bytes = path?.readBytes()
                    val message = bytes?.let {
                        pbAdapter.decode(bytes)
                    }
                    Result2.Ok(message)
                }
                is Result2.Err -> Result2.Err(findFileResult.error())
            }
        } catch (e: Exception) {
            Result2.Err(e)
        }
    }
}
