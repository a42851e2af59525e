/*
 * Shows one mail message for forwarding to a chat, using a read-only ForwardToChatMessageListView
 * whose isBigContent flag is set by both constructors. getData loads only the first entry of
 * messageIds from MailDataRepository. It wraps the result in a one-item MailThread2, runs it
 * through handleThread and then hands it to dataCallback. An empty or null id list ends at once
 * with TIMEOUT_ERROR, and onStartLoading is posted to the UI thread before the request is made.
 */
package com.ss.android.lark.mail.impl.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.entity.MailMessageItem;
import com.ss.android.lark.mail.impl.entity.MailThread2;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;

import java.util.Collections;

public class BigContentForwardToChatMessageView extends ForwardToChatMessageListView {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(105002);
    }

    /**
     * Despite its name, this only sets isBigContent to true; both constructors call it after
     * super, so the flag holds from construction on.
     */
    private void markInitialized() {
        this.isBigContent = true;
    }

    @Override
    public void loadContent() {
        // If PatchProxy reports the call as supported, the body is skipped; otherwise loading is
        // left to the parent class.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 232969).isSupported) {
            super.loadContent();
        }
    }

    @Override
    public boolean isEditable() {
        // Returns false regardless of state, so this view never offers editing.
        return false;
    }

    public BigContentForwardToChatMessageView(Context context) {
        super(context);
        markInitialized();
    }

    public BigContentForwardToChatMessageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        markInitialized();
    }

    @Override
    void getData() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 232968).isSupported) {
            // A null messageIds is treated the same as an empty list.
            int size = this.messageIds == null ? 0 : this.messageIds.size();
            if (size == 0) {
                IGetDataCallback<MailThread2> callback = this.dataCallback;
                if (callback != null) {
                    // With no ids, the caller gets TIMEOUT_ERROR instead of a load; if
                    // dataCallback is null, the method returns silently.
                    callback.onError(ErrorResult.TIMEOUT_ERROR);
                    return;
                }
                return;
            }
            MailThreadUtils.runOnUiThread(this::onStartLoading);
            // Only messageIds.get(0) is requested, so with three ids the other two are ignored;
            // the true flag is passed to loadMessage as given.
            MailDataRepository.getInstance().loadMessage(this.messageIds.get(0), true, new IGetDataCallback<MailMessage>() {
                public static ChangeQuickRedirect quickRedirect;

                static {
                    Covode.recordClassIndex(105003);
                }

                @Override
                public void onSuccess(MailMessage mailMessage) {
                    // A null message or a missing dataCallback drops the result without calling
                    // onError, so the caller receives neither callback.
                    if (!PatchProxy.proxy(new Object[]{mailMessage}, this, quickRedirect, false, 232966).isSupported && BigContentForwardToChatMessageView.this.dataCallback != null && mailMessage != null) {
                        // Wrap the single message into a thread for the list view
                        MailThread2 thread = new MailThread2();
                        MailMessageItem item = new MailMessageItem();
                        item.setMessage(mailMessage);
                        thread.setMessageItems(Collections.singletonList(item));
                        thread.setThreadId(mailMessage.getThreadId());
                        // handleThread runs before dataCallback.onSuccess, so the view has
                        // processed the thread before the caller receives it.
                        BigContentForwardToChatMessageView.this.handleThread(thread);
                        BigContentForwardToChatMessageView.this.dataCallback.onSuccess(thread);
                    }
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, quickRedirect, false, 232967).isSupported && BigContentForwardToChatMessageView.this.dataCallback != null) {
                        // Repository errors are passed through unchanged whenever a callback is
                        // set.
                        BigContentForwardToChatMessageView.this.dataCallback.onError(errorResult);
                    }
                }
            });
        }
    }
}
