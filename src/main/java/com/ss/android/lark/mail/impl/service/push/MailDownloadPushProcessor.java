/*
 * Handles download-status pushes by declaring the command and Wire adapter it answers to, then in
 * handle logging the status name and passing the decoded message to the MailPushDispatcher
 * singleton. The class keeps no state of its own, so each push is handled on its own.
 */
package com.ss.android.lark.mail.impl.service.push;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailPushDownloadCallback;
import com.squareup.wire.ProtoAdapter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.service.MailPushDispatcher;
import com.obralix.lark.component.logger.trace.LarkLogger;

/**
 * 邮件下载的推送处理器
 */
public class MailDownloadPushProcessor extends BasePushProcessor<MailPushDownloadCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DownloadPushProcessor";

    static {
        Covode.recordClassIndex(105729);
    }

    /**
     * This command and the adapter below form a pair: the adapter is the Wire codec for the same
     * message type that handle receives.
     */
    @Override
    public Command getCommand() {
        return Command.MAIL_DOWNLOAD_PUSH;
    }

    @Override
    public ProtoAdapter<MailPushDownloadCallback> getAdapter() {
        return MailPushDownloadCallback.ADAPTER;
    }

    @Override
    public void handle(MailPushDownloadCallback response) {
        // A loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 235887).isSupported) {
            return;
        }
        // The status enum's constant name goes into the info log so each download push leaves a
        // trace.
        String msg = "Rust Download Push Status: " + response.status.name();
        LarkLogger.recordCallSite("modules/biz/mail/mail/", TAG, "42");
        Log.i(TAG, msg);

        // The message is forwarded unchanged after logging.
        MailPushDispatcher.getInstance().dispatch(response);
    }

    @Override
    public boolean isLocalOnly() {
        return false;
    }
}
