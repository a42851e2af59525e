package com.ss.android.lark.mail.impl.service.upload;

/**
 * Told of the progress of one file transfer, by its key. status is a value of the SDK's transfer
 * status (pending, in flight, success, failed, cancelled).
 */
public interface UploadCallback {
    boolean updateProgress(String key, int status, long current, long total, String extra);

    boolean onFailed(String key, int errorCode, String extra);
}
