package com.ss.android.lark.biz.im.api;

import com.bytedance.lark.pb.im.v1.AIRoundInfo;
import com.ss.android.lark.chat.entity.message.Message;

/** Told about a My AI chat's conversation rounds and the messages pushed into it. */
public interface AIRoundInfoListener {
    void onRoundInfoPush(AIRoundInfo roundInfo);

    void onMessagePush(Message message);
}
