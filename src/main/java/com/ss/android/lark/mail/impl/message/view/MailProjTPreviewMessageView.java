/*
 * Shows a single mail message in a preview page with a delete-forever action, on top of
 * MailMessageListView. getData checks the account flag copied in bindData and the thread and first
 * message ids. It then resolves a label id, either the one stored in labelId or one fetched from
 * the repository, and loads the message, handing it to the view and to dataCallback as a
 * one-message MailThread2. The title-bar button leads through deleteMessageForever to a confirm
 * dialog and then to performDeleteForever, which reuses the labelId that loading resolved. Load
 * results and failures are reported only through dataCallback, so nothing is reported when it is
 * null.
 */
package com.ss.android.lark.mail.impl.message.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.util.Consumer;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoResponse;
import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyResponse;
import com.norriren.component.universe_design.toast.UDToast;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.utils.CollectionUtils;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.core.Watchers;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.entity.MailMessageItem;
import com.ss.android.lark.mail.impl.entity.MailThread2;
import com.ss.android.lark.mail.impl.home.MailHomeDialogs;
import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource;
import com.ss.android.lark.mail.impl.message.framework.MessageListFramework;
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo;
import com.ss.android.lark.mail.impl.message.preload.BaseDataPreLoader;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.mail.impl.view.dialog.LoadingDialog;
import com.ss.android.lark.mail.impl.view.titlebar.button.DeleteForeverButton;
import com.obralix.lark.component.logger.location.LogLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MailProjTPreviewMessageView extends MailMessageListView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Copied from the intent info in bindData; while true, getData reports an AccountError and
     * does not load anything.
     */
    private boolean isAccountError = false;

    static {
        Covode.recordClassIndex(105046);
    }

    public MailProjTPreviewMessageView(Context context) {
        super(context);
    }

    public MailProjTPreviewMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTitleBarButtons() {
        // When PatchProxy.proxy reports the call as supported, the call is handled by the redirect
        // and the body is skipped; the other methods open the same way.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233202).isSupported) {
            return;
        }
        // Without a title bar no button is added, so the delete-forever action cannot be reached
        // from this view.
        if (titleBar != null) {
            DeleteForeverButton deleteForever = new DeleteForeverButton(view -> onDeleteClicked(view));
            titleBar.addButtons(Collections.singletonList(deleteForever), null);
        }
    }

    @Override // com.ss.android.lark.mail.impl.message.view.MailMessageListView
    public int getThreadType() {
        // Overrides the base class with the fixed thread-type value 8.
        return 8;
    }

    @Override
    void getData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233195).isSupported) {
            return;
        }
        if (this.isAccountError) {
            LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView", "74");
            Log.w("MailProjTPreviewMessageView", "getData, account is error, return");
            notifyDataError((ErrorResult) null, BaseDataPreLoader.MessageDataCallback.ErrorType.AccountError);
            return;
        }
        final String threadId = this.threadId;
        final String messageId = getMessageID();
        // Both ids are required: an empty thread id, or no message ids (getMessageID then returns
        // an empty string), ends loading with TIMEOUT_ERROR, and nothing is reported if
        // dataCallback is null.
        if (TextUtils.isEmpty(threadId) || TextUtils.isEmpty(messageId)) {
            LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView", "84");
            Log.w("MailProjTPreviewMessageView", "getData, messageId is empty, return");
            if (this.dataCallback != null) {
                this.dataCallback.onError(ErrorResult.TIMEOUT_ERROR);
            }
            return;
        }
        // The message load is chained inside the consumer, so it starts only after a label id
        // exists: at once when labelId is already set, otherwise after the repository answers.
        resolveLabelId(threadId, messageId, labelId -> loadMessageData(messageId, labelId));
    }

    private void onDeleteClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 233196).isSupported) {
            return;
        }
        // The clicked view is not used; each click goes straight to the parameter check and the
        // confirm dialog.
        deleteMessageForever();
    }

    @Override // com.ss.android.lark.mail.impl.message.view.MailMessageListView
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233194).isSupported) {
            return;
        }
        // Base teardown runs first, then this view is removed from Watchers.
        super.onDestroy();
        Watchers.unregister(this);
    }

    /**
     * Empty override: the base class's handling of an empty message list is not invoked from here
     * for this view.
     */
    @Override // com.ss.android.lark.mail.impl.message.view.MailMessageListView
    public void onEmptyMessage() {
    }

    /**
     * Receives the resolved label id, which is also stored in labelId when it had to be fetched;
     * only the message id drives the load.
     */
    private void loadMessageData(String messageId, String labelId) {
        if (PatchProxy.proxy(new Object[]{messageId, labelId}, this, patchRedirect, false, 233204).isSupported) {
            return;
        }
        loadMessage(messageId);
    }

    @Override // com.ss.android.lark.mail.impl.message.view.MailMessageListView
    public void bindData(MessageListDataSource messageListDataSource, boolean z, MessageListFramework messageListFramework, int i) {
        if (PatchProxy.proxy(new Object[]{messageListDataSource, new Byte(z ? (byte) 1 : 0), messageListFramework, new Integer(i)}, this, patchRedirect, false, 233198).isSupported) {
            return;
        }
        MessageListIntenInfo intentInfo = messageListDataSource.getIntentInfo();
        // The flag is copied before super.bindData, so it is already set for anything the base
        // binding triggers; with no intent info the previous value is kept.
        if (intentInfo != null) {
            this.isAccountError = intentInfo.isAccountError();
        }
        super.bindData(messageListDataSource, z, messageListFramework, i);
    }

    private String getMessageID() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233201);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        // Only the first entry counts: messageIds [m1, m2] gives "m1", and an empty list gives an
        // empty string that callers treat as a missing id.
        return CollectionUtils.isEmpty(this.messageIds) ? "" : this.messageIds.get(0);
    }

    private void deleteMessageForever() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233200).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView", "179");
        Log.i("MailProjTPreviewMessageView", "deleteMessageForever");
        final Context context = getContext();
        // The fields are copied into locals now, so the confirm dialog acts on the values from
        // when the button was pressed, even if the fields change before the user confirms.
        final String labelId = this.labelId;
        final String threadId = this.threadId;
        final String messageID = getMessageID();
        // If the label id is still empty (for example before resolveLabelId has fetched one), or
        // any other input is missing, the call only logs and no dialog appears.
        if (context == null || TextUtils.isEmpty(labelId) || TextUtils.isEmpty(threadId) || TextUtils.isEmpty(messageID)) {
            LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView", "190");
            Log.w("MailProjTPreviewMessageView", "deleteMessageForever params invalid, return");
        } else {
            // The dialog listener forwards the copied context and ids, together with the dialog
            // and button, to performDeleteForever.
            MailHomeDialogs.showDeleteForeverDialog(context,
                    (dialog, which) -> performDeleteForever(context, labelId, threadId, messageID, dialog, which));
        }
    }

    private void loadMessage(String messageId) {
        if (PatchProxy.proxy(new Object[]{messageId}, this, patchRedirect, false, 233197).isSupported) {
            return;
        }
        // On success the message becomes the only item of a new MailThread2, whose thread id comes
        // from the message itself rather than from this.threadId.
        MailDataRepository.getInstance().getMessage(messageId, true, new IGetDataCallback<MailMessage>() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(105047);
            }

            @Override
            public void onSuccess(MailMessage mailMessage) {
                if (PatchProxy.proxy(new Object[]{mailMessage}, this, patchRedirect, false, 233185).isSupported) {
                    return;
                }
                // A null message or a missing dataCallback drops the result silently: the view is
                // not bound and no error is reported.
                if (mailMessage != null && MailProjTPreviewMessageView.this.dataCallback != null) {
                    LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView$1", "106");
                    Log.i("MailProjTPreviewMessageView", "getData, callback onSuccess");
                    mailMessage.setFromCache(false);
                    MailMessageItem mailMessageItem = new MailMessageItem();
                    mailMessageItem.setMessage(mailMessage);
                    List<MailMessageItem> messageItems = new ArrayList<>();
                    messageItems.add(mailMessageItem);
                    MailThread2 mailThread2 = new MailThread2();
                    mailThread2.setMessageItems(messageItems);
                    mailThread2.setThreadId(mailMessage.getThreadId());
                    // The view is bound before dataCallback.onSuccess, so the callback receives a
                    // thread that is already shown.
                    MailProjTPreviewMessageView.this.bindData(mailThread2, false, false);
                    MailProjTPreviewMessageView.this.dataCallback.onSuccess(mailThread2);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, patchRedirect, false, 233186).isSupported) {
                    return;
                }
                // Errors are forwarded unchanged; if dataCallback is null they are not even
                // logged.
                if (MailProjTPreviewMessageView.this.dataCallback != null) {
                    LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView$1", "128");
                    Log.e("MailProjTPreviewMessageView", "getData, callback onError", errorResult);
                    MailProjTPreviewMessageView.this.dataCallback.onError(errorResult);
                }
            }
        });
    }

    private void resolveLabelId(final String threadId, final String messageId, final Consumer<String> consumer) {
        if (PatchProxy.proxy(new Object[]{threadId, messageId, consumer}, this, patchRedirect, false, 233199).isSupported) {
            return;
        }
        // A non-empty labelId skips the lookup and is reused, so once a label is stored, later
        // loads do not ask the repository again.
        final String currentLabelId = this.labelId;
        if (TextUtils.isEmpty(currentLabelId)) {
            // The lookup uses the ReadMessage scene with the same thread and message ids that the
            // load will use.
            MailDataRepository.getInstance().getMessageSuitableInfo(threadId, messageId, MailGetMessageSuitableInfoRequest.Scene.ReadMessage, new IGetDataCallback<MailGetMessageSuitableInfoResponse>() {
                public static ChangeQuickRedirect patchRedirect;

                static {
                    Covode.recordClassIndex(105048);
                }

                @Override
                public void onSuccess(MailGetMessageSuitableInfoResponse mailGetMessageSuitableInfoResponse) {
                    if (PatchProxy.proxy(new Object[]{mailGetMessageSuitableInfoResponse}, this, patchRedirect, false, 233187).isSupported) {
                        return;
                    }
                    // A null response or an empty label becomes ErrorResult(-1, ...) through this
                    // callback's own onError, so it reaches dataCallback just like a repository
                    // failure.
                    if (mailGetMessageSuitableInfoResponse == null || TextUtils.isEmpty(mailGetMessageSuitableInfoResponse.label)) {
                        onError(new ErrorResult(-1, "getLabelID is empty"));
                        return;
                    }
                    LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView$2", "147");
                    Log.i("MailProjTPreviewMessageView", "getLabelID, callback onSuccess");
                    final String label = mailGetMessageSuitableInfoResponse.label;
                    // Storing the label and continuing the load are handed to
                    // MailThreadUtils.runAsync rather than run directly in this callback.
                    MailThreadUtils.runAsync(() -> onLabelIdResolved(label, consumer));
                }

                private void onLabelIdResolved(String labelId, Consumer<String> labelConsumer) {
                    if (PatchProxy.proxy(new Object[]{labelId, labelConsumer}, this, patchRedirect, false, 233189).isSupported) {
                        return;
                    }
                    // Stored before the consumer runs, so the next getData and
                    // deleteMessageForever see the resolved label.
                    MailProjTPreviewMessageView.this.labelId = labelId;
                    labelConsumer.accept(labelId);
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, patchRedirect, false, 233188).isSupported) {
                        return;
                    }
                    if (MailProjTPreviewMessageView.this.dataCallback != null) {
                        LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView$2", "159");
                        Log.e("MailProjTPreviewMessageView", "getLabelID, callback onError", errorResult);
                        MailProjTPreviewMessageView.this.dataCallback.onError(errorResult);
                    }
                }
            });
        } else {
            // With a known label the consumer runs at once, on the caller's thread.
            consumer.accept(currentLabelId);
        }
    }

    private void performDeleteForever(final Context context, String labelId, String threadId, String messageId, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, labelId, threadId, messageId, dialog, new Integer(which)}, this, patchRedirect, false, 233203).isSupported) {
            return;
        }
        // The loading dialog is shown before the request and is dismissed on the UI thread in both
        // outcomes.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(context.getString(R.string.Mail_ThreadAction_DeleteLoading));
        loadingDialog.show();
        // The one thread id and the one message id are each sent as a single-element list, with
        // the boolean argument fixed at true.
        MailDataRepository.getInstance().deleteThreadsPermanently(labelId, Collections.singletonList(threadId), Collections.singletonList(messageId), true, new IGetDataCallback<MailMultiThreadDeletePermanentlyResponse>() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(105049);
            }

            @Override
            public void onSuccess(MailMultiThreadDeletePermanentlyResponse mailMultiThreadDeletePermanentlyResponse) {
                if (PatchProxy.proxy(new Object[]{mailMultiThreadDeletePermanentlyResponse}, this, patchRedirect, false, 233190).isSupported) {
                    return;
                }
                // The result is moved to the UI thread before any dialog or toast is touched.
                MailThreadUtils.runOnUi(() -> showDeleteSuccess(loadingDialog, context));
            }

            private void showDeleteSuccess(LoadingDialog loadingDialog, Context context) {
                if (PatchProxy.proxy(new Object[]{loadingDialog, context}, this, patchRedirect, false, 233191).isSupported) {
                    return;
                }
                LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView$3", "209");
                Log.i("MailProjTPreviewMessageView", "deleteMessageForever, callback onSuccess");
                loadingDialog.dismiss();
                UDToast.show(context, R.string.Mail_Toast_DeleteThreadsSuccess, R.drawable.ud_icon_yes_outlined);
                // The view refreshes only after success; on failure it is left as it was.
                MailProjTPreviewMessageView.this.refreshAfterDelete();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, patchRedirect, false, 233193).isSupported) {
                    return;
                }
                MailThreadUtils.runOnUi(() -> showDeleteFailure(errorResult, loadingDialog, context));
            }

            // Uses only its arguments, so it needs no outer instance; it shows the generic
            // operation-failed toast rather than the error's own message.
            private static void showDeleteFailure(ErrorResult errorResult, LoadingDialog loadingDialog, Context context) {
                if (PatchProxy.proxy(new Object[]{errorResult, loadingDialog, context}, null, patchRedirect, true, 233192).isSupported) {
                    return;
                }
                LogLocation.record("modules/biz/mail/mail/", "MailProjTPreviewMessageView$3", "220");
                Log.e("MailProjTPreviewMessageView", "deleteMessageForever, callback onError", errorResult);
                loadingDialog.dismiss();
                UDToast.show(context, R.string.Mail_Toast_OperationFailed, R.drawable.ud_icon_more_close_outlined);
            }
        });
    }
}
