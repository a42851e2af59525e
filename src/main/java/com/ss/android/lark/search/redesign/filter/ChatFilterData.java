/*
 * Keeps the chatters picked as message senders, plus the recommendation strategy attached to the
 * filter, and moves the picks to and from a saved search through the from-user field. The chatter
 * list and the comma-joined saved form come from the shared picked-chatters base.
 */
package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.searchcommon.constant.FilterInTabConstants;

import kotlin.Pair;

/** The message-sender filter: messages from the picked chatters. */
public class ChatFilterData extends PickedChattersFilter implements PickFilterData, RecommendFilterData {
    /**
     * Set from outside; picking chatters does not change it, and only reset clears it.
     */
    private FilterInTabConstants.RecommendFilterStrategyInfo recommendStrategy;

    public ChatFilterData(String title) {
        super("message/chatter", title);
    }

    public ChatFilterData convertToApiContract() {
        return this;
    }

    @Override
    public void applyAction(SearchActionFilter filter, SearchEntity entity) {
        // A saved search without the from-user field leaves the current picks as they are.
        if (filter != null && filter.mmessage_from_user != null) {
            restore(filter.mmessage_from_user, entity);
        }
    }

    /** The filter as a saved search keeps it: the entity, then the server filter; null if unset. */
    public Pair<SearchEntity, SearchActionFilter> historyEntry() {
        if (isEmptySelection()) {
            return null;
        }
        // The entity's id field carries the comma-joined chatter ids, and the same string becomes
        // the from-user value.
        SearchEntity entity = savedEntity();
        return new Pair<>(entity, new SearchActionFilter.Builder().mmessage_from_user(entity.mid).build());
    }

    @Override
    public FilterInTabConstants.RecommendFilterStrategyInfo getRecommendStrategy() {
        return recommendStrategy;
    }

    @Override
    public void setRecommendStrategy(FilterInTabConstants.RecommendFilterStrategyInfo strategy) {
        recommendStrategy = strategy;
    }

    @Override
    public void reset() {
        super.reset();
        recommendStrategy = null;
    }
}
