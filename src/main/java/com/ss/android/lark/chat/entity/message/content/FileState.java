package com.ss.android.lark.chat.entity.message.content;

/** Where a file message's file is in its upload or download. */
public enum FileState {
    INIT,
    UPLOADING,
    UPLOAD_FAILED,
    DOWNLOADING,
    DOWNLOAD_FAILED,
    DONE
}
