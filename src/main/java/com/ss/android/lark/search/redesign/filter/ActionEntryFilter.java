/*
 * Keeps the chatters picked for the "with" filter, in the order the shared picked-chatters base
 * keeps them, and moves them to and from a saved search through the with-user field.
 */
package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

import java.util.List;

import kotlin.Pair;

/** The "with" filter: messages in chats with the picked chatters. */
public class ActionEntryFilter extends PickedChattersFilter implements EntityFilterData {
    public ActionEntryFilter(String title) {
        super("message/with", title);
    }

    public ActionEntryFilter convertToApiContract() {
        return this;
    }

    public List<String> getWithChatters() {
        return getChatterIds();
    }

    @Override
    public void applyAction(SearchActionFilter filter, SearchEntity entity) {
        // A server filter without the with-user field leaves the current picks untouched rather
        // than clearing them.
        if (filter != null && filter.mmessage_with_user != null) {
            restore(filter.mmessage_with_user, entity);
        }
    }

    public Pair<SearchEntity, SearchActionFilter> historyEntry() {
        // With nothing picked there is nothing to save, so no entry is made.
        if (isEmptySelection()) {
            return null;
        }
        SearchEntity entity = savedEntity();
        return new Pair<>(entity, new SearchActionFilter.Builder().mmessage_with_user(entity.mid).build());
    }
}
