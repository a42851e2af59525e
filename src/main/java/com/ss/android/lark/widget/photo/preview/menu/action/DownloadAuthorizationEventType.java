package com.ss.android.lark.widget.photo.preview.menu.action;

/** What a download that needs authorization is for. */
public enum DownloadAuthorizationEventType {
    SAVE_IMAGE, SAVE_VIDEO, SAVE_FILE
}
