/*
 * Runs two blocking SDK requests, a banned-info lookup and the deletion of one large attachment,
 * each inside Observable.fromCallable. On every subscription the request runs on the io scheduler,
 * and its single result or error is delivered on the main thread.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.attachment;

import com.bytedance.lark.pb.basic.v1.Command;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;
import com.ss.android.lark.pb.mails.GetLargeAttachmentBannedInfoRequest;
import com.ss.android.lark.pb.mails.GetLargeAttachmentBannedInfoResponse;
import com.ss.android.lark.pb.mails.MDeleteLargeAttachmentRequest;
import com.ss.android.lark.pb.mails.MDeleteLargeAttachmentResponse;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server the state of large attachments and deletes them; answers come on the main thread.
 */
public final class AttachmentSecurityChecker {
    private AttachmentSecurityChecker() {
    }

    /**
     * The token list is passed unchanged, and one response is emitted for the whole list.
     */
    public static Observable<GetLargeAttachmentBannedInfoResponse> checkBannedStatus(List<String> tokens) {
        return Observable.fromCallable(() -> {
            GetLargeAttachmentBannedInfoResponse response = MailRustSender.sendRequest(Command.MAIL_GET_LARGE_ATTACHMENT_BANNED_INFO,
                    new GetLargeAttachmentBannedInfoRequest.Builder().file_tokens(tokens), GetLargeAttachmentBannedInfoResponse.ADAPTER);
            // A null response becomes an IllegalStateException, which fromCallable turns into
            // onError, so subscribers never receive null.
            if (response == null) {
                throw new IllegalStateException("no banned info");
            }
            return response;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the attachment of one file token; a null messageId is sent as an empty string.
     */
    public static Observable<MDeleteLargeAttachmentResponse> deleteLargeAttachment(String token, boolean isDraft, String messageId) {
        return Observable.fromCallable(() -> {
            MDeleteLargeAttachmentResponse response = MailRustSender.sendRequest(Command.MAIL_DELETE_LARGE_ATTACHMENT,
                    new MDeleteLargeAttachmentRequest.Builder().file_tokens(Collections.singletonList(token))
                            .is_draft(isDraft).message_id(messageId == null ? "" : messageId),
                    MDeleteLargeAttachmentResponse.ADAPTER);
            // The same null rule as the banned-info check applies: no response ends the Observable
            // with an error.
            if (response == null) {
                throw new IllegalStateException("large attachment not deleted");
            }
            return response;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
