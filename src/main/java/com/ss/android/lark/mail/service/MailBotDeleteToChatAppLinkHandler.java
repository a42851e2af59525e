/*
 * Deletes a mail message named by an app link's query parameters. handle reads the message,
 * thread, account and conversation-sent ids from the URL and shows the shared loading view. It may
 * reload user settings to choose between the original ids and the conversation-sent ids. Control
 * then runs through switchAccountThenDelete and fetchSuitableInfo. The message is then either
 * relabelled by a MailLabelAction or, when it is labelled SPAM or TRASH, deleted by
 * doDeleteMessage after a confirmation dialog. The loadingView field is shared by these
 * asynchronous steps and is hidden once message info arrives or fails, or when the ids are empty.
 */
package com.ss.android.lark.mail.service;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoResponse;
import com.norriren.component.universe_design.toast.UDToast;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.UICallbackExecutor;
import com.ss.android.lark.applink.AppLink;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.action.MailDeleteAction;
import com.ss.android.lark.mail.impl.action.MailLabelAction;
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.entity.MailUserInfo;
import com.ss.android.lark.mail.impl.home.MailHomeDialogs;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.monitor.NewStatistics;
import com.ss.android.lark.mail.impl.service.AccountService;
import com.ss.android.lark.mail.impl.service.MailActionManager;
import com.ss.android.lark.mail.impl.service.MailServiceManager;
import com.ss.android.lark.mail.impl.service.data.AbsDataManager;
import com.ss.android.lark.mail.impl.view.loading.MailLoadingView;
import com.obralix.lark.component.logger.trace.LarkLogger;

import java.util.ArrayList;

/**
 * Each handler instance owns one loading view, so two links handled close together on the same
 * instance show and hide the same view.
 */
public class MailBotDeleteToChatAppLinkHandler extends AppLinkHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shown at the start of handle and hidden by fetchSuitableInfo or its callbacks, not by the
     * action that finally runs.
     */
    MailLoadingView loadingView = new MailLoadingView();

    static {
        Covode.recordClassIndex(107448);
    }

    /**
     * Package-private, so only code in this package can construct the handler.
     */
    MailBotDeleteToChatAppLinkHandler() {
    }

    /**
     * Runs from the permanent-delete dialog's click listener. It builds a MailDeleteAction for the
     * message, sets the SPAM or TRASH label it came from and the reply draft ids, then queues it
     * on MailActionManager.
     */
    private void doDeleteMessage(String messageId, String threadId, String label, ArrayList<String> draftIds, Context context, DialogInterface dialogInterface, int which) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{messageId, threadId, label, draftIds, context, dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 240493).isSupported) {
            return;
        }
        MailDeleteAction deleteAction = new MailDeleteAction(messageId, threadId);
        deleteAction.setLabel(label);
        deleteAction.setDraftIds(draftIds);
        deleteAction.setCallback(new MailDeleteAction.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(107453);
            }

            // Static so the toast helper needs only the context captured from doDeleteMessage, not
            // the callback instance.
            private static void showDeletedToast(Context toastContext) {
                if (PatchProxy.proxy(new Object[]{toastContext}, null, changeQuickRedirect, true, 240487).isSupported) {
                    return;
                }
                UDToast.show(toastContext, R.string.Mail_MailAssistant_DeletedPermanently_Toast);
            }

            @Override // com.ss.android.lark.mail.impl.action.MailDeleteAction.Callback
            public void onResult(boolean result) {
                if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 240488).isSupported) {
                    return;
                }
                // A false result shows nothing, so a failed permanent delete gives no feedback
                // here.
                if (result) {
                    UICallbackExecutor.execute(() -> showDeletedToast(context));
                }
            }
        });
        MailActionManager.getInstance().execute(deleteAction);
    }

    /**
     * Asks the repository for the message's info in the Delete scene, then picks the action from
     * the label it reports. Both ids must be non-empty.
     */
    public void fetchSuitableInfo(Context context, String threadId, String messageId) {
        if (!PatchProxy.proxy(new Object[]{context, threadId, messageId}, this, changeQuickRedirect, false, 240492).isSupported) {
            // With either id missing no request is sent; the loading view is hidden and no toast
            // appears, so the link silently does nothing.
            if (TextUtils.isEmpty(threadId) || TextUtils.isEmpty(messageId)) {
                LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler", "123");
                Log.e("MailBotDeleteToChatAppLinkHandler", "handleImpl invalid parameters");
                UICallbackExecutor.execute(() -> loadingView.hide());
            } else {
                MailDataRepository.getInstance().getMessageSuitableInfo(threadId, messageId, MailGetMessageSuitableInfoRequest.Scene.Delete, new IGetDataCallback<MailGetMessageSuitableInfoResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        Covode.recordClassIndex(107451);
                    }

                    private static void showErrorToast(ErrorResult errorResult, Context toastContext) {
                        if (PatchProxy.proxy(new Object[]{errorResult, toastContext}, null, changeQuickRedirect, true, 240485).isSupported) {
                            return;
                        }
                        // Error code 483 gets its own toast resource; every other code, and errors
                        // with no code match, get the network try-again text.
                        if (errorResult.getCode() == 483) {
                            UDToast.show(toastContext, R.string.Mail_MailAssistant_NoExistCantDelete_Toast);
                        } else {
                            UDToast.show(toastContext, R.string.Mail_InternetCutOff_TryAgainLater_Text);
                        }
                    }

                    @Override // com.norriren.framework.callback.IGetDataCallback
                    public void onSuccess(final MailGetMessageSuitableInfoResponse mailGetMessageSuitableInfoResponse) {
                        if (!PatchProxy.proxy(new Object[]{mailGetMessageSuitableInfoResponse}, this, changeQuickRedirect, false, 240484).isSupported) {
                            UICallbackExecutor.execute(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                static {
                                    Covode.recordClassIndex(107452);
                                }

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240483).isSupported) {
                                        // Hidden before the null check so the spinner also
                                        // disappears when the response is null.
                                        MailBotDeleteToChatAppLinkHandler.this.loadingView.hide();
                                        if (mailGetMessageSuitableInfoResponse == null) {
                                            LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler$3$1", "136");
                                            Log.e("MailBotDeleteToChatAppLinkHandler", "suitableInfo is null");
                                            return;
                                        }
                                        // Stays empty when delete_info or its reply_draft_id list
                                        // is null; a response listing two reply drafts passes both
                                        // ids on to the chosen action.
                                        ArrayList<String> draftIds = new ArrayList<>();
                                        if (!(mailGetMessageSuitableInfoResponse.delete_info == null || mailGetMessageSuitableInfoResponse.delete_info.reply_draft_id == null)) {
                                            draftIds.addAll(mailGetMessageSuitableInfoResponse.delete_info.reply_draft_id);
                                        }
                                        // Messages already in spam or trash need a confirmation before permanent deletion
                                        if ("SPAM".equals(mailGetMessageSuitableInfoResponse.label) || "TRASH".equals(mailGetMessageSuitableInfoResponse.label)) {
                                            // The thread id from the response replaces the one the
                                            // caller passed in, while the message id stays the
                                            // caller's; the dialog then decides whether anything
                                            // is deleted.
                                            MailBotDeleteToChatAppLinkHandler.this.confirmDeletePermanently(context, mailGetMessageSuitableInfoResponse.label, mailGetMessageSuitableInfoResponse.thread_id, messageId, draftIds);
                                            return;
                                        }
                                        // Messages under any other label go through a
                                        // MailLabelAction with an empty list, the reply drafts and
                                        // the current label, without asking the user first.
                                        MailActionManager.getInstance().execute(new MailLabelAction(context, mailGetMessageSuitableInfoResponse.thread_id, messageId, new ArrayList(), draftIds, mailGetMessageSuitableInfoResponse.label, false));
                                    }
                                }
                            });
                        }
                    }

                    @Override // com.norriren.framework.callback.IGetDataCallback
                    public void onError(ErrorResult errorResult) {
                        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 240486).isSupported) {
                            // The spinner is hidden straight from the callback, while the toast is
                            // posted through UICallbackExecutor.
                            MailBotDeleteToChatAppLinkHandler.this.loadingView.hide();
                            UICallbackExecutor.execute(() -> showErrorToast(errorResult, context));
                            LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler$3", "174");
                            Log.e("MailBotDeleteToChatAppLinkHandler", "requestMessageSuitableInfo err: " + errorResult);
                        }
                    }
                });
            }
        }
    }

    /**
     * Switches to the given account before fetching message info. Both the switch's success and
     * its error callbacks continue to fetchSuitableInfo, so a failed switch still attempts the
     * delete in whatever account is active.
     */
    public void switchAccountThenDelete(Context context, String accountId, String threadId, String messageId) {
        if (!PatchProxy.proxy(new Object[]{context, accountId, threadId, messageId}, this, changeQuickRedirect, false, 240494).isSupported) {
            // An empty or missing account_id skips the switch entirely and fetches at once.
            if (TextUtils.isEmpty(accountId)) {
                LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler", "101");
                Log.i("MailBotDeleteToChatAppLinkHandler", "accountId is null");
                fetchSuitableInfo(context, threadId, messageId);
                return;
            }
            AccountService.getInstance().switchAccount(accountId, new IGetDataCallback<MailAccountInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(107450);
                }

                @Override // com.norriren.framework.callback.IGetDataCallback
                public void onSuccess(MailAccountInfo mailAccountInfo) {
                    if (!PatchProxy.proxy(new Object[]{mailAccountInfo}, this, changeQuickRedirect, false, 240481).isSupported) {
                        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler$2", "108");
                        Log.i("MailBotDeleteToChatAppLinkHandler", "switchAccount onSuccess");
                        MailBotDeleteToChatAppLinkHandler.this.fetchSuitableInfo(context, threadId, messageId);
                    }
                }

                @Override // com.norriren.framework.callback.IGetDataCallback
                public void onError(ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 240482).isSupported) {
                        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler$2", "114");
                        Log.e("MailBotDeleteToChatAppLinkHandler", "switchAccount onError, err: " + errorResult.getMessage());
                        MailBotDeleteToChatAppLinkHandler.this.fetchSuitableInfo(context, threadId, messageId);
                    }
                }
            });
        }
    }

    /**
     * Shows the permanent-delete dialog; the delete action is built only inside its click
     * listener, so dismissing the dialog deletes nothing.
     */
    public void confirmDeletePermanently(Context context, String label, String threadId, String messageId, final ArrayList<String> draftIds) {
        if (!PatchProxy.proxy(new Object[]{context, label, threadId, messageId, draftIds}, this, changeQuickRedirect, false, 240490).isSupported) {
            LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler", "181");
            Log.i("MailBotDeleteToChatAppLinkHandler", "deleteMessagePermanently");
            MailHomeDialogs.showDeletePermanentlyDialog(context, (dialogInterface, which) -> doDeleteMessage(messageId, threadId, label, draftIds, context, dialogInterface, which));
        }
    }

    @Override // com.ss.android.lark.applink.AppLinkHandler
    public boolean isEnabled() {
        // The handler never disables itself; canOpen and handle do the parameter checks.
        return true;
    }

    @Override // com.ss.android.lark.applink.AppLinkHandler
    public boolean handle(Context context, AppLink appLink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, appLink}, this, changeQuickRedirect, false, 240491);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler", "45");
        Log.i("MailBotDeleteToChatAppLinkHandler", "handle");
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.getUrl())) {
            LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler", "47");
            Log.e("MailBotDeleteToChatAppLinkHandler", "handle invalid parameter");
            return false;
        }
        // Query parameters absent from the URL come back null and are passed along as such; later
        // steps treat null like empty through TextUtils.isEmpty.
        Uri uri = Uri.parse(appLink.getUrl());
        final String messageId = uri.getQueryParameter("message_id");
        final String threadId = uri.getQueryParameter("thread_id");
        final String accountId = uri.getQueryParameter("account_id");
        final String sentMessageId = uri.getQueryParameter("conversation_sent_msg_id");
        final String sentThreadId = uri.getQueryParameter("conversation_thread_id");
        StringBuilder sb = new StringBuilder("handle, ");
        sb.append(String.format("messageId: %s, threadId: %s, sentMessageId: %s, sentThreadId: %s", messageId, threadId, sentMessageId, sentThreadId));
        String modulePath = "modules/biz/mail/mail/";
        LarkLogger.record(modulePath, "MailBotDeleteToChatAppLinkHandler", "57");
        Log.i("MailBotDeleteToChatAppLinkHandler", sb.toString());
        // Shown before branching, because every branch below reaches fetchSuitableInfo, which is
        // responsible for hiding it.
        this.loadingView.show(context);
        // Settings are reloaded only when both conversation-sent ids are present; with either one
        // missing the original message and thread ids are used directly.
        if (TextUtils.isEmpty(sentMessageId) || TextUtils.isEmpty(sentThreadId)) {
            switchAccountThenDelete(context, accountId, threadId, messageId);
        } else {
            MailServiceManager.getInstance().loadSettings(new AbsDataManager.LoadCallback<MailUserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(107449);
                }

                @Override // com.ss.android.lark.mail.impl.service.data.AbsDataManager.LoadCallback
                public void onStart() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240478).isSupported) {
                        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler$1", "67");
                        Log.i("MailBotDeleteToChatAppLinkHandler", "reload setting start");
                    }
                }

                @Override // com.ss.android.lark.mail.impl.service.data.AbsDataManager.LoadCallback
                public void onError(ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 240479).isSupported) {
                        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler$1", "82");
                        Log.e("MailBotDeleteToChatAppLinkHandler", "reload setting fail", errorResult);
                        // If the settings reload fails, the original message and thread ids are
                        // used.
                        MailBotDeleteToChatAppLinkHandler.this.switchAccountThenDelete(context, accountId, threadId, messageId);
                    }
                }

                @Override // com.ss.android.lark.mail.impl.service.data.AbsDataManager.LoadCallback
                public void onChange(MailUserInfo mailUserInfo) {
                    if (!PatchProxy.proxy(new Object[]{mailUserInfo}, this, changeQuickRedirect, false, 240480).isSupported) {
                        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler$1", "72");
                        Log.i("MailBotDeleteToChatAppLinkHandler", "reload setting success");
                        // For a link with message_id=a, thread_id=b, conversation_sent_msg_id=c
                        // and conversation_thread_id=d, a user whose settings say
                        // shouldDeleteToChat deletes c in thread d; a null or negative setting
                        // deletes a in thread b.
                        if (mailUserInfo != null && mailUserInfo.shouldDeleteToChat()) {
                            MailBotDeleteToChatAppLinkHandler.this.switchAccountThenDelete(context, accountId, sentThreadId, sentMessageId);
                        } else {
                            MailBotDeleteToChatAppLinkHandler.this.switchAccountThenDelete(context, accountId, threadId, messageId);
                        }
                    }
                }
            });
        }
        // Reported right away with the original ids, before any asynchronous step finishes, even
        // when the conversation-sent ids are the ones later acted on.
        NewStatistics.reportMailBotAction(threadId, messageId, "trash");
        return true;
    }

    @Override // com.ss.android.lark.applink.AppLinkHandler
    public boolean canOpen(Context context, AppLink appLink) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, appLink}, this, changeQuickRedirect, false, 240489);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler", "203");
        Log.i("MailBotDeleteToChatAppLinkHandler", "canOpen");
        if (context != null && appLink != null && !TextUtils.isEmpty(appLink.getUrl())) {
            return true;
        }
        LarkLogger.record("modules/biz/mail/mail/", "MailBotDeleteToChatAppLinkHandler", "205");
        Log.e("MailBotDeleteToChatAppLinkHandler", "canOpen invalid parameter");
        return false;
    }
}
