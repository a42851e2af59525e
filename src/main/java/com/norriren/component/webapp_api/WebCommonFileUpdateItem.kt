package com.norriren.component.webapp_api

/** The common files that web containers update from the server: their folder and file name. */
enum class WebCommonFileUpdateItem(val fileDir: String, val filename: String) {
    BLOB_DOWNLOAD("common_js", "blob_download.js"),
    BLOB_CANCEL("common_js", "blob_cancel.js"),
    WEB_CONTENT("common_js", "web_content.js")
}
