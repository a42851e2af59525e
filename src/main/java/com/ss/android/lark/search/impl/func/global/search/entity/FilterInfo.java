package com.ss.android.lark.search.impl.func.global.search.entity;

import com.ss.android.lark.searchcommon.dto.Scene;

/**
 * The filters that a search result sets on the tab that it opens: the scene of that tab, and
 * what each of its filters takes.
 */
public class FilterInfo {
    private final Scene.Type scene;
    private final ChatFilterEntities chatFilterEntities = new ChatFilterEntities();
    private final ChatAndChatterFilterEntities chatAndChatterFilterEntities = new ChatAndChatterFilterEntities();
    private final ChatSearchInfo chatSearchInfo = new ChatSearchInfo();
    private final TimeRangeInfo timeRangeInfo = new TimeRangeInfo();

    public FilterInfo(Scene.Type scene) {
        this.scene = scene;
    }

    public Scene.Type scene() {
        return scene;
    }

    public ChatFilterEntities getChatFilterEntities() {
        return chatFilterEntities;
    }

    public ChatFilterEntities chatFilterEntities() {
        return chatFilterEntities;
    }

    public ChatAndChatterFilterEntities getChatAndChatterFilterEntities() {
        return chatAndChatterFilterEntities;
    }

    public ChatSearchInfo getChatSearchInfo() {
        return chatSearchInfo;
    }

    public TimeRangeInfo getTimeRangeInfo() {
        return timeRangeInfo;
    }

    public TimeRangeInfo timeFilter() {
        return timeRangeInfo;
    }
}
