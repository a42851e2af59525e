package com.ss.android.lark.widget.photo.preview.menu.action;

/** Told whether a download is allowed. */
public interface DownloadAuthorizationCallback {
    void onResult(boolean authorized);
}
