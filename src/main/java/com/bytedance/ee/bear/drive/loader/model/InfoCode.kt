package com.bytedance.ee.bear.drive.loader.model

/** What the preview host tells its info listeners. */
enum class InfoCode {
    FileInfoSuccess,
    FileInfoFailed
}
