/*
 * Holds a single chat type, or null for no choice, and converts it to and from the chat-type field
 * of a saved search by the enum's numeric value. Null means unselected, which is what reset
 * restores and isSelected checks.
 */
package com.ss.android.lark.search.redesign.filter;

import com.bytedance.lark.pb.search.v2.UniversalFilters;
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

import kotlin.Pair;

/** The chat type filter: messages in one-to-one chats only, or in groups only. */
public class ChatTypeFilter extends SearchFilterData implements ActionFilterData {
    /**
     * Null while nothing is chosen; isSelected and historyEntry both read this.
     */
    private UniversalFilters.MessageFilter.ChatType chatType;

    public ChatTypeFilter(String title) {
        super("message/chattype", title);
    }

    public UniversalFilters.MessageFilter.ChatType getChatType() {
        return chatType;
    }

    public UniversalFilters.MessageFilter.ChatType chatType() {
        return chatType;
    }

    public void setChatType(UniversalFilters.MessageFilter.ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * Same as setChatType; passing null unselects the filter.
     */
    public void updateChatType(UniversalFilters.MessageFilter.ChatType chatType) {
        setChatType(chatType);
    }

    @Override
    public boolean isSelected() {
        return chatType != null;
    }

    @Override
    public void reset() {
        super.reset();
        chatType = null;
    }

    @Override
    public void applyAction(SearchActionFilter filter, SearchEntity entity) {
        if (filter != null && filter.mchat_type_filter != null) {
            // An absent field keeps the current type; a present one is mapped back from its
            // numeric value.
            chatType = UniversalFilters.MessageFilter.ChatType.fromValue(filter.mchat_type_filter);
        }
    }

    public Pair<SearchEntity, SearchActionFilter> historyEntry() {
        if (chatType == null) {
            return null;
        }
        // The entity has no id, only the filter's title, since the type itself travels in the
        // server filter.
        return new Pair<>(new SearchEntity(null, getTitle(), null),
                new SearchActionFilter.Builder().mchat_type_filter(chatType.getValue()).build());
    }
}
