package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;
import com.ss.android.lark.chat.export.entity.message.content.SystemMessageType;

import java.util.HashMap;
import java.util.Map;

/** A system message's content: its kind and the values its template is filled with. */
public class SystemContent extends Content {
    private SystemMessageType type = SystemMessageType.UNKNOWN;
    private Map<String, String> contents = new HashMap<>();

    public SystemMessageType getType() {
        return type;
    }

    public void setType(SystemMessageType type) {
        this.type = type;
    }

    /** Template values by name. */
    public Map<String, String> getContents() {
        return contents;
    }

    public void setContents(Map<String, String> contents) {
        this.contents = contents;
    }

    private com.bytedance.lark.pb.basic.v1.SystemMessageExtraContent systemExtraContent;

    /** What the message carries beyond its template values (a new topic's tools...), or null. */
    public com.bytedance.lark.pb.basic.v1.SystemMessageExtraContent getSystemExtraContent() {
        return systemExtraContent;
    }

    public void setSystemExtraContent(com.bytedance.lark.pb.basic.v1.SystemMessageExtraContent systemExtraContent) {
        this.systemExtraContent = systemExtraContent;
    }

    /** The message that starts a new topic in a My AI chat. */
    public boolean isMyAINewTopic() {
        return type == SystemMessageType.MY_AI_NEW_TOPIC;
    }
}
