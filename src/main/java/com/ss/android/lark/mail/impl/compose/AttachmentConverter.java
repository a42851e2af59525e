package com.ss.android.lark.mail.impl.compose;

import android.os.Bundle;

import com.ss.android.lark.mail.impl.entity.MailAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns attachments into the form the drive viewer and forward pages take: a bundle of the
 * file's token, name and size.
 */
public final class AttachmentConverter {
    private AttachmentConverter() {
    }

    public static Bundle convert(MailAttachment attachment) {
        Bundle bundle = new Bundle();
        bundle.putString("file_token", attachment.getFileToken());
        bundle.putString("file_name", attachment.getFileName());
        bundle.putLong("file_size", attachment.getSize());
        return bundle;
    }

    public static ArrayList<Bundle> convertList(List<? extends MailAttachment> attachments) {
        ArrayList<Bundle> list = new ArrayList<>();
        for (MailAttachment attachment : attachments) {
            list.add(convert(attachment));
        }
        return list;
    }
}
