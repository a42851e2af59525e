package com.ss.android.lark.mail.impl.compose.attachment;

/**
 * The upload of one attachment of the draft; a cancelled task's result is not used.
 */
public class UploadTask {
    private final LocalAttachment attachment;
    private volatile boolean cancelled;

    public UploadTask(LocalAttachment attachment) {
        this.attachment = attachment;
    }

    public LocalAttachment getAttachment() {
        return attachment;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Makes the task ready to upload again, from the start. */
    public void reset() {
        cancelled = false;
        attachment.setUploadStatus(1);
    }
}
