package com.ss.android.lark.mail.impl.entity;

/**
 * What the drive viewer allows on a file: limited (no download, export or share), and whether
 * it never expires.
 */
public class DriveFileOperationMask {
    public static final int LIMITED = 1;
    public static final int NO_EXPIRY = 1 << 1;

    private int value;

    public void limitOperations() {
        value |= LIMITED;
    }

    public void setNoExpiry(boolean noExpiry) {
        value = noExpiry ? value | NO_EXPIRY : value & ~NO_EXPIRY;
    }

    public int getValue() {
        return value;
    }
}
