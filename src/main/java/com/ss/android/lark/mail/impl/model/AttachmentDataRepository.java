/*
 * Wraps the SDK requests that ask about attachment safety by file token, plus one statistics
 * event. The two requests send the token list through MailRustSender with a Command and a response
 * adapter, and the SDK's answer reaches the caller's callback unchanged. The event goes through
 * MailMonitorReporter.reportTea.
 */
package com.ss.android.lark.mail.impl.model;

import com.bytedance.lark.pb.basic.v1.Command;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.monitor.MailMonitorReporter;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;
import com.ss.android.lark.pb.compliance.MGetRiskTagByTokenRequest;
import com.ss.android.lark.pb.compliance.MGetRiskTagByTokenResponse;
import com.ss.android.lark.pb.mails.GetLargeAttachmentBannedInfoRequest;
import com.ss.android.lark.pb.mails.GetLargeAttachmentBannedInfoResponse;

import java.util.Collections;
import java.util.List;

/**
 * The requests about the safety of attachments: their risk tags and the banned info of large ones.
 */
public final class AttachmentDataRepository {
    private AttachmentDataRepository() {
    }

    /**
     * The token list goes into the request as given, without the null-to-empty step that
     * MailDataRepository applies to its id lists.
     */
    public static void getRiskTags(List<String> tokens, IGetDataCallback<MGetRiskTagByTokenResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_GET_RISK_TAG_BY_TOKEN,
                new MGetRiskTagByTokenRequest.Builder().file_tokens(tokens), callback, MGetRiskTagByTokenResponse.ADAPTER);
    }

    /**
     * Same shape as getRiskTags: the tokens go in unchanged and the response is handed to the
     * callback without conversion.
     */
    public static void getBannedInfo(List<String> tokens, IGetDataCallback<GetLargeAttachmentBannedInfoResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_GET_LARGE_ATTACHMENT_BANNED_INFO,
                new GetLargeAttachmentBannedInfoRequest.Builder().file_tokens(tokens), callback,
                GetLargeAttachmentBannedInfoResponse.ADAPTER);
    }

    /** Reports that a large attachment was opened. */
    public static void reportLargeAttachmentAccess(String token) {
        // Only whether a token was given is sent, never the token itself: null or "" give
        // has_token false, and any non-empty token gives true.
        MailMonitorReporter.reportTea("email_large_attachment_access",
                Collections.singletonMap("has_token", token != null && !token.isEmpty()));
    }
}
