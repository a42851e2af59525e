/*
 * Keeps a map from transfer key to callback. dispatch unpacks a download or upload push into key,
 * status, sizes and one extra string, which is the local path for downloads and the file token for
 * uploads, and deliver routes it. A callback must be registered before its pushes come. Pushes for
 * an unknown key, or with a null status, are dropped. Uploads use the download push's status type.
 */
package com.ss.android.lark.mail.impl.service;

import com.bytedance.lark.pb.email.client.v1.MailPushDownloadCallback;
import com.bytedance.lark.pb.email.client.v1.MailPushUploadCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.service.upload.UploadCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the pushes that concern one listener to it: the progress of a file transfer goes to the
 * callback registered for the transfer's key, until the transfer ends.
 */
public final class MailPushDispatcher {
    private static final String TAG = "MailPushDispatcher";
    private static final MailPushDispatcher INSTANCE = new MailPushDispatcher();

    /**
     * There is one callback per key; registering the same key again replaces the earlier callback.
     */
    private final Map<String, UploadCallback> transferListeners = new ConcurrentHashMap<>();

    private MailPushDispatcher() {
    }

    public static MailPushDispatcher getInstance() {
        return INSTANCE;
    }

    public void registerDownloadListener(String key, UploadCallback callback) {
        if (key != null && callback != null) {
            transferListeners.put(key, callback);
        }
    }

    public void unregisterDownloadListener(String key) {
        if (key != null) {
            transferListeners.remove(key);
        }
    }

    public void dispatch(Object push) {
        if (push instanceof MailPushDownloadCallback) {
            MailPushDownloadCallback download = (MailPushDownloadCallback) push;
            String failure = download.fail_info == null ? null : download.fail_info.error_message;
            // A missing fail_info or error code becomes code 0, and a missing fail_info gives a
            // null message.
            int errorCode = download.fail_info == null || download.fail_info.error_code == null
                    ? 0 : download.fail_info.error_code;
            deliver(download.key, download.status, download.transferred_size, download.total_size,
                    download.path, errorCode, failure);
        } else if (push instanceof MailPushUploadCallback) {
            MailPushUploadCallback upload = (MailPushUploadCallback) push;
            // Upload pushes carry no failure detail, so an upload failure reaches onFailed with
            // code 0 and a null message.
            deliver(upload.key, upload.status, upload.transferred_size, upload.total_size,
                    upload.file_token, 0, null);
        } else {
            Log.i(TAG, "no listener for " + (push == null ? null : push.getClass().getSimpleName()));
        }
    }

    private void deliver(String key, MailPushDownloadCallback.Status status, Long current, Long total,
            String extra, int errorCode, String failure) {
        UploadCallback callback = key == null ? null : transferListeners.get(key);
        if (callback == null || status == null) {
            return;
        }
        // FAILED drops the registration and calls only onFailed, with no progress update.
        if (status == MailPushDownloadCallback.Status.FAILED) {
            transferListeners.remove(key);
            callback.onFailed(key, errorCode, failure);
            return;
        }
        // SUCCESS and CANCEL also drop the registration but still get one last updateProgress.
        // Every other status keeps it, so later pushes keep arriving.
        if (status == MailPushDownloadCallback.Status.SUCCESS || status == MailPushDownloadCallback.Status.CANCEL) {
            transferListeners.remove(key);
        }
        // Null sizes are passed as 0, and the status is passed as its numeric value.
        callback.updateProgress(key, status.getValue(), current == null ? 0L : current,
                total == null ? 0L : total, extra);
    }
}
