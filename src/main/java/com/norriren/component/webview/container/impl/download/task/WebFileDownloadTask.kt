/*
 * Runs one web file download for a page and relays the downloader's callbacks to the caller's
 * DownloadActionCallback on the main thread. startDownloadTask picks a file name that stays inside
 * the download directory. It then either reuses a local file of matching length or registers a
 * task with the blob or plain downloader, starts it and keeps the returned id in currentTaskId.
 * handleCommand later uses that id to pause, resume, cancel, restart or open the file in another
 * app. Progress is either real, forwarded from the downloader, or faked by a main-thread runnable;
 * shouldUseRealProgress picks which, and pause, complete, cancel and error each remove the fake
 * runnable.
 */
package com.norriren.component.webview.container.impl.download.task

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ee.lark.infra.foundation.utils.IOUtils
import com.bytedance.ee.util.io.OpenFileUtils
import com.bytedance.lark.sdk.ThreadChecker
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.component.webapp_api.download.DownloadActionCallback
import com.norriren.component.webapp_api.download.IWebBlobFileDownloader
import com.norriren.component.webapp_api.download.IWebFileDownloader
import com.norriren.component.webapp_api.download.WebDownloadStorage
import com.norriren.component.webview.container.impl.download.IWebDownloadTask
import com.norriren.component.webview.container.impl.download.WebDownloadCommand
import com.norriren.component.webview.container.impl.download.WebDownloadUtils
import com.norriren.component.webview.container.impl.download.blob.BlobUrlUtils
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.Md5Utils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.vfs.VFSFile
import com.ss.android.lark.vfs.VFSUtils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * fileSize is used three times: for the reuse-by-length check, for choosing real progress and for
 * the free-space test on error.
 */
class WebFileDownloadTask(
    private val fileSize: Long,
    private val mimeType: String,
    private val downloadFileName: String,
    private val downloadFileUrl: String,
    private val downloadRequestHeaders: Map<String, String>,
    private val downloadActionCallback: DownloadActionCallback,
    private val blobEnabled: Boolean
) : IWebDownloadTask {

    companion object {
        private const val TAG = "WebFilePreviewTag"
    }

    /**
     * Counter for fake progress only, stepping by 5 up to 95; it is reset to 0 only by CANCEL, so
     * a START without a cancel continues from the last value.
     */
    private var progress = 0

    /**
     * Starts as "" and becomes null when no downloader is available or the downloader returns
     * null; commands fall back to "" in both cases.
     */
    private var currentTaskId: String? = ""

    /**
     * Keeps the name the download really used, so OPEN_IN_THIRD_APP opens the same file even after
     * the MD5 fallback replaced the original name.
     */
    private var downloadedChildName: String? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Evaluated on first use, so the blob or plain downloader is chosen once per task; a null
     * result makes startDownloadTask return "" and handleCommand do nothing.
     */
    private val downloader: Lazy<IWebFileDownloader?> = lazy {
        if (isBlobDownload()) {
            ApiUtils.getApi(IWebBlobFileDownloader::class.java)
        } else {
            ApiUtils.getApi(IWebFileDownloader::class.java)
        }
    }

    /**
     * A blob URL alone is not enough; blobEnabled must also be set, otherwise the plain downloader
     * and the size-based progress rule apply.
     */
    fun isBlobDownload(): Boolean {
        return BlobUrlUtils.isBlobUrl(downloadFileUrl) && blobEnabled
    }

    /**
     * Keeps the page-supplied name only if its canonical path stays under the directory; a name
     * like "../x" resolves outside base and falls back to the MD5 of url plus name. The trailing
     * separator on base stops a sibling such as "/dir2/x" from matching "/dir", and any exception
     * also yields the fallback.
     */
    private fun downloadChildName(dir: VFSFile): String {
        val fallback = Md5Utils.md5Hex(downloadFileUrl + downloadFileName)
        return try {
            val base = File(dir.absolutePath).canonicalPath + File.separator
            val target = File(VFSUtils.getChildFile(dir, downloadFileName).absolutePath).canonicalPath
            if (target.startsWith(base)) downloadFileName else fallback
        } catch (t: Exception) {
            Log.e(TAG, t)
            fallback
        }
    }

    /**
     * Reschedules itself every 500 ms while progress is below 95; starting from 0 it reports 5, 10
     * and so on up to 95 after 19 runs, then stops until something else reports 100.
     */
    private inner class FakeProgressRunnable : Runnable {
        override fun run() {
            if (progress < 95) {
                progress += 5
                Log.i(TAG, "fake downloading: $currentTaskId, p: $progress")
                downloadActionCallback.onDownloading(currentTaskId ?: "", progress.toFloat())
                mainHandler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Adapter handed to the downloader, whose calling thread is not fixed here, so each event is
     * posted to mainHandler. fileName is the same Ref that startDownloadTask fills, and it is read
     * only for logging. downloadFile receives the download directory, not the file.
     */
    private class DownloadCallback(
        private val fileName: Ref.ObjectRef<String>,
        private val task: WebFileDownloadTask,
        private val application: Application,
        private val downloadFile: VFSFile
    ) : DownloadActionCallback {

        private class PauseRunnable(
            private val task: WebFileDownloadTask,
            private val taskId: String
        ) : Runnable {
            override fun run() {
                task.downloadActionCallback.onPause(taskId)
            }
        }

        private class ProgressRunnable(
            private val percent: Float,
            private val task: WebFileDownloadTask,
            private val taskId: String
        ) : Runnable {
            override fun run() {
                // Clamps and truncates the percent: -3 gives 0, 120 gives 100 and 42.7 gives 42.
                val p = if (percent < 0) 0 else if (percent > 100) 100 else percent.toInt()
                // 100 is forwarded even in fake mode and also stops the fake timer, so the caller
                // always sees completion; other values are dropped unless real progress is in use.
                if (p == 100) {
                    task.mainHandler.removeCallbacks(task.fakeProgressTask)
                    task.downloadActionCallback.onDownloading(taskId, p.toFloat())
                } else if (task.shouldUseRealProgress()) {
                    task.downloadActionCallback.onDownloading(taskId, p.toFloat())
                }
            }
        }

        private class CompleteRunnable(
            private val task: WebFileDownloadTask,
            private val path: String,
            private val useCompat: Boolean
        ) : Runnable {
            override fun run() {
                task.downloadActionCallback.onComplete(path, useCompat)
            }
        }

        private class CancelRunnable(
            private val task: WebFileDownloadTask,
            private val taskId: String
        ) : Runnable {
            override fun run() {
                task.downloadActionCallback.onCancel(taskId)
            }
        }

        private class ErrorRunnable(
            private val application: Application,
            private val downloadFile: VFSFile,
            private val task: WebFileDownloadTask,
            private val errCode: String,
            private val taskId: String,
            private val errMsg: String
        ) : Runnable {
            /**
             * Keeps the downloader's code only when the network is up and the directory has more
             * free space than fileSize. For example, 50 MB free for a 100 MB file, no network, or
             * an exception during the check all report "-10001" instead.
             */
            override fun run() {
                val code = try {
                    if (NetworkUtils.isNetworkAvailable(application) &&
                        IOUtils.getAvailSpace(downloadFile.absolutePath) > task.fileSize) {
                        errCode
                    } else {
                        "-10001"
                    }
                } catch (t: Exception) {
                    Log.e(TAG, t)
                    "-10001"
                }
                task.downloadActionCallback.onError(taskId, code, errMsg)
                Log.e(TAG, "onError: $taskId, errCode: $code, errMsg: $errMsg")
            }
        }

        private class ResetProgressRunnable(
            private val task: WebFileDownloadTask,
            private val taskId: String
        ) : Runnable {
            override fun run() {
                task.downloadActionCallback.onDownloading(taskId, 0.0f)
            }
        }

        private class StartRunnable(
            private val task: WebFileDownloadTask,
            private val taskId: String
        ) : Runnable {
            override fun run() {
                task.downloadActionCallback.onStart(taskId)
            }
        }

        /**
         * Finishes the cipher-storage write step off the main thread when onComplete is called on
         * it.
         */
        private class AfterWriteRunnable(private val path: String) : Runnable {
            override fun run() {
                VFSUtils.afterWriteCompat(path)
                Log.i(TAG, "afterWriteCompat cached thread")
            }
        }

        /**
         * Handler posts run in order, so in real mode the reset to 0 reaches the caller before
         * onStart. In fake mode the first fake tick is delayed 500 ms, so onStart is delivered
         * first.
         */
        override fun onStart(taskId: String) {
            Log.i(TAG, "onStart: $taskId, fileName: ${fileName.element}")
            if (task.shouldUseRealProgress()) {
                Log.i(TAG, "download use real progress")
                task.mainHandler.post(ResetProgressRunnable(task, taskId))
            } else {
                Log.i(TAG, "download use fake progress")
                task.mainHandler.postDelayed(task.fakeProgressTask, 500)
            }
            task.mainHandler.post(StartRunnable(task, taskId))
        }

        override fun onDownloading(taskId: String, percent: Float) {
            Log.i(TAG, "onDownloading: $taskId, percent: $percent")
            task.mainHandler.post(ProgressRunnable(percent, task, taskId))
        }

        override fun onPause(taskId: String) {
            Log.i(TAG, "onPause: $taskId")
            task.mainHandler.removeCallbacks(task.fakeProgressTask)
            task.mainHandler.post(PauseRunnable(task, taskId))
        }

        /**
         * useCompat is passed on unchanged, but the afterWriteCompat step is skipped for blob
         * downloads or when cipher storage is off. When onComplete is called on the main thread,
         * that step runs on the cached pool, so CompleteRunnable can reach the caller before it
         * finishes.
         */
        override fun onComplete(fileDownloadPath: String, blobDownload: Boolean) {
            Log.i(TAG, "onComplete: fileName: ${fileName.element}")
            val useCompat = WebDownloadStorage.matchFileCipher() && WebDownloadStorage.isFileCipherOpen()
            if (!useCompat || blobDownload) {
                Log.i(TAG, "use original file path")
            } else {
                if (ThreadChecker.isMainThread()) {
                    CoreThreadPool.getDefault().cachedThreadPool.execute(AfterWriteRunnable(fileDownloadPath))
                } else {
                    VFSUtils.afterWriteCompat(fileDownloadPath)
                    Log.i(TAG, "afterWriteCompat non-main thread")
                }
            }
            task.mainHandler.removeCallbacks(task.fakeProgressTask)
            task.mainHandler.post(CompleteRunnable(task, fileDownloadPath, useCompat))
        }

        override fun onCancel(taskId: String) {
            Log.i(TAG, "onCancel: $taskId")
            task.mainHandler.removeCallbacks(task.fakeProgressTask)
            task.mainHandler.post(CancelRunnable(task, taskId))
        }

        /**
         * The error is logged by ErrorRunnable after the code has been adjusted, not here.
         */
        override fun onError(taskId: String, errCode: String, errMsg: String) {
            task.mainHandler.removeCallbacks(task.fakeProgressTask)
            task.mainHandler.post(ErrorRunnable(application, downloadFile, task, errCode, taskId, errMsg))
        }
    }

    /**
     * Returns the downloader's task id, the MD5-based id when an existing file is reused, or ""
     * when no task could be started.
     */
    private fun startDownloadTask(): String {
        val application = LarkContext.getApplication()
        val file = WebDownloadStorage.getDownloadDir()
        run {
            // A Ref is used so the same object reaches DownloadCallback; the MD5 fallback below
            // changes its element rather than replacing it.
            var ref = Ref.ObjectRef<String>().also { it.element = downloadChildName(file) }
            var downloadFile = VFSUtils.getChildFile(file, ref.element)
            // 原文件名无法创建时改用 MD5 文件名
            if (WebDownloadStorage.isCompatOpen() && !downloadFile.exists()) {
                val created = try {
                    downloadFile.createNewFile()
                } catch (t: Exception) {
                    Log.e(TAG, t)
                    false
                }
                if (created) {
                    val deleted = downloadFile.delete()
                    Log.i(TAG, "deleteSuc: $deleted, do nothing")
                } else {
                    Log.i(TAG, "create file failed, try opt file name")
                    ref = ref.also { it.element = Md5Utils.md5Hex(downloadFileUrl + downloadFileName) }
                    downloadFile = VFSUtils.getChildFile(file, ref.element)
                }
            }
            val destPath = downloadFile.absolutePath
            // This is recorded before the reuse check, so opening in a third app also works for a
            // reused file.
            downloadedChildName = ref.element
            try {
                // A file already at destPath whose length equals fileSize counts as finished: onComplete runs at once on the
                // calling thread, the downloader is never called, and the id is the MD5 of url +
                // destPath.
                if (downloadFile.exists() && downloadFile.length() == fileSize) {
                    mainHandler.removeCallbacks(fakeProgressTask)
                    val useCompat = WebDownloadStorage.matchFileCipher() && WebDownloadStorage.isFileCipherOpen()
                    downloadActionCallback.onComplete(destPath, useCompat)
                    val taskId = Md5Utils.md5Hex(downloadFileUrl + destPath)
                    Log.i(TAG, "local File exists and equals length, reuse it:$taskId")
                    return taskId
                }
            } catch (t: Throwable) {
                Log.e(TAG, "check local file error", t)
            }
            // The directory is passed both as DownloadCallback's downloadFile, where the error
            // path measures its free space, and as the last argument.
            val taskId = downloader.value?.addDownloadFileTask(downloadFileUrl,
                    ref.element, destPath, downloadRequestHeaders,
                    DownloadCallback(ref, this, application, file), file.absolutePath
            )
            // The id is stored even when it is null or empty, which replaces any earlier id.
            currentTaskId = taskId
            // Only a non-empty id is started and returned; null or "" falls through to the final
            // "".
            taskId?.apply {
                if (this.isNotEmpty()) {
                    Log.i(TAG, "start download file again")
                    downloader.value?.startDownloadFile(this)
                    return this
                }
            }
        }

        return ""
    }

    override fun startDownload(): String {
        return startDownloadTask()
    }

    override fun getActionName(): String {
        return "start_download_file"
    }

    /**
     * An empty id is only logged; PAUSE, RESUME and CANCEL still go to the downloader with "".
     */
    override fun handleCommand(command: WebDownloadCommand) {
        if (TextUtils.isEmpty(currentTaskId)) {
            Log.e(TAG, "currentDownloadTaskId is empty")
        }
        Log.i(TAG, "$currentTaskId received download command: ${command.name}")
        downloader.value?.let {
            when (command) {
                WebDownloadCommand.PAUSE -> {
                    val taskId = currentTaskId ?: ""
                    Log.i(TAG, "pause task:$taskId")
                    it.pauseDownloadFile(taskId)
                }
                WebDownloadCommand.RESUME -> {
                    val taskId = currentTaskId ?: ""
                    Log.i(TAG, "resume task:$taskId")
                    it.startDownloadFile(taskId)
                }
                WebDownloadCommand.CANCEL -> {
                    val taskId = currentTaskId ?: ""
                    if (WebDownloadUtils.isNewDownloadEnabled()) {
                        it.cancelDownloadAndRemoveTask(taskId)
                    } else {
                        it.cancelDownloadFile(taskId)
                    }
                    // Stops the fake ticks and resets the counter, so the next start counts up
                    // from 0.
                    mainHandler.removeCallbacks(fakeProgressTask)
                    progress = 0
                }
                // The previous task is not cancelled here; its id is simply replaced by the new
                // one.
                WebDownloadCommand.START -> currentTaskId = startDownloadTask()
                WebDownloadCommand.OPEN_IN_THIRD_APP -> {
                    val application = LarkContext.getApplication()
                    // While file cipher is open, nothing is handed to other apps and only a toast
                    // is shown.
                    if (WebDownloadStorage.isFileCipherOpen()) {
                        Log.e(TAG, "open in third app failed cuz cipher is open")
                        UDToast.makeToast(application,
                                application.getString(R.string.CreationMobile_ECM_ShareSecuritySettingKAToast)).show()
                    } else {
                        val file = WebDownloadStorage.getDownloadDir()
                        if (VFSUtils.exists(file.vfsPath)) {
                            // The name is the one the download used, else computed as in downloadChildName.
                            val downloadFile = VFSUtils.getChildFile(file, downloadedChildName ?: downloadChildName(file))
                            var fileMimeType = mimeType
                            if (!WebDownloadUtils.canOpenWithMimeType(application, downloadFile, fileMimeType)) {
                                // 无法按原 MIME 类型打开时退回通配类型
                                fileMimeType = "*/*"
                            }
                            Log.i(TAG, "open in third app $fileMimeType")
                            OpenFileUtils.openFile(application, downloadFile, fileMimeType,
                                    WebDownloadUtils.getFileProviderAuthority(application))
                        } else {
                            Log.e(TAG, "open in third app failed")
                        }
                    }
                }
            }
        }
    }

    /**
     * A single shared instance, so each removeCallbacks call matches whatever postDelayed
     * scheduled.
     */
    private val fakeProgressTask = FakeProgressRunnable()

    /**
     * Blob downloads always use real progress; other downloads need the new-download switch and a
     * fileSize accepted by matchRealProgressSize, otherwise fake progress is shown.
     */
    fun shouldUseRealProgress(): Boolean {
        if (isBlobDownload()){
            return true
        }
        return WebDownloadUtils.isNewDownloadEnabled() && WebDownloadUtils.matchRealProgressSize(fileSize)
    }
}
