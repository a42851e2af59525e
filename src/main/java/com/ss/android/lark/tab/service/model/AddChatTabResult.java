package com.ss.android.lark.tab.service.model;

/** The result of adding a tab: the chat's tabs after the change and the new tab's id. */
public class AddChatTabResult {
    private final ChatTabResult chatTabResult;
    private final long tabId;

    public AddChatTabResult(ChatTabResult chatTabResult, long tabId) {
        this.chatTabResult = chatTabResult;
        this.tabId = tabId;
    }

    public ChatTabResult getChatTabResult() {
        return chatTabResult;
    }

    public long getTabId() {
        return tabId;
    }
}
