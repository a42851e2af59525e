package com.ss.android.lark.mail.impl.compose.attachment;

/**
 * A row of the attachment list.
 */
public class AttachmentViewHolder {
    /** The download state a row shows. */
    public enum State {
        IN_PROGRESS,
        SUCCESS,
        FAIL
    }
}
