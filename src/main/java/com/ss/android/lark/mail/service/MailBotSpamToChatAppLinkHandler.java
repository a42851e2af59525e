/*
 * Handles the mail-bot card AppLink that marks a message as spam. handle reads message, thread and
 * account ids from the URL query, shows a loading indicator, and decides which message to report.
 * When both conversation ids are present, it reloads the user setting first and reports the sent
 * copy only if conversation spam is enabled; otherwise it reports the original message.
 * handleWithAccount may switch to the given account first. reportSpam then fetches the message's
 * suitable info and, on the UI thread, shows a toast for deleted or already-spam mail or opens
 * MarkSpamDialog, whose confirm marks the thread as spam. Everything after handle runs in
 * asynchronous callbacks, so handle returns before any toast or dialog appears.
 */
package com.ss.android.lark.mail.service;

import android.content.Context;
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
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.entity.MailUserInfo;
import com.ss.android.lark.mail.impl.message.action.MessageActionHelper;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.monitor.NewStatistics;
import com.ss.android.lark.mail.impl.service.AccountService;
import com.ss.android.lark.mail.impl.service.MailServiceManager;
import com.ss.android.lark.mail.impl.service.data.AbsDataManager;
import com.ss.android.lark.mail.impl.view.dialog.MarkSpamDialog;
import com.ss.android.lark.mail.impl.view.loading.LoadingHelper;
import com.ss.android.lark.utils.UIHelper;
import com.obralix.lark.component.logger.source.ComponentLogger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 邮件机器人卡片中“标记为垃圾邮件”的 AppLink 处理逻辑
 */
public class MailBotSpamToChatAppLinkHandler extends AppLinkHandler {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the proxy result reports
     * isSupported, the method returns at once, or returns that result, instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One loading indicator per handler instance; handle() shows it, and only the message-info
     * callbacks and the invalid-parameter check in reportSpam dismiss it.
     */
    LoadingHelper loadingHelper = new LoadingHelper();

    static {
        Covode.recordClassIndex(107461);
    }

    /**
     * Package-private, so instances can only be created from within
     * com.ss.android.lark.mail.service.
     */
    MailBotSpamToChatAppLinkHandler() {
    }

    @Override
    public boolean isEnabled() {
        // Always enabled; whether a given link is acted on is decided by canOpen and handle.
        return true;
    }

    @Override
    public boolean handle(Context context, AppLink link) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, link}, this, changeQuickRedirect, false, 240524);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler", "48");
        Log.i("MailBotSpamToChatAppLinkHandler", "handle");
        // A missing context, link or URL returns false before the loading indicator is shown, so
        // nothing needs dismissing on this path.
        if (context == null || link == null || TextUtils.isEmpty(link.getUrl())) {
            ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler", "50");
            Log.e("MailBotSpamToChatAppLinkHandler", "handle invalid parameter");
            return false;
        }

        Uri uri = Uri.parse(link.getUrl());
        // Each of these comes back null when its query parameter is absent; only the conversation
        // ids are checked here, the rest are checked in handleWithAccount and reportSpam.
        String messageId = uri.getQueryParameter("message_id");
        String threadId = uri.getQueryParameter("thread_id");
        String accountId = uri.getQueryParameter("account_id");
        String sentMessageId = uri.getQueryParameter("conversation_sent_msg_id");
        String sentThreadId = uri.getQueryParameter("conversation_thread_id");

        ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler", "60");
        Log.i("MailBotSpamToChatAppLinkHandler",
                String.format("handle, messageId: %s, threadId: %s, sentMessageId: %s, sentThreadId: %s",
                        messageId, threadId, sentMessageId, sentThreadId));

        // Shown here and dismissed later inside reportSpam, either by its empty-id check or in the
        // message-info callbacks; the branches below all go on to reportSpam.
        loadingHelper.show(context);

        // 尝试同步设置
        if (!TextUtils.isEmpty(sentMessageId) && !TextUtils.isEmpty(sentThreadId)) {
            MailServiceManager.getInstance().reloadSetting(new AbsDataManager.DataListener<MailUserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(107462);
                }

                @Override
                public void onSuccess(MailUserInfo mailUserInfo) {
                    if (PatchProxy.proxy(new Object[]{mailUserInfo}, this, changeQuickRedirect, false, 240515).isSupported) {
                        return;
                    }
                    ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler$1", "75");
                    Log.i("MailBotSpamToChatAppLinkHandler", "reload setting success");
                    // A null user info or a disabled conversation-spam setting falls through to
                    // reporting the original thread and message ids.
                    if (mailUserInfo != null && mailUserInfo.isConversationSpamEnabled()) {
                        // 设置开启时处理会话中发出的邮件
                        handleWithAccount(context, accountId, sentThreadId, sentMessageId);
                        return;
                    }
                    handleWithAccount(context, accountId, threadId, messageId);
                }

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240513).isSupported) {
                        return;
                    }
                    ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler$1", "70");
                    Log.i("MailBotSpamToChatAppLinkHandler", "reload setting start");
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 240514).isSupported) {
                        return;
                    }
                    ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler$1", "85");
                    Log.e("MailBotSpamToChatAppLinkHandler", "reload setting fail", errorResult);
                    // A failed reload is treated like a disabled setting, so the original thread
                    // and message are reported.
                    handleWithAccount(context, accountId, threadId, messageId);
                }
            });
        } else {
            handleWithAccount(context, accountId, threadId, messageId);
        }

        // 埋点
        NewStatistics.sendMailBotActionEvent(threadId, messageId, "spam");
        // Returns true as soon as the work is dispatched; the toast or dialog arrives later
        // through callbacks.
        return true;
    }

    @Override
    public boolean canOpen(Context context, AppLink link) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, link}, this, changeQuickRedirect, false, 240523);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler", "190");
        Log.i("MailBotSpamToChatAppLinkHandler", "canOpen");
        // Applies the same null and empty-URL checks as handle; query parameters are not inspected
        // here.
        if (context == null || link == null || TextUtils.isEmpty(link.getUrl())) {
            ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler", "192");
            Log.e("MailBotSpamToChatAppLinkHandler", "canOpen invalid parameter");
            return false;
        }
        return true;
    }

    /**
     * 查询邮件信息，并弹出标记为垃圾邮件的对话框
     */
    public void reportSpam(Context context, String threadId, String messageId) {
        if (PatchProxy.proxy(new Object[]{context, threadId, messageId}, this, changeQuickRedirect, false, 240526).isSupported) {
            return;
        }

        // If either id is empty, the flow ends here; dismissing the indicator shown in handle
        // keeps it from staying on screen with no result.
        if (TextUtils.isEmpty(threadId) || TextUtils.isEmpty(messageId)) {
            ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler", "127");
            Log.e("MailBotSpamToChatAppLinkHandler", "handleImpl invalid parameters");
            loadingHelper.dismiss();
            return;
        }

        // Both outcomes post their toast or dialog through UICallbackExecutor instead of touching
        // views directly in this callback. The response's label, thread_id and report_info decide
        // what is shown.
        MailDataRepository.getInstance().getMessageSuitableInfo(threadId, messageId, MailGetMessageSuitableInfoRequest.Scene.Report, new IGetDataCallback<MailGetMessageSuitableInfoResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(107464);
            }

            @Override
            public void onSuccess(MailGetMessageSuitableInfoResponse mailGetMessageSuitableInfoResponse) {
                // Passes everything to handleSuitableInfo, including a null response, which is
                // checked there.
                handleSuitableInfo(mailGetMessageSuitableInfoResponse);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 240522).isSupported) {
                    return;
                }

                // Dismissed on the callback's own thread before the toast is posted, whereas the
                // success path dismisses inside the posted runnable.
                loadingHelper.dismiss();
                UICallbackExecutor.execute(() -> showErrorToast(errorResult, context));
                ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler$3", "183");
                Log.e("MailBotSpamToChatAppLinkHandler", "requestMessageSuitableInfo err: " + errorResult);
            }

            /**
             * 接口请求失败时的错误提示
             */
            private static void showErrorToast(ErrorResult errorResult, Context context) {
                if (PatchProxy.proxy(new Object[]{errorResult, context}, null, changeQuickRedirect, true, 240521).isSupported) {
                    return;
                }

                // Error code 483 selects the no-exist toast; every other code gets the
                // try-again-later toast.
                if (errorResult.getCode() == 483) {
                    UDToast.show(context, R.string.Mail_MailAssistant_NoExistCantSpam_Toast);
                } else {
                    UDToast.show(context, R.string.Mail_InternetCutOff_TryAgainLater_Text);
                }
            }

            private void handleSuitableInfo(MailGetMessageSuitableInfoResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 240520).isSupported) {
                    return;
                }
                UICallbackExecutor.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        Covode.recordClassIndex(107465);
                    }

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240519).isSupported) {
                            return;
                        }
                        // Dismissed first, so every outcome below, including a null response,
                        // clears the indicator.
                        loadingHelper.dismiss();
                        if (response == null) {
                            ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler$3$1", "139");
                            Log.e("MailBotSpamToChatAppLinkHandler", "suitableInfo is null");
                            return;
                        }

                        // 已删除的邮件
                        if ("TRASH".equals(response.label)) {
                            UDToast.show(context, R.string.Mail_MailAssistant_DeletedCantSpam_Toast);
                            return;
                        }

                        // 已标记垃圾邮件
                        if ("SPAM".equals(response.label)) {
                            UDToast.show(context, R.string.Mail_MarkedAsSpam_Toast);
                            return;
                        }

                        // Defaults to internal when report_info is missing. For example,
                        // is_from_authorized false gives isExternal true, which is passed with the
                        // thread id to the dialog.
                        boolean isExternal = false;
                        if (response.report_info != null) {
                            isExternal = !response.report_info.is_from_authorized;
                        }

                        // The dialog covers only the single thread_id from the response, not the
                        // thread id parsed from the link.
                        MarkSpamDialog tipsDialog = new MarkSpamDialog()
                                .setTitle(UIHelper.getString(R.string.Mail_MarkSpam_Tittle))
                                .enableReport()
                                .setLabel(response.label)
                                .setThreadIds(Collections.singletonList(response.thread_id), isExternal)
                                .setListener(new MarkSpamDialog.OnConfirmListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    static {
                                        Covode.recordClassIndex(107466);
                                    }

                                    @Override
                                    public void onConfirm(boolean isSelected) {
                                        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 240518).isSupported) {
                                            return;
                                        }
                                        // isSelected comes from the dialog's confirm and is passed
                                        // straight to markAsSpam; the immutable singleton list is
                                        // copied into an ArrayList before being handed over.
                                        MessageActionHelper.markAsSpam(new ArrayList(Collections.singletonList(response.thread_id)), null, response.label, isSelected, false);
                                    }
                                });

                        // Shown with the context captured from handle through the enclosing
                        // callbacks.
                        tipsDialog.show(context);
                    }
                });

            }
        });
    }

    /**
     * 切换到指定邮箱账号后再处理
     */
    public void handleWithAccount(final Context context, String accountId, final String threadId, final String messageId) {
        if (PatchProxy.proxy(new Object[]{context, accountId, threadId, messageId}, this, changeQuickRedirect, false, 240525).isSupported) {
            return;
        }

        // 未传入邮箱 id 时直接处理
        if (TextUtils.isEmpty(accountId)) {
            ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler", "105");
            Log.i("MailBotSpamToChatAppLinkHandler", "accountId is null");
            reportSpam(context, threadId, messageId);
        } else {
            // 切换账号，无论成功与否都继续处理
            AccountService.getInstance().switchAccount(accountId, new IGetDataCallback<MailAccountInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(107463);
                }

                @Override
                public void onSuccess(MailAccountInfo accountInfo) {
                    if (PatchProxy.proxy(new Object[]{accountInfo}, this, changeQuickRedirect, false, 240516).isSupported) {
                        return;
                    }
                    ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler$2", "112");
                    Log.i("MailBotSpamToChatAppLinkHandler", "switchAccount onSuccess");
                    // 账号切换成功
                    reportSpam(context, threadId, messageId);
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 240517).isSupported) {
                        return;
                    }
                    ComponentLogger.record("modules/biz/mail/mail/", "MailBotSpamToChatAppLinkHandler$2", "118");
                    Log.e("MailBotSpamToChatAppLinkHandler", "switchAccount onError, err: " + errorResult.getMessage());

                    reportSpam(context, threadId, messageId);
                }
            });
        }
    }
}
