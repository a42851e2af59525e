package com.ss.android.lark.mail.impl.service.watchers.rustwatchers;

import com.bytedance.lark.pb.email.v1.MailMultiThreadsChange;
import com.bytedance.lark.pb.email.v1.ThreadChangeSource;

import java.util.List;
import java.util.Map;

/**
 * Told of thread changes that the SDK pushes: one thread in some labels, many threads by label,
 * or the whole cache dropped.
 */
public interface ThreadChangeWatcher {
    default void onThreadChange(List<String> labelIds, String threadId) {
    }

    default void onMultiThreadChange(Map<String, MailMultiThreadsChange.AffectedThreads> changes,
            boolean isBatch, ThreadChangeSource source) {
    }

    default void onCacheInvalidChange() {
    }
}
