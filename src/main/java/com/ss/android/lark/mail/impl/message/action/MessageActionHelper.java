/*
 * Holds static actions on a mail page's messages. markAsSpam asks MailDataRepository to move
 * threads, or only some of their messages, to spam, and answers the result with a toast.
 */
package com.ss.android.lark.mail.impl.message.action;

import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.utils.toast.MailToastV2;

import java.util.List;

/**
 * Actions on the messages of a mail page.
 */
public final class MessageActionHelper {
    private static final String TAG = "MessageActionHelper";

    /**
     * Private, so the class is used only through its static methods.
     */
    private MessageActionHelper() {
    }

    /**
     * Moves the threads (or only the given messages of them) from their label to spam, reporting
     * them as spam when report is set.
     */
    public static void markAsSpam(List<String> threadIds, List<String> messageIds, String fromLabelId, boolean report,
            boolean ignoreUnauthorizedFrom) {
        MailDataRepository.getInstance().markAsSpam(threadIds, messageIds, fromLabelId, report, ignoreUnauthorizedFrom,
                new IGetDataCallback<MailMutMultiLabelResponse>() {
                    @Override
                    public void onSuccess(MailMutMultiLabelResponse response) {
                        // The response itself is not read; success only shows the marked-as-spam
                        // toast.
                        new MailToastV2.Builder().success().text(R.string.Mail_MarkedAsSpam_Toast).show();
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // Every error is logged and then gets the same network toast, whatever its
                        // code.
                        Log.e(TAG, "markAsSpam failed", errorResult);
                        new MailToastV2.Builder().error().text(R.string.Mail_InternetCutOff_TryAgainLater_Text).show();
                    }
                });
    }
}
