package com.ss.android.lark.mail.impl.view;

import android.os.Bundle;

/**
 * Builds what the attachment views hand to the drive viewer.
 */
public final class AttachmentViewHelper {
    private AttachmentViewHelper() {
    }

    /** The preview's settings: the file and whether its banned owner opens it. */
    public static Bundle buildPreviewConfig(String fileToken, boolean isBannedOwner) {
        Bundle config = new Bundle();
        config.putString("file_token", fileToken);
        config.putBoolean("banned_owner", isBannedOwner);
        return config;
    }
}
