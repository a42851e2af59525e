/*
 * Copies the given ids once at construction, so later changes to the caller's list do not show
 * here. A null list gives an empty one.
 */
package com.ss.android.lark.search.widget.params;

import java.util.ArrayList;
import java.util.List;

/** The chats that a picker opens with already picked. */
public class CalendarPushFlows {
    private final List<String> initialChatIds = new ArrayList<>();

    public CalendarPushFlows(List<String> initialChatIds) {
        if (initialChatIds != null) {
            this.initialChatIds.addAll(initialChatIds);
        }
    }

    public List<String> getInitialChatIds() {
        // Returns the internal list itself, so callers can change it.
        return initialChatIds;
    }
}
