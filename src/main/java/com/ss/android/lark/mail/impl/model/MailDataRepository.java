/*
 * Most methods fill a request builder from their arguments and call MailRustSender.sendAsync with
 * a Command and the response's ADAPTER, handing the caller's callback straight through. getThread,
 * getMessage, fetchThreadList, fetchThreadsByIds, dismissAutoCleanOnBoard and fetchQuickActions
 * instead wrap the callback in one that turns the response into an app entity or list and passes
 * errors on unchanged. orEmpty and toThreads are helpers shared by those builders and wrappers.
 * Separate from the requests, a static set records which user scopes want sync; startSync,
 * stopSync and isSyncing read and change only that set.
 */
package com.ss.android.lark.mail.impl.model;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailAICreateTaskRequest;
import com.bytedance.lark.pb.email.client.v1.MailAICreateTaskResponse;
import com.bytedance.lark.pb.email.client.v1.MailAIGetQuickActionsRequest;
import com.bytedance.lark.pb.email.client.v1.MailAIGetQuickActionsResponse;
import com.bytedance.lark.pb.email.client.v1.QuickAction;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoResponse;
import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyRequest;
import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyResponse;
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelRequest;
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse;
import com.bytedance.lark.pb.email.client.v1.MailCancelDownloadRequest;
import com.bytedance.lark.pb.email.client.v1.MailCancelDownloadResponse;
import com.bytedance.lark.pb.email.client.v1.MailDownloadFileRequest;
import com.bytedance.lark.pb.email.client.v1.MailDownloadFileResponse;
import com.bytedance.lark.pb.email.client.v1.MailGetFromViewRequest;
import com.bytedance.lark.pb.email.client.v1.MailOpenEmlRequest;
import com.bytedance.lark.pb.email.client.v1.MailOpenEmlResponse;
import com.bytedance.lark.pb.email.client.v1.MailGetLongRunningTaskRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetLongRunningTaskResponse;
import com.bytedance.lark.pb.email.client.v1.MailManageStrangerRequest;
import com.bytedance.lark.pb.email.client.v1.MailManageStrangerResponse;
import com.bytedance.lark.pb.email.client.v1.MailGetFromViewResponse;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageItemRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageItemResponse;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetMessageResponse;
import com.bytedance.lark.pb.email.client.v1.MailGetThreadRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetThreadResponse;
import com.bytedance.lark.pb.email.client.v1.OrderParams;
import com.bytedance.lark.pb.email.client.v1.FilterType;
import com.bytedance.lark.pb.email.client.v1.MailDismissAutoCleanOnboardRequest;
import com.bytedance.lark.pb.email.client.v1.MailDismissAutoCleanOnboardResponse;
import com.bytedance.lark.pb.email.client.v1.MailGetThreadListRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetThreadListResponse;
import com.bytedance.lark.pb.email.client.v1.MailRefreshThreadListRequest;
import com.bytedance.lark.pb.email.client.v1.MailRefreshThreadListResponse;
import com.bytedance.lark.pb.email.client.v1.MailThreadItem;
import com.ss.android.lark.mail.impl.action.MailThreadAction;
import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.impl.entity.StrangerThreadPage;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.entity.MailMessageItem;
import com.ss.android.lark.mail.impl.entity.MailThread2;
import com.ss.android.lark.mail.impl.model.converter.MailMessageConverter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;
import com.ss.android.lark.mail.userscope.user.MailUserComponent;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mail module's requests to the SDK: each builds its request, sends it through
 * MailRustSender and hands the answer to the caller's callback.
 */
public final class MailDataRepository {
    private static final String TAG = "MailDataRepository";
    private static final MailDataRepository INSTANCE = new MailDataRepository();
    /**
     * A concurrent set, so scopes can be added and removed from different threads. It records
     * presence, not a count: two startSync calls for one scope are undone by a single stopSync.
     */
    private static final Set<MailUserComponent> syncingScopes = ConcurrentHashMap.newKeySet();

    private MailDataRepository() {
    }

    public static MailDataRepository getInstance() {
        return INSTANCE;
    }

    /** A page of the user scope shows mail: its changes are wanted while it stays shown. */
    public static void startSync(MailUserComponent scope) {
        // add returns false when the scope is already present, so the log line appears only on the
        // first start. A null scope is ignored and never stored.
        if (scope != null && syncingScopes.add(scope)) {
            Log.i(TAG, "startSync");
        }
    }

    public static void stopSync(MailUserComponent scope) {
        // remove returns false for a scope that was never started, so a second stop logs nothing
        // and changes nothing.
        if (scope != null && syncingScopes.remove(scope)) {
            Log.i(TAG, "stopSync");
        }
    }

    public static boolean isSyncing(MailUserComponent scope) {
        return syncingScopes.contains(scope);
    }

    /**
     * Gives the builders an empty list in place of null for id lists the caller left out, so those
     * list fields are never left null.
     */
    private static List<String> orEmpty(List<String> list) {
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * The thread id, message id and scene go into the request as given, and the response is handed
     * over unconverted.
     */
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
        // Null id lists become empty lists. fromLabelId and pageToken go in as given, null
        // included.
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
        // The SPAM label is always added; fromLabelId is removed only when it is given. For
        // fromLabelId "INBOX" the request adds [SPAM] and removes [INBOX]; for null it removes
        // nothing.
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

    /**
     * Null thread or message lists become empty lists. The label id goes in as given.
     */
    public void deleteThreadsPermanently(List<String> threadIds, String labelId, List<String> messageIds,
            IGetDataCallback<MailMultiThreadDeletePermanentlyResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_MULTI_THREAD_DELETE_PERMANENTLY,
                new MailMultiThreadDeletePermanentlyRequest.Builder()
                        .thread_ids(orEmpty(threadIds)).label_id(labelId).message_ids(orEmpty(messageIds)),
                callback, MailMultiThreadDeletePermanentlyResponse.ADAPTER);
    }

    /**
     * Takes labelId first and forwards to the four-argument form with the arguments reordered.
     */
    public void deleteThreadsPermanently(String labelId, List<String> threadIds, List<String> messageIds,
            boolean ignoreUnauthorizedFrom, IGetDataCallback<MailMultiThreadDeletePermanentlyResponse> callback) {
        deleteThreadsPermanently(threadIds, labelId, messageIds, callback);
    }

    /** A thread with its messages, as the message page shows it. */
    public void getThread(String threadId, String labelId, IGetDataCallback<MailThread2> callback) {
        // Wraps the callback: a successful response becomes a MailThread2, and an error is passed
        // on unchanged.
        MailRustSender.sendAsync(Command.MAIL_GET_THREAD,
                new MailGetThreadRequest.Builder().thread_id(threadId).label_id(labelId),
                new IGetDataCallback<MailGetThreadResponse>() {
                    @Override
                    public void onSuccess(MailGetThreadResponse response) {
                        MailThread2 thread = new MailThread2();
                        // Falls back to the requested id when the response has none, so a response
                        // without thread_id still gives the id that was asked for.
                        thread.setThreadId(response.thread_id == null ? threadId : response.thread_id);
                        thread.setSubject(response.subject);
                        thread.setLabelIds(new java.util.ArrayList<>(response.label_ids));
                        List<MailMessageItem> items = MailMessageConverter.getInstance().convertMessageItems(response.message_items);
                        for (MailMessageItem item : items) {
                            // Messages the SDK sent without a thread id take the thread's id, so
                            // each item carries the id of the thread it was loaded with.
                            if (item.getMessage().getThreadId() == null) {
                                item.getMessage().setThreadId(thread.getThreadId());
                            }
                        }
                        thread.setMessageItems(items);
                        callback.onSuccess(thread);
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        callback.onError(errorResult);
                    }
                }, MailGetThreadResponse.ADAPTER);
    }

    /** One message, with its body when asked. */
    public void getMessage(String messageId, boolean withBody, IGetDataCallback<MailMessage> callback) {
        MailRustSender.sendAsync(Command.MAIL_GET_MESSAGE,
                new MailGetMessageRequest.Builder().message_id(messageId).with_body(withBody),
                new IGetDataCallback<MailGetMessageResponse>() {
                    @Override
                    public void onSuccess(MailGetMessageResponse response) {
                        // A missing response or item is reported through onError with the message
                        // id in its text. The caller's onSuccess runs only when there is an item
                        // to convert.
                        if (response == null || response.item == null) {
                            callback.onError(new ErrorResult("no message " + messageId));
                            return;
                        }
                        // Only the message is kept. convertMessageItem has already copied the
                        // item's read flag into it, so that flag survives.
                        callback.onSuccess(MailMessageConverter.getInstance().convertMessageItem(response.item).getMessage());
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        callback.onError(errorResult);
                    }
                }, MailGetMessageResponse.ADAPTER);
    }

    /**
     * Alias of getMessage with the same arguments and result.
     */
    public void loadMessage(String messageId, boolean withBody, IGetDataCallback<MailMessage> callback) {
        getMessage(messageId, withBody, callback);
    }

    /**
     * A page of the messages of a sender's feed card: pageSize messages newer (or older) than the
     * timestamp; 0 starts from the newest.
     */
    public void getFromViewMessages(String feedCardId, long pageSize, long timestamp, boolean isNewerThan,
            IGetDataCallback<MailGetFromViewResponse> callback) {
        // This builder is filled through its public fields rather than chained setters.
        // OrderParams carries the timestamp and the direction together, so the page runs newer or
        // older from that point.
        MailGetFromViewRequest.MailGetFromViewRequestBuilder builder = new MailGetFromViewRequest.MailGetFromViewRequestBuilder();
        builder.feedCardId = feedCardId;
        builder.orderParams = new OrderParams(timestamp, isNewerThan);
        builder.pageSize = pageSize;
        MailRustSender.sendAsync(Command.MAIL_GET_FROM_VIEW, builder, callback, MailGetFromViewResponse.ADAPTER);
    }

    /** One message of a sender's feed card, or an answer without it when it left the card. */
    public void getFeedMessageItem(String messageId, String feedCardId, IGetDataCallback<MailGetMessageItemResponse> callback) {
        // The response is passed on unconverted, so checking whether it carries the item is left
        // to the callback.
        MailRustSender.sendAsync(Command.MAIL_GET_FEED_MESSAGE_ITEM,
                new MailGetMessageItemRequest.Builder().message_id(messageId).feed_card_id(feedCardId),
                callback, MailGetMessageItemResponse.ADAPTER);
    }

    /**
     * Downloads a mail file by its token to the path; the answer gives the file's path when it is
     * there, else the key its progress is pushed under.
     */
    public void downloadAttachment(String fileToken, String messageId, String savePath, boolean isImage,
            IGetDataCallback<MailDownloadFileResponse> callback) {
        // All arguments go into the request unchanged. The response reaches the callback
        // unconverted, so the caller reads the path or the progress key from it.
        MailRustSender.sendAsync(Command.MAIL_DOWNLOAD_FILE,
                new MailDownloadFileRequest.Builder().file_token(fileToken).message_id(messageId)
                        .save_path(savePath).is_image(isImage),
                callback, MailDownloadFileResponse.ADAPTER);
    }

    /** The sizes of the draft's mail-file attachments, by their ids. */
    public void batchGetEmlSize(String draftId, List<String> emlIds,
            IGetDataCallback<com.ss.android.lark.pb.mails.BatchGetEMLSizeResponse> callback) {
        // Uses the pb.mails request types and passes emlIds as given, without orEmpty.
        MailRustSender.sendAsync(Command.MAIL_BATCH_GET_EML_SIZE,
                new com.ss.android.lark.pb.mails.BatchGetEMLSizeRequest.Builder().draft_id(draftId).eml_ids(emlIds),
                callback, com.ss.android.lark.pb.mails.BatchGetEMLSizeResponse.ADAPTER);
    }

    /** Turns the tokens of the message's attachments into tokens of large attachments. */
    public void translateLargeTokens(List<String> tokens, String messageId,
            IGetDataCallback<com.bytedance.lark.pb.email.client.v1.MailTranslateLargeTokenResponse> callback) {
        // The tokens go in as given, and the response is handed over unconverted.
        MailRustSender.sendAsync(Command.MAIL_TRANSLATE_LARGE_TOKEN,
                new com.bytedance.lark.pb.email.client.v1.MailTranslateLargeTokenRequest.Builder().tokens(tokens)
                        .message_id(messageId),
                callback, com.bytedance.lark.pb.email.client.v1.MailTranslateLargeTokenResponse.ADAPTER);
    }

    /**
     * Passes null as the callback, so this method gives its caller no answer about the outcome.
     */
    public void cancelDownload(String key) {
        MailRustSender.sendAsync(Command.MAIL_CANCEL_DOWNLOAD, new MailCancelDownloadRequest.Builder().key(key),
                null, MailCancelDownloadResponse.ADAPTER);
    }

    /**
     * Allows or rejects strangers: the senders of the threads, or (selectAll) all strangers up to
     * maxTimestamp, which the server then changes under a session.
     */
    public void manageStranger(MailManageStrangerRequest.ManageType type, List<String> threadIds, boolean selectAll,
            long maxTimestamp, List<String> fromList, IGetDataCallback<MailManageStrangerResponse> callback) {
        // Null thread and sender lists become empty, so a selectAll request can carry no ids at
        // all. getLongRunningTask is the request that asks about server-side work by session id.
        MailRustSender.sendAsync(Command.MAIL_MANAGE_STRANGER,
                new MailManageStrangerRequest.Builder().manage_type(type).thread_ids(orEmpty(threadIds))
                        .is_select_all(selectAll).max_timestamp(maxTimestamp).from_list(orEmpty(fromList)),
                callback, MailManageStrangerResponse.ADAPTER);
    }

    /**
     * Asks once for the state of server-side work by its session id. This method makes no repeated
     * calls.
     */
    public void getLongRunningTask(String sessionId, IGetDataCallback<MailGetLongRunningTaskResponse> callback) {
        MailRustSender.sendAsync(Command.MAIL_GET_LONG_RUNNING_TASK,
                new MailGetLongRunningTaskRequest.Builder().session_id(sessionId),
                callback, MailGetLongRunningTaskResponse.ADAPTER);
    }

    /** Opens a mail file on the device, by its path or its content uri. */
    public void openEml(String path, android.net.Uri uri, IGetDataCallback<MailOpenEmlResponse> callback) {
        // A non-empty path takes priority; otherwise uri.toString() is sent, and null when there
        // is no uri either. For example, path "" with a uri sends the uri's string form.
        MailRustSender.sendAsync(Command.MAIL_OPEN_EML,
                new MailOpenEmlRequest.Builder().path(path != null && !path.isEmpty() ? path : uri == null ? null : uri.toString()),
                callback, MailOpenEmlResponse.ADAPTER);
    }

    /** Opens a mail file at a url. */
    public void openOnlineEml(String url, IGetDataCallback<MailOpenEmlResponse> callback) {
        // Uses the same command as openEml but fills url instead of path.
        MailRustSender.sendAsync(Command.MAIL_OPEN_EML, new MailOpenEmlRequest.Builder().url(url),
                callback, MailOpenEmlResponse.ADAPTER);
    }

    /**
     * Keeps the order of the items and builds a new list on each call; an empty input gives an
     * empty list.
     */
    private static List<MailThread> toThreads(List<MailThreadItem> items) {
        List<MailThread> threads = new java.util.ArrayList<>();
        for (MailThreadItem item : items) {
            threads.add(MailThread.from(item));
        }
        return threads;
    }

    /** A page of up to pageSize threads of the label, older than the timestamp (0: the newest). */
    public void fetchThreadList(String labelId, FilterType filterType, long timestamp, long pageSize,
            IGetDataCallback<StrangerThreadPage> callback) {
        MailRustSender.sendAsync(Command.MAIL_GET_THREAD_LIST,
                new MailGetThreadListRequest.Builder().label_id(labelId).filter_type(filterType)
                        .timestamp(timestamp).page_size(pageSize),
                new IGetDataCallback<MailGetThreadListResponse>() {
                    @Override
                    public void onSuccess(MailGetThreadListResponse response) {
                        // is_last_page may be unset. Only an explicit true marks the last page, so
                        // null means more pages can be loaded.
                        callback.onSuccess(new StrangerThreadPage(toThreads(response.threads),
                                Boolean.TRUE.equals(response.is_last_page)));
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        callback.onError(errorResult);
                    }
                }, MailGetThreadListResponse.ADAPTER);
    }

    /** The loaded threads of the label as they are now, and those that left it. */
    public void fetchThreadsByIds(String labelId, List<String> threadIds, long timestamp,
            IGetDataCallback<MailThreadAction.RefreshResult> callback) {
        // Null thread ids become an empty list; the label and timestamp go in as given.
        MailRustSender.sendAsync(Command.MAIL_REFRESH_THREAD_LIST,
                new MailRefreshThreadListRequest.Builder().label_id(labelId).thread_ids(orEmpty(threadIds))
                        .timestamp(timestamp),
                new IGetDataCallback<MailRefreshThreadListResponse>() {
                    @Override
                    public void onSuccess(MailRefreshThreadListResponse response) {
                        // The deleted ids are copied into a new ArrayList and paired with the
                        // current threads that toThreads converted.
                        callback.onSuccess(new MailThreadAction.RefreshResult(toThreads(response.threads),
                                new java.util.ArrayList<>(response.deleted_thread_ids)));
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        callback.onError(errorResult);
                    }
                }, MailRefreshThreadListResponse.ADAPTER);
    }

    /** Tells the server the user closed the auto-clean introduction. */
    public void dismissAutoCleanOnBoard(IGetDataCallback<Object> callback) {
        // Widens the callback to Object: the response passes through unchanged and only its static
        // type is lost.
        MailRustSender.sendAsync(Command.MAIL_DISMISS_AUTO_CLEAN_ONBOARD,
                new MailDismissAutoCleanOnboardRequest.Builder(),
                new IGetDataCallback<MailDismissAutoCleanOnboardResponse>() {
                    @Override
                    public void onSuccess(MailDismissAutoCleanOnboardResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        callback.onError(errorResult);
                    }
                }, MailDismissAutoCleanOnboardResponse.ADAPTER);
    }

    /** The quick actions the compose page's inline AI offers. */
    public void fetchQuickActions(IGetDataCallback<List<QuickAction>> callback) {
        MailRustSender.sendAsync(Command.MAIL_AI_GET_QUICK_ACTIONS, new MailAIGetQuickActionsRequest.Builder(),
                new IGetDataCallback<MailAIGetQuickActionsResponse>() {
                    @Override
                    public void onSuccess(MailAIGetQuickActionsResponse response) {
                        // The list is taken straight from the response, without a copy.
                        callback.onSuccess(response.quick_actions);
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        callback.onError(errorResult);
                    }
                }, MailAIGetQuickActionsResponse.ADAPTER);
    }

    /**
     * Starts an AI task of the compose page; its steps come back as AI task status pushes under
     * the session the response names.
     */
    public void createAITask(Long seqId, Integer promptActionType, Long quickActionId, Map<String, String> params,
            String userInput, String rawInput, String displayName, IGetDataCallback<MailAICreateTaskResponse> callback) {
        // Copies params into a new map with null values replaced by "": {tone: null, lang: "en"}
        // is sent as {tone: "", lang: "en"}. The caller's map is not changed.
        Map<String, String> values = new java.util.HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            values.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The boxed ids and the text fields go into the request as given, null included.
        MailRustSender.sendAsync(Command.MAIL_AI_CREATE_TASK,
                new MailAICreateTaskRequest.Builder().seq_id(seqId).prompt_action_type(promptActionType)
                        .quick_action_id(quickActionId).params(values).user_input(userInput).raw_input(rawInput)
                        .display_name(displayName),
                callback, MailAICreateTaskResponse.ADAPTER);
    }
}
