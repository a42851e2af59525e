/*
 * Shows the messages of one thread in a web template and keeps them current. bindData(dataSource,
 * ...) reads the thread, label and message ids from the data source's intent info, inflates the
 * template, registers for thread, follow and action changes, and starts getData. A load goes
 * through handleThread, which replaces the shown messages. It renders them through
 * updateMessageList and renderShownItems, or ends in the empty state. Errors and empty loads go
 * through triggerCallBack, which sets the state text and tells the data callback. Registration
 * lasts until onDetached, which detach and onDestroy both call.
 */
package com.ss.android.lark.mail.impl.message.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailCreateDraftRequest;
import com.bytedance.lark.pb.email.client.v1.MailCreateDraftResponse;
import com.bytedance.lark.pb.email.v1.MailMultiThreadsChange;
import com.bytedance.lark.pb.email.v1.ThreadChangeSource;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.action.AbsChangeMailAction;
import com.ss.android.lark.mail.impl.core.Watchers;
import com.ss.android.lark.mail.impl.databinding.OperationTitleBarBinding;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.entity.MailMessageItem;
import com.ss.android.lark.mail.impl.entity.MailThread2;
import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource;
import com.ss.android.lark.mail.impl.message.framework.MessageListFramework;
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo;
import com.ss.android.lark.mail.impl.message.preload.BaseDataPreLoader;
import com.ss.android.lark.mail.impl.message.template.ClickListener;
import com.ss.android.lark.mail.impl.message.template.MessageHtmlBuilder;
import com.ss.android.lark.mail.impl.message.view.feed.FollowStatusWatcher;
import com.ss.android.lark.mail.impl.message.view.feed.FollowedMailAddress;
import com.ss.android.lark.mail.impl.message.view.followee.FolloweeInfo;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.router.MailRouter;
import com.ss.android.lark.mail.impl.service.MailActionService;
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.ThreadChangeWatcher;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.mail.impl.view.titlebar.OperationTitleBar;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message page of a thread: it loads the thread the page was opened for, shows its messages,
 * follows the thread's changes and the user's actions, and answers the page's reply, forward and
 * load requests. Kinds of pages (a sender's feed, a stranger's mail, a preview) change how it
 * loads and what it shows.
 */
public class MailMessageListView extends AbsMessageTemplateView
        implements ThreadChangeWatcher, FollowStatusWatcher, MailActionService.ActionChangeListener {
    private static final String TAG = "MailMessageListView";

    /**
     * Set from the intent info in bindData; while it is empty, getData ends with a "no thread"
     * error instead of loading.
     */
    protected String threadId;
    /**
     * bindData sets labelId, mLabelId and currentLabelId to the same intent label; labelId goes to
     * the load, replies, forwards and big-content pages, and currentLabelId to openMessage.
     */
    protected String labelId;
    protected String mLabelId;
    protected String currentLabelId;
    /**
     * Holds the intent's one message id, or nothing when the intent names none.
     */
    protected List<String> messageIds = new ArrayList<>();
    /**
     * Gets onSuccess only for loads that have messages, and onError only when triggerCallBack is
     * given a non-null error.
     */
    protected IGetDataCallback<MailThread2> dataCallback;
    protected List<MailMessageItem> messageItems;
    protected MailThread2 threadInfo;
    protected OperationTitleBar titleBar;
    protected OperationTitleBarBinding operationTitleBarBinding;
    protected int headerTop;
    protected boolean isBigContent;
    protected MessageListDataSource messageListContext;
    protected MessageListFramework framework;
    /**
     * Keyed by message id, so an item with an id already shown replaces the old one; the map keeps
     * insertion order, but getShownItems re-sorts it by time.
     */
    private final Map<String, MailMessageItem> shownItems = new LinkedHashMap<>();

    public MailMessageListView(Context context) {
        super(context);
    }

    public MailMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 a plain thread; the kinds of pages give their own. */
    public int getThreadType() {
        return 1;
    }

    public String getThreadID() {
        return threadId;
    }

    public MessageListDataSource getMessageListContext() {
        return messageListContext;
    }

    public MessageListDataSource getPageRouteHandler() {
        return messageListContext;
    }

    public MessageListDataSource getDataProvider() {
        return messageListContext;
    }

    public MailThread2 getThreadInfo() {
        return threadInfo;
    }

    public List<MailMessageItem> getMessageItemList() {
        // Null until a thread has been bound.
        return threadInfo == null ? null : threadInfo.getMessageItems();
    }

    public OperationTitleBar getOperationTitleBar() {
        return titleBar;
    }

    public void setDataCallback(IGetDataCallback<MailThread2> dataCallback) {
        this.dataCallback = dataCallback;
    }

    /** Shows the thread of the data source in the page. */
    public void bindData(MessageListDataSource dataSource, boolean preloaded, MessageListFramework framework, int position) {
        // The data source is kept before loading because bindData(thread, ...) hands it the first
        // message of each load.
        this.messageListContext = dataSource;
        this.framework = framework;
        MessageListIntenInfo intentInfo = dataSource.getIntentInfo();
        // With no intent info, the ids of an earlier bind stay as they were.
        if (intentInfo != null) {
            threadId = intentInfo.getThreadId();
            labelId = intentInfo.getLabelId();
            mLabelId = labelId;
            currentLabelId = labelId;
            messageIds = TextUtils.isEmpty(intentInfo.getMessageId())
                    ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(intentInfo.getMessageId()));
        }
        // The template must be inflated and the title bar found before getData, since a load
        // renders into the template and sets the state text.
        initData(getContext());
        init();
        getData();
    }

    /** Keeps the loaded thread as the page's. */
    public void bindData(MailThread2 thread, boolean fromCache, boolean refresh) {
        // Only keeps the thread; showing its messages is left to handleThread.
        threadInfo = thread;
        messageItems = thread == null ? null : thread.getMessageItems();
        // The first message becomes the template's mail item and the data source's message; an
        // empty or null thread leaves both as they were.
        if (messageItems != null && !messageItems.isEmpty()) {
            templateModel.setMailItem(messageItems.get(0));
            if (messageListContext != null) {
                messageListContext.setMessage(messageItems.get(0).getMessage());
            }
        }
    }

    public void initData(Context context) {
        inflateTemplate();
        Watchers.register(this);
        MailActionService.getInstance().addListener(this);
    }

    public void init() {
        titleBar = findViewById(R.id.message_list_operation_title_bar);
        operationTitleBarBinding = OperationTitleBarBinding.bind(this);
        refreshTitleBarButtons();
        addTitleBarButtons();
        initWebViewTouchListener();
        initHeaderTop();
    }

    /** Loads the page's thread. */
    void getData() {
        // A page with no thread shows the load-failed text and passes the error to the data
        // callback.
        if (TextUtils.isEmpty(threadId)) {
            triggerCallBack(new ErrorResult("no thread"), null);
            return;
        }
        // Hides the state text while the load runs.
        onStartLoading();
        MailDataRepository.getInstance().getThread(threadId, labelId, new IGetDataCallback<MailThread2>() {
            @Override
            public void onSuccess(MailThread2 thread) {
                // The repository may answer off the main thread; the view is only changed on it.
                MailThreadUtils.runOnMainThread(() -> {
                    handleThread(thread);
                    // An empty thread still goes through handleThread, which shows the empty
                    // state, but the data callback is not told.
                    if (dataCallback != null && !thread.getMessageItems().isEmpty()) {
                        dataCallback.onSuccess(thread);
                    }
                });
            }

            @Override
            public void onError(ErrorResult errorResult) {
                // A load error has no error type, so triggerCallBack shows the load-failed text.
                MailThreadUtils.runOnMainThread(() -> triggerCallBack(errorResult, null));
            }
        });
    }

    /** Shows a loaded thread; the loader tells the data callback. */
    protected void handleThread(MailThread2 thread) {
        bindData(thread, false, false);
        // Cleared first so that messages no longer in the thread stop showing; updateMessageList
        // only adds and replaces.
        shownItems.clear();
        // An empty thread ends through onEmptyMessage with the empty-state text and nothing
        // rendered.
        if (thread.getMessageItems().isEmpty()) {
            onEmptyMessage();
            return;
        }
        updateMessageList(thread.getMessageItems(), false);
        onMessageListShown();
    }

    public void reloadThread() {
        getData();
    }

    public void onStartLoading() {
        showState(null);
    }

    /** Ends a load with an error, or with no messages of the given kind. */
    public void triggerCallBack(ErrorResult error, BaseDataPreLoader.MessageDataCallback.ErrorType errorType) {
        Log.i(TAG, "triggerCallBack error=" + error + " type=" + errorType);
        // The type picks the text: FeedEmptyNoError gives the empty state, any other non-null type
        // the account-unavailable text, and null the load-failed text; a repository error, for
        // example, arrives with a null type.
        if (errorType == BaseDataPreLoader.MessageDataCallback.ErrorType.FeedEmptyNoError) {
            showState(getContext().getString(R.string.Mail_KeyContact_ChatPage_EmptyState));
        } else if (errorType != null) {
            showState(getContext().getString(R.string.Mail_MessageList_AccountUnavailable_Text));
        } else {
            showState(getContext().getString(R.string.Mail_MessageList_LoadFailed_Text));
        }
        // onEmptyMessage passes a null error, so an empty feed is never reported to the data
        // callback as a failure.
        if (dataCallback != null && error != null) {
            dataCallback.onError(error);
        }
    }

    public void notifyDataError(ErrorResult error, BaseDataPreLoader.MessageDataCallback.ErrorType errorType) {
        triggerCallBack(error, errorType);
    }

    public void onEmptyMessage() {
        triggerCallBack(null, BaseDataPreLoader.MessageDataCallback.ErrorType.FeedEmptyNoError);
    }

    private void showState(String text) {
        TextView state = findViewById(R.id.mail_message_list_state);
        if (state != null) {
            state.setText(text);
            // A null text hides the state view; onStartLoading and renderShownItems use this to
            // clear it.
            state.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }

    /** Adds the items to the shown messages (or replaces the shown ones of the same id). */
    public void updateMessageList(List<MailMessageItem> items, boolean keepPosition) {
        // Each item is stored under its message id, so a reloaded message replaces its old item
        // rather than being added again; everything shown is then rendered again.
        for (MailMessageItem item : items) {
            shownItems.put(item.getMessage().getId(), item);
        }
        renderShownItems();
    }

    public void removeMessageById(String messageId, boolean animate) {
        // The page renders again only when the id was shown.
        if (shownItems.remove(messageId) != null) {
            renderShownItems();
        }
    }

    /** Replaces a shown message with its new state. */
    public void updateMessage(MailMessage oldMessage, MailMessage newMessage, MailMessageItem newItem) {
        // Only a message already shown is replaced, and newItem is stored under the old message's
        // id, so an unknown old message changes nothing.
        if (oldMessage != null && shownItems.containsKey(oldMessage.getId())) {
            shownItems.put(oldMessage.getId(), newItem);
            renderShownItems();
        }
    }

    /** The messages the page shows, oldest first. */
    public List<MailMessageItem> getShownItems() {
        List<MailMessageItem> items = new ArrayList<>(shownItems.values());
        // Oldest first by creation time: items created at 30, 10 and 20 are returned as 10, 20,
        // 30, whatever order they were added in.
        Collections.sort(items, (a, b) -> Long.compare(a.getMessage().getCreatedTimestamp(), b.getMessage().getCreatedTimestamp()));
        return items;
    }

    private void renderShownItems() {
        List<MailMessageItem> items = getShownItems();
        // With nothing left to show, the empty-state text takes the place of the list; otherwise
        // the state text is hidden.
        showState(items.isEmpty() ? getContext().getString(R.string.Mail_KeyContact_ChatPage_EmptyState) : null);
        // The sorted items and the expand handler are turned into JSON, and the template's
        // renderMessages draws them.
        callJsFunction(null, "renderMessages", MessageHtmlBuilder.messagesJson(items, getMessageExpandHandler()));
    }

    /** Decides which messages are expanded and picked out; all expanded by default. */
    public ClickListener getMessageExpandHandler() {
        return null;
    }

    /** The shown message whose id the data's key names. */
    public MailMessageItem findMessageItem(JSONObject data, String key) {
        // A null data object gives null; otherwise the key's string value is looked up among the
        // shown messages only.
        String id = data == null ? null : data.optString(key);
        return id == null ? null : shownItems.get(id);
    }

    public void expandAllMessages(Runnable done) {
        // done runs when the template's evaluation answers, so it must not be null.
        callJsFunction(value -> done.run(), "setAllExpanded", "true");
    }

    public void foldAllMessages(Runnable done) {
        callJsFunction(value -> done.run(), "setAllExpanded", "false");
    }

    public void hideOperationTitleBar() {
        if (operationTitleBarBinding != null) {
            operationTitleBarBinding.getRoot().setVisibility(GONE);
        }
    }

    public void initHeaderTop() {
        // The header offset starts at 0; onlyUpdateHeaderTop passes it to the template as its top
        // padding.
        headerTop = 0;
    }

    public void onlyUpdateHeaderTop() {
        setPaddingTop(String.valueOf(headerTop));
    }

    public void setPaddingTop(String paddingTop) {
        callJsFunction(null, "setPaddingTop", paddingTop);
    }

    public void refreshTitleBarButtons() {
    }

    public void addTitleBarButtons() {
    }

    public void initWebViewTouchListener() {
    }

    public void onMessageListShown() {
    }

    public void onRefresh() {
        reloadThread();
    }

    public void refreshAfterDelete() {
        // After a delete the page closes its activity, if it is still attached to one.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public String getExtraTitle() {
        return threadInfo == null ? "" : threadInfo.getSubject();
    }

    public void refreshThreadList(List<String> messageIds) {
        reloadThread();
    }

    public void pullAndUpdateMessage(Runnable done) {
        // done runs as soon as the reload has started, before its result arrives.
        reloadThread();
        if (done != null) {
            done.run();
        }
    }

    public void updateThread(MailThread2 thread) {
        if (thread != null) {
            handleThread(thread);
        }
    }

    /** Opens the whole of a message too long for the page. */
    public void navigateToBigContentView(String messageId) {
        // The message id goes into the new page's intent info together with this page's label and
        // thread.
        MailRouter.openMessageList(getContext(), new MessageListIntenInfo(labelId, threadId, messageId, 1, "big_content"), 6);
    }

    /** Opens another thread. */
    public void openMessage(String otherThreadId) {
        // The other thread opens under the current label, with no message id.
        MailRouter.openMessageList(getContext(), new MessageListIntenInfo(currentLabelId, otherThreadId, null, 1, ""), 1);
    }

    /** The thread and label of a shown message. */
    public Pair<String, String> getThreadIDAndLabelIdByMessageId(String messageId) {
        // The page's own thread and label are returned for any message id.
        return new Pair<>(threadId, labelId);
    }

    public void replyMessage(MailMessage message, String replyInfo, String fromType) {
        navigateToReply(message, labelId, fromType);
    }

    public void replyAllMessage(MailMessage message, String replyInfo, String fromType) {
        navigateToReplyAll(message, labelId, fromType);
    }

    public void forwardMessage(MailMessage message, String replyInfo, String fromType) {
        // The forward carries the loaded thread and the page's label; before a load, threadInfo is
        // null.
        MailRouter.forwardMessage(getActivity(), message, threadInfo, labelId, fromType);
    }

    public void navigateToReply(MailMessage message, String labelName, String fromType) {
        MailRouter.replyMessage(getActivity(), message, threadInfo, labelName, null, fromType, null, false);
    }

    public void navigateToReplyAll(MailMessage message, String labelName, String fromType) {
        MailRouter.replyAllMessage(getActivity(), message, threadInfo, labelName, null, fromType, null, false);
    }

    /**
     * Creates the reply draft of a message first; the consumer is told whether it was created, and
     * onFailure runs when it was not.
     */
    public void prepareReplyDraft(String messageId, Consumer<Boolean> consumer, Runnable onFailure,
            MailCreateDraftRequest.CreateDraftAction action) {
        // Asks for a draft of the given action for the message; consumer gets true on success and
        // false on error, on the main thread in both cases.
        MailRustSender.sendAsync(Command.MAIL_CREATE_DRAFT,
                new MailCreateDraftRequest.Builder().message_id(messageId).action(action),
                new IGetDataCallback<MailCreateDraftResponse>() {
                    @Override
                    public void onSuccess(MailCreateDraftResponse response) {
                        MailThreadUtils.runOnMainThread(() -> consumer.accept(true));
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        Log.e(TAG, "prepareReplyDraft failed", errorResult);
                        MailThreadUtils.runOnMainThread(() -> consumer.accept(false));
                    }
                }, MailCreateDraftResponse.ADAPTER);
    }

    @Override
    public void onMailActionChange(AbsChangeMailAction action) {
        // Any mail action reloads the thread on the main thread.
        MailThreadUtils.runOnMainThread(this::reloadThread);
    }

    @Override
    public void onMultiThreadChange(Map<String, MailMultiThreadsChange.AffectedThreads> changes, boolean isBatch,
            ThreadChangeSource source) {
        // A null change map is ignored.
        if (changes == null) {
            return;
        }
        for (MailMultiThreadsChange.AffectedThreads affected : changes.values()) {
            // One matching group is enough; the return keeps a batch that names this thread in
            // several groups from reloading it more than once.
            if (affected.thread_ids.contains(threadId)) {
                MailThreadUtils.runOnMainThread(this::reloadThread);
                return;
            }
        }
    }

    @Override
    public void onFolloweeChange(List<FollowedMailAddress> followeeList) {
    }

    public void updateFolloweeList(List<FolloweeInfo> followeeList) {
    }

    public boolean isFolloweeEnabled() {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window ends the watcher and action registrations made in initData.
        onDetached();
    }

    public void onDetached() {
        Watchers.unregister(this);
        MailActionService.getInstance().removeListener(this);
    }

    public void onDestroy() {
        // Ends the same registrations as a detach; it does not finish the activity.
        onDetached();
    }
}
