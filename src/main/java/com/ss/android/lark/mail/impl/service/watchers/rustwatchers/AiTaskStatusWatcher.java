package com.ss.android.lark.mail.impl.service.watchers.rustwatchers;

import com.bytedance.lark.pb.email.client.v1.MailAITaskStatusPushResponse;

/**
 * Told of each step of a running AI task.
 */
public interface AiTaskStatusWatcher {
    void onAITaskStatusChange(MailAITaskStatusPushResponse response);
}
