package com.norriren.component.webview.container.impl.download

/** What the user asks of a web page's download. */
enum class WebDownloadCommand {
    START,
    PAUSE,
    RESUME,
    CANCEL,
    OPEN_IN_THIRD_APP
}
