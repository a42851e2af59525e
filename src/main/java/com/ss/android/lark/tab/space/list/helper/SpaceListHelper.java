package com.ss.android.lark.tab.space.list.helper;

import com.ss.android.lark.tab.space.list.entity.BaseListViewData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Merges the pages of a chat tab's list. */
public final class SpaceListHelper {
    public static final SpaceListHelper INSTANCE = new SpaceListHelper();

    private SpaceListHelper() {
    }

    /** The rows of {@code page} that {@code items} lacks (by id), in order. */
    public <T extends BaseListViewData> List<T> collectNewItems(List<T> items, List<T> page) {
        Set<String> ids = new HashSet<>();
        for (T item : items) {
            ids.add(item.getId());
        }
        List<T> result = new ArrayList<>();
        for (T item : page) {
            if (ids.add(item.getId())) {
                result.add(item);
            }
        }
        return result;
    }
}
