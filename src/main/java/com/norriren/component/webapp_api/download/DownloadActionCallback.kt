package com.norriren.component.webapp_api.download

/** Hears one file download of a web page: start, progress (0 to 100), pause, end, cancel or error. */
interface DownloadActionCallback {
    fun onStart(taskId: String)

    fun onDownloading(taskId: String, percent: Float)

    fun onPause(taskId: String)

    fun onComplete(fileDownloadPath: String, blobDownload: Boolean)

    fun onCancel(taskId: String)

    fun onError(taskId: String, errCode: String, errMsg: String)
}
