package com.ss.android.lark.mail.impl.utils;

/**
 * Checks attachments being added against the mail's size limits: 1 they fit, 2 they fit only as
 * large attachments, 0 they are too large even so.
 */
public final class AttachmentSizeChecker {
    public static final long MAX_MAIL_SIZE = 50L * 1024 * 1024;
    public static final long MAX_LARGE_SIZE = 3L * 1024 * 1024 * 1024;

    private AttachmentSizeChecker() {
    }

    public static int check(long addedSize, long currentSize) {
        if (addedSize + currentSize <= MAX_MAIL_SIZE) {
            return 1;
        }
        if (addedSize <= MAX_LARGE_SIZE) {
            return 2;
        }
        return 0;
    }
}
