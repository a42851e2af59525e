/*
 * Loads the attachments of one message through the mail data repository and hands them to a mail
 * callback; the single shared instance keeps no state.
 */
package com.ss.android.lark.mail.impl.compose.loader;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.callback.MailResultCallback;
import com.ss.android.lark.mail.impl.entity.MailAttachment;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.model.MailDataRepository;

import java.util.List;

/**
 * Loads the attachments of the message a draft answers.
 */
public final class DraftAttachmentLoader {
    private static final DraftAttachmentLoader INSTANCE = new DraftAttachmentLoader();

    private DraftAttachmentLoader() {
    }

    public static DraftAttachmentLoader getInstance() {
        return INSTANCE;
    }

    public void loadMessageAttachments(MailResultCallback<List<MailAttachment>> callback, String messageId) {
        MailDataRepository.getInstance().getMessage(messageId, false, new IGetDataCallback<MailMessage>() {
            @Override
            public void onSuccess(MailMessage message) {
                // onSuccess runs the callback's handleSuccess on this thread and then
                // onMainSuccess on the main thread; a null message gives them a null list.
                callback.onSuccess(message == null ? null : message.getAttachments());
            }

            @Override
            public void onError(ErrorResult errorResult) {
                // Errors pass through unchanged to the callback's handleError.
                callback.onError(errorResult);
            }
        });
    }
}
