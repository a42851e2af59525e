package com.ss.android.lark.mail.impl.message.preload;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.entity.MailThread2;
import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource;
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo;
import com.ss.android.lark.mail.impl.message.template.MessageHtmlBuilder;
import com.ss.android.lark.mail.impl.model.MailDataRepository;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads a thread before its message page shows it: the thread is fetched and made into html, kept
 * by thread id, and handed to the page when it asks (or when it arrives, if the page asked
 * first). Only the latest load counts.
 */
public abstract class BaseDataPreLoader {
    private static final String TAG = "BaseDataPreLoader";

    /** Told of the preloaded page data. */
    public interface MessageDataCallback {
        /** Why a page shows no messages. */
        enum ErrorType {
            NO_USE_ACCOUNT,
            AccountError,
            FeedEmptyNoError
        }

        /** renderType: 1 from the cache, 2 freshly loaded, 3 nothing preloaded. */
        void onDataLoaded(String html, MailThread2 thread, int renderType, ErrorResult error);
    }

    /** The preload of one thread. */
    public static class PreLoadInfo {
        public final String threadId;
        public final String sessionId;
        public MailThread2 thread;
        public String htmlData;
        public boolean hasSetData;
        public boolean hasRendered;
        public boolean isCacheHit;
        public long startTime;
        public long parseTime;
        public long renderTime;

        PreLoadInfo(String threadId, String sessionId) {
            this.threadId = threadId;
            this.sessionId = sessionId;
        }

        /** The data has been handed to a page; it is not handed twice. */
        public void consume() {
            hasSetData = false;
        }
    }

    protected final Map<String, PreLoadInfo> preLoadInfoMap = new ConcurrentHashMap<>();
    protected MessageDataCallback pendingCallback;
    /** The thread of the latest load; the answers of older loads are dropped. */
    protected volatile String finalLastLabelId;

    protected void clearState() {
        preLoadInfoMap.clear();
    }

    protected void resetLoadState() {
        pendingCallback = null;
        finalLastLabelId = null;
    }

    protected PreLoadInfo createPreLoadInfo(String threadId) {
        finalLastLabelId = threadId;
        PreLoadInfo info = new PreLoadInfo(threadId, String.valueOf(System.nanoTime()));
        preLoadInfoMap.put(threadId, info);
        return info;
    }

    public PreLoadInfo getPreLoadInfo(String threadId) {
        return threadId == null ? null : preLoadInfoMap.get(threadId);
    }

    /** Fetches the thread, unless a newer load started meanwhile. */
    protected void loadMessageList(String loadId, String threadId, List<String> labelIds, String labelId,
            MessageListDataSource source, MessageListIntenInfo intentInfo) {
        PreLoadInfo startInfo = preLoadInfoMap.get(threadId);
        String sessionId = startInfo == null ? null : startInfo.sessionId;
        MailDataRepository.getInstance().getThread(threadId, labelId, new IGetDataCallback<MailThread2>() {
            @Override
            public void onSuccess(MailThread2 thread) {
                if (loadId == null || !loadId.equals(finalLastLabelId)) {
                    Log.i(TAG, "drop the thread of an older load");
                    return;
                }
                loadThread(threadId, sessionId, intentInfo.getMessageId(), source, thread, intentInfo);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                onLoadError(preLoadInfoMap.get(threadId), errorResult);
            }
        });
    }

    /** Keeps the loaded thread and its html, and hands them to a page that waits. */
    protected void loadThread(String threadId, String sessionId, String messageId, MessageListDataSource source,
            MailThread2 thread, MessageListIntenInfo intentInfo) {
        PreLoadInfo info = preLoadInfoMap.get(threadId);
        if (info == null || (sessionId != null && !sessionId.equals(info.sessionId))) {
            return;
        }
        long start = System.currentTimeMillis();
        info.thread = thread;
        info.htmlData = MessageHtmlBuilder.threadHtml(thread);
        info.parseTime = System.currentTimeMillis() - start;
        info.hasSetData = true;
        onThreadLoaded(thread);
        MessageDataCallback callback = pendingCallback;
        if (callback != null && !info.hasRendered) {
            info.hasRendered = true;
            pendingCallback = null;
            callback.onDataLoaded(info.htmlData, thread, info.isCacheHit ? 1 : 2, null);
            info.consume();
        }
    }

    public void onThreadLoaded(MailThread2 thread) {
    }

    public void onLoadError(PreLoadInfo preLoadInfo, ErrorResult errorResult) {
        Log.e(TAG, "preload failed", errorResult);
    }
}
