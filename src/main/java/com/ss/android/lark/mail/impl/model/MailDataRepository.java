package com.ss.android.lark.mail.impl.model;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoResponse;
import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyRequest;
import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyResponse;
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelRequest;
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;
import com.ss.android.lark.mail.userscope.user.MailUserComponent;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mail module's requests to the SDK: each builds its request, sends it through
 * MailRustSender and hands the answer to the caller's callback.
 */
public final class MailDataRepository {
    private static final String TAG = "MailDataRepository";
    private static final MailDataRepository INSTANCE = new MailDataRepository();
    private static final Set<MailUserComponent> syncingScopes = ConcurrentHashMap.newKeySet();

    private MailDataRepository() {
    }

    public static MailDataRepository getInstance() {
        return INSTANCE;
    }

    /** A page of the user scope shows mail: its changes are wanted while it stays shown. */
    public static void startSync(MailUserComponent scope) {
        if (scope != null && syncingScopes.add(scope)) {
            Log.i(TAG, "startSync");
        }
    }

    public static void stopSync(MailUserComponent scope) {
        if (scope != null && syncingScopes.remove(scope)) {
            Log.i(TAG, "stopSync");
        }
    }

    public static boolean isSyncing(MailUserComponent scope) {
        return syncingScopes.contains(scope);
    }

    private static List<String> orEmpty(List<String> list) {
        return list == null ? Collections.emptyList() : list;
    }

    public void getMessageSuitableInfo(String threadId, String messageId,
            MailGetMessageSuitableInfoRequest.Scene scene,
            IGetDataCallback<MailGetMessageSuitableInfoResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_GET_MESSAGE_SUITABLE_INFO,
                new MailGetMessageSuitableInfoRequest.Builder().thread_id(threadId).message_id(messageId).scene(scene),
                callback, MailGetMessageSuitableInfoResponse.ADAPTER);
    }

    /**
     * Moves threads, or the given messages of them, from a label to others. actionType -1 is a
     * move of single messages.
     */
    public void updateThreadLabels(List<String> threadIds, String fromLabelId, List<String> addLabelIds,
            List<String> removeLabelIds, int actionType, List<String> messageIds, boolean ignoreUnauthorizedFrom,
            String pageToken, IGetDataCallback<MailMutMultiLabelResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_MOVE_MULTI_LABEL_REQUEST,
                new MailMutMultiLabelRequest.Builder()
                        .thread_ids(orEmpty(threadIds))
                        .from_label_id(fromLabelId)
                        .add_label_ids(orEmpty(addLabelIds))
                        .remove_label_ids(orEmpty(removeLabelIds))
                        .message_ids(orEmpty(messageIds))
                        .ignore_unauthorized_from(ignoreUnauthorizedFrom)
                        .page_token(pageToken)
                        .action_type(actionType),
                callback, MailMutMultiLabelResponse.ADAPTER);
    }

    /** Marks threads as spam, and reports them when report is set. */
    public void markAsSpam(List<String> threadIds, List<String> messageIds, String fromLabelId, boolean report,
            boolean ignoreUnauthorizedFrom, IGetDataCallback<MailMutMultiLabelResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_MOVE_MULTI_LABEL_REQUEST,
                new MailMutMultiLabelRequest.Builder()
                        .thread_ids(orEmpty(threadIds))
                        .from_label_id(fromLabelId)
                        .add_label_ids(Collections.singletonList("SPAM"))
                        .remove_label_ids(fromLabelId == null ? Collections.emptyList() : Collections.singletonList(fromLabelId))
                        .message_ids(orEmpty(messageIds))
                        .ignore_unauthorized_from(ignoreUnauthorizedFrom)
                        .report_spam(report),
                callback, MailMutMultiLabelResponse.ADAPTER);
    }

    public void deleteThreadsPermanently(List<String> threadIds, String labelId, List<String> messageIds,
            IGetDataCallback<MailMultiThreadDeletePermanentlyResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_MULTI_THREAD_DELETE_PERMANENTLY,
                new MailMultiThreadDeletePermanentlyRequest.Builder()
                        .thread_ids(orEmpty(threadIds)).label_id(labelId).message_ids(orEmpty(messageIds)),
                callback, MailMultiThreadDeletePermanentlyResponse.ADAPTER);
    }
}
