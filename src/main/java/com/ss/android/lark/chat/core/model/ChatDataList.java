package com.ss.android.lark.chat.core.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A page of chat items as loaded, with the positions among them that are not shown. */
public class ChatDataList<T> {
    private final List<T> items;
    private final Set<Integer> invisiblePositions;

    public ChatDataList(List<T> items, Set<Integer> invisiblePositions) {
        this.items = new ArrayList<>(items);
        this.invisiblePositions = new HashSet<>(invisiblePositions);
    }

    public List<T> getItems() {
        return items;
    }

    public Set<Integer> getInvisiblePositions() {
        return invisiblePositions;
    }
}
