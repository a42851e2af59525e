package com.bytedance.ee.bear.middleground.drive.export

/** Hears how a drive download, named by the key its start returned, ended. */
interface DownloadCallback {
    fun onSuccess(key: String, localFilePath: String)

    fun onFailed(key: String, errorCode: Int)
}
