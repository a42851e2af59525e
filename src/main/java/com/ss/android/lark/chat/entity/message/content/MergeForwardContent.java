package com.ss.android.lark.chat.entity.message.content;

import com.bytedance.lark.pb.basic.v1.Thread;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.export.entity.message.Content;

/**
 * The body of a merge-forwarded message (a chat history forwarded as one message): the thread it
 * came from (when a thread was forwarded) and the chat it came from.
 */
public class MergeForwardContent extends Content {
    public Thread thread;
    public Chat originChat;
}
