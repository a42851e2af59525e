/*
 * Callers set the optional label, draft ids and callback, then call execute, which sends a single
 * permanent-delete request for this thread through MailDataRepository. On success
 * MailActionService tells the shown lists of the action and the callback gets true; on error the
 * callback gets false.
 */
package com.ss.android.lark.mail.impl.action;

import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyResponse;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.service.MailActionService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deletes one message of a thread for good, together with the drafts that reply to it.
 */
public class MailDeleteAction extends AbsChangeMailAction {
    /** Told whether the delete succeeded. */
    public interface Callback {
        void onResult(boolean result);
    }

    private final String messageId;
    private final String threadId;
    private String label;
    /**
     * Starts as an empty list, and setDraftIds turns null back into an empty list, so execute can
     * add it without a null check.
     */
    private List<String> draftIds = Collections.emptyList();
    private Callback callback;

    public MailDeleteAction(String messageId, String threadId) {
        this.messageId = messageId;
        this.threadId = threadId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDraftIds(List<String> draftIds) {
        this.draftIds = draftIds == null ? Collections.emptyList() : draftIds;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returned for any thread and label, so the whole thread leaves a shown list even though only
     * one message and its drafts are deleted.
     */
    @Override
    public OP getOperation(com.ss.android.lark.mail.impl.entity.MailThread item, String labelId) {
        return OP.DELETE;
    }

    @Override
    public void execute() {
        // The request's message list puts the target message first, then every draft id; with no
        // drafts set it holds only messageId.
        List<String> messageIds = new ArrayList<>();
        messageIds.add(messageId);
        messageIds.addAll(draftIds);
        MailDataRepository.getInstance().deleteThreadsPermanently(Collections.singletonList(threadId), label, messageIds,
                new IGetDataCallback<MailMultiThreadDeletePermanentlyResponse>() {
                    @Override
                    public void onSuccess(MailMultiThreadDeletePermanentlyResponse response) {
                        MailActionService.getInstance().notifyActionChange(MailDeleteAction.this);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // Errors are only logged and reported as false, and the shown lists are
                        // not notified, so they keep the thread.
                        Log.e("MailDeleteAction", "delete failed", errorResult);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }
}
