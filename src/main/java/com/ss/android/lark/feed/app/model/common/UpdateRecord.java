package com.ss.android.lark.feed.app.model.common;

import com.ss.android.lark.biz.im.api.FeedCard;
import com.ss.android.lark.feed.app.entity.FeedFilter;
import com.ss.android.lark.feed.app.entity.UIFeedCard;

import java.util.Collections;
import java.util.List;

/** One update of the feed list: the sorted cards of a feed type or filter, as the list shows them. */
public class UpdateRecord {
    private FeedCard.FeedType feedType;
    private List<UIFeedCard> items = Collections.emptyList();
    private boolean empty = true;
    private long updateSeq;
    private String userId;
    private int feedTypeIndex;
    private FeedFilter filter;
    private FeedFilter currentFilter;
    private boolean fullUpdate = true;
    private int updateType;

    public FeedCard.FeedType getFeedType() {
        return feedType;
    }

    public void setFeedType(FeedCard.FeedType feedType) {
        this.feedType = feedType;
    }

    public List<UIFeedCard> getItems() {
        return items;
    }

    public void setItems(List<UIFeedCard> items) {
        this.items = items;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public long getUpdateSeq() {
        return updateSeq;
    }

    public void setUpdateSeq(long updateSeq) {
        this.updateSeq = updateSeq;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFeedTypeIndex() {
        return feedTypeIndex;
    }

    public void setFeedTypeIndex(int feedTypeIndex) {
        this.feedTypeIndex = feedTypeIndex;
    }

    public FeedFilter getFilter() {
        return filter;
    }

    public void setFilter(FeedFilter filter) {
        this.filter = filter;
    }

    public FeedFilter getCurrentFilter() {
        return currentFilter;
    }

    public void setCurrentFilter(FeedFilter currentFilter) {
        this.currentFilter = currentFilter;
    }

    /** The cards of the record, in order (the filter record's preview card). */
    public void setFeedCards(List<UIFeedCard> cards) {
        this.items = cards;
        this.empty = cards.isEmpty();
    }

    /** Whether the record replaces all the cards shown, or adds to them. */
    public void setFullUpdate(boolean fullUpdate) {
        this.fullUpdate = fullUpdate;
    }

    public void setVersion(long version) {
        this.updateSeq = version;
    }

    /** What the record updates: 3 is the filter settings' preview. */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public FeedCard.FeedType feedType() {
        return feedType;
    }

    /** Whether the record has no card to show. */
    public boolean isDataEmpty() {
        return empty;
    }

    public List<UIFeedCard> feedCards() {
        return items;
    }
}
