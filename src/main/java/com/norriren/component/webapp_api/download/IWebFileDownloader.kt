package com.norriren.component.webapp_api.download

/** Downloads the files that web pages offer, as tasks by id (served by the service loader). */
interface IWebFileDownloader {
    /** Adds a task that downloads url to destPath; its id, or null when it can't be added. */
    fun addDownloadFileTask(
        url: String,
        fileName: String,
        destPath: String,
        headers: Map<String, String>,
        callback: DownloadActionCallback,
        dirPath: String
    ): String?

    fun startDownloadFile(taskId: String)

    fun pauseDownloadFile(taskId: String)

    fun cancelDownloadFile(taskId: String)

    fun cancelDownloadAndRemoveTask(taskId: String)
}
