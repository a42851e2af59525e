/*
 * Downloads one mail file to the path its EmlDownloadParams give and reports progress to a
 * DownloadListener. start calls onStart, creates the save directory, then asks MailDataRepository
 * for the file. If the reply already names a file path, the download is done. Otherwise a callback
 * registered with MailPushDispatcher under the reply's key waits for pushed status updates.
 */
package com.ss.android.lark.mail.impl.message.download;

import com.bytedance.lark.pb.email.client.v1.MailDownloadFileResponse;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.service.MailPushDispatcher;
import com.ss.android.lark.mail.impl.service.upload.UploadCallback;

import java.io.File;

/**
 * Downloads a mail file through the SDK to the path of its params, following the pushed progress
 * when the file is not there at once.
 */
public class EmlDownloader {
    /** Told of the download. */
    public interface DownloadListener {
        void onStart();

        void onSuccess();

        void onError(int errorCode);
    }

    /**
     * Pushed statuses that end the download; any other status counts as progress and is ignored.
     */
    private static final int STATUS_SUCCESS = 2;
    private static final int STATUS_FAILED = 3;

    private final EmlDownloadParams params;

    public EmlDownloader(EmlDownloadParams params) {
        this.params = params;
    }

    public void start(DownloadListener listener) {
        listener.onStart();
        // The directory must exist before the file is written into it; the result of mkdirs, false
        // when the directory already exists, is not checked.
        new File(params.getSaveDir()).mkdirs();
        MailDataRepository.getInstance().downloadAttachment(params.getFileId(), null, params.getFilePath(), false,
                new IGetDataCallback<MailDownloadFileResponse>() {
                    @Override
                    public void onSuccess(MailDownloadFileResponse response) {
                        // A non-empty file path in the reply means the file is already written, so
                        // no push callback is needed.
                        if (response.file_path != null && !response.file_path.isEmpty()) {
                            listener.onSuccess();
                            return;
                        }
                        MailPushDispatcher.getInstance().registerDownloadListener(response.key, new UploadCallback() {
                            @Override
                            public boolean updateProgress(String key, int status, long current, long total, String extra) {
                                if (status == STATUS_SUCCESS) {
                                    listener.onSuccess();
                                } else if (status == STATUS_FAILED) {
                                    // A failed status carries no error code here, so the listener
                                    // gets -1.
                                    listener.onError(-1);
                                }
                                return false;
                            }

                            @Override
                            public boolean onFailed(String key, int errorCode, String extra) {
                                listener.onError(errorCode);
                                return false;
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // The request itself failed, so no push callback was registered.
                        listener.onError(errorResult.getErrorCode());
                    }
                });
    }
}
