package com.bytedance.ee.webapp.download

import com.norriren.component.webapp_api.download.DownloadActionCallback
import com.norriren.component.webapp_api.download.IWebFileDownloader
import com.ss.android.lark.log.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads the files that web pages offer over HTTP, one task per id: the file is written next to
 * its destination and moved there once whole, so a file at the destination is always complete.
 * Pausing stops the transfer; starting again downloads from the beginning.
 */
class WebFileDownloaderImpl : IWebFileDownloader {
    private class Task(
        val url: String,
        val destPath: String,
        val headers: Map<String, String>,
        val callback: DownloadActionCallback
    ) {
        @Volatile
        var call: Call? = null
    }

    private val tasks = ConcurrentHashMap<String, Task>()

    override fun addDownloadFileTask(
        url: String,
        fileName: String,
        destPath: String,
        headers: Map<String, String>,
        callback: DownloadActionCallback,
        dirPath: String
    ): String? {
        if (url.isEmpty() || destPath.isEmpty()) return null
        val taskId = UUID.randomUUID().toString()
        tasks[taskId] = Task(url, destPath, headers, callback)
        return taskId
    }

    override fun startDownloadFile(taskId: String) {
        val task = tasks[taskId] ?: return
        val request = try {
            Request.Builder().url(task.url).apply { task.headers.forEach { (name, value) -> header(name, value) } }.build()
        } catch (e: IllegalArgumentException) {
            task.callback.onError(taskId, "-1", e.message ?: "bad url")
            return
        }
        val call = client.newCall(request)
        task.call = call
        task.callback.onStart(taskId)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // a paused or cancelled transfer has been told already
                if (!call.isCanceled) task.callback.onError(taskId, "-1", e.message ?: "")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body()
                    if (!it.isSuccessful || body == null) {
                        task.callback.onError(taskId, it.code().toString(), it.message())
                        return
                    }
                    val part = File(task.destPath + ".part")
                    try {
                        val total = body.contentLength()
                        var written = 0L
                        body.byteStream().use { input ->
                            part.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    written += n
                                    if (total > 0) task.callback.onDownloading(taskId, written * 100f / total)
                                }
                            }
                        }
                        if (!part.renameTo(File(task.destPath))) throw IOException("cannot move the file into place")
                        task.callback.onComplete(task.destPath, false)
                    } catch (e: IOException) {
                        part.delete()
                        if (!call.isCanceled) task.callback.onError(taskId, "-1", e.message ?: "")
                    }
                }
            }
        })
    }

    override fun pauseDownloadFile(taskId: String) {
        val task = tasks[taskId] ?: return
        task.call?.cancel()
        task.callback.onPause(taskId)
    }

    override fun cancelDownloadFile(taskId: String) {
        val task = tasks[taskId] ?: return
        task.call?.cancel()
        File(task.destPath + ".part").delete()
        task.callback.onCancel(taskId)
    }

    override fun cancelDownloadAndRemoveTask(taskId: String) {
        cancelDownloadFile(taskId)
        tasks.remove(taskId)
        Log.i(TAG, "removed download task $taskId")
    }

    companion object {
        private const val TAG = "WebFileDownloaderImpl"
        private val client = OkHttpClient()
    }
}
