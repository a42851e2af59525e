package com.norriren.component.webview.container.impl.download

/** One download that a web page asked for, steered by commands. */
interface IWebDownloadTask {
    /** Starts the download; its task id, or "". */
    fun startDownload(): String

    fun getActionName(): String

    fun handleCommand(command: WebDownloadCommand)
}
