package com.ss.android.lark.tab.service.model;

import com.ss.android.lark.chat.entity.chat.ChatTab;

import java.util.ArrayList;
import java.util.List;

/** A chat's tabs, in order, as the server returned them. */
public class ChatTabResult {
    private final List<ChatTab> tabs;

    public ChatTabResult(List<ChatTab> tabs) {
        this.tabs = tabs == null ? new ArrayList<>() : tabs;
    }

    public List<ChatTab> getTabs() {
        return tabs;
    }

    public List<ChatTab> getValue() {
        return tabs;
    }
}
