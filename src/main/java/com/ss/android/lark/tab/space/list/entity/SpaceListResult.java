package com.ss.android.lark.tab.space.list.entity;

import java.util.ArrayList;
import java.util.List;

/** One page of a chat tab's list: its rows, how many there are in all, and whether more follow. */
public class SpaceListResult<T extends BaseListViewData> {
    private final List<T> items = new ArrayList<>();
    private final int total;
    private final boolean hasMore;
    private final String requestId;
    private boolean loading;

    public SpaceListResult(List<T> items, int total, boolean hasMore, String requestId) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.total = total;
        this.hasMore = hasMore;
        this.requestId = requestId;
    }

    public List<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public String getRequestId() {
        return requestId;
    }

    /** Whether the list keeps loading after this page. */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
