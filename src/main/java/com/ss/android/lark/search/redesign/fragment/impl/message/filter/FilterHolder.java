/*
 * Builds the message search's built-in filters once from a Context and keeps their localized
 * titles. The seven built-in filters sit in a fixed, unmodifiable list, while recommended filters
 * go into a separate list that callers fill; allFilters joins the two. Most other methods are
 * accessors, several of which return the same title under different names. The message-type and
 * query filter accessors always return null.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter;

import android.content.Context;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter;
import com.ss.android.lark.search.redesign.filter.AttachmentTypeFilter;
import com.ss.android.lark.search.redesign.filter.ChatFilterData;
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter;
import com.ss.android.lark.search.redesign.filter.MatchFilter;
import com.ss.android.lark.search.redesign.filter.MessageChatFilter;
import com.ss.android.lark.search.redesign.filter.MessageTypeFilter;
import com.ss.android.lark.search.redesign.filter.QueryFilter;
import com.ss.android.lark.search.redesign.filter.RecFilterItem;
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The filters of message search, in the order the filter bar shows them, with the titles that
 * their capsules and dialogs show. Files and links are picked through the content filter, so
 * this tab has no separate message-type filter.
 */
public class FilterHolder {
    /**
     * Read from string resources once in the constructor; the Context itself is not kept, and
     * later changes to its resources are not picked up.
     */
    private final String fromTitle;
    private final String chatTitle;
    private final String withTitle;
    private final String timeTitle;
    private final String typeTitle;
    private final String matchTitle;
    private final String chatTypeTitle;
    private final String p2pTitle;
    private final String groupTitle;
    private final String allOptionText;
    private final String resetTitle;
    private final String messagesTitle;
    private final String imageTitle;
    private final String videoTitle;
    private final String fileTitle;
    private final String linkTitle;
    private final String atMeTitle;
    private final String hideBotTitle;
    private final String onlyBotTitle;

    /**
     * Each filter is created once and handed out by reference, so every caller shares its state.
     */
    private final ChatFilterData fromFilter;
    private final MessageChatFilter chatFilter;
    private final ActionEntryFilter withFilter;
    private final TimeRangeFilter timeFilter;
    private final AttachmentTypeFilter attachmentTypeFilter;
    private final MatchFilter matchFilter;
    private final ChatTypeFilter chatTypeFilter;
    /**
     * The seven built-in filters in bar order: from, in chat, with, time, type, match, chat type.
     */
    private final List<SearchFilterData> builtInFilters;
    /**
     * Mutable and returned as is by recFilters, so callers add recommended filters to this list
     * directly.
     */
    private final List<RecFilterItem> recFilters = new ArrayList<>();

    public FilterHolder(Context context) {
        fromTitle = context.getString(R.string.search_filter_from);
        chatTitle = context.getString(R.string.search_filter_in_chat);
        withTitle = context.getString(R.string.search_filter_with);
        timeTitle = context.getString(R.string.search_filter_time);
        typeTitle = context.getString(R.string.search_filter_type);
        matchTitle = context.getString(R.string.search_filter_match);
        chatTypeTitle = context.getString(R.string.search_filter_chat_type);
        p2pTitle = context.getString(R.string.search_filter_p2p_chat);
        groupTitle = context.getString(R.string.search_filter_group_chat);
        allOptionText = context.getString(R.string.search_filter_all);
        resetTitle = context.getString(R.string.search_filter_reset);
        messagesTitle = context.getString(R.string.search_filter_messages);
        imageTitle = context.getString(R.string.Lark_Search_Image);
        videoTitle = context.getString(R.string.Lark_Search_Video);
        fileTitle = context.getString(R.string.Lark_Search_FileSearchFilter);
        linkTitle = context.getString(R.string.Lark_Search_Link);
        atMeTitle = context.getString(R.string.Search_Filter_Message_Atme);
        hideBotTitle = context.getString(R.string.Lark_ASL_SearchMessagesFilters_OptionOnlyContacts);
        onlyBotTitle = context.getString(R.string.Lark_ASL_SearchMessagesFilters_OptionOnlyBots);

        // The titles are read first because each filter takes its title when it is created.
        fromFilter = new ChatFilterData(fromTitle);
        chatFilter = new MessageChatFilter(chatTitle);
        withFilter = new ActionEntryFilter(withTitle);
        timeFilter = new TimeRangeFilter(timeTitle);
        attachmentTypeFilter = new AttachmentTypeFilter(typeTitle);
        matchFilter = new MatchFilter(matchTitle);
        chatTypeFilter = new ChatTypeFilter(chatTypeTitle);
        List<SearchFilterData> list = new ArrayList<>();
        Collections.addAll(list, fromFilter, chatFilter, withFilter, timeFilter, attachmentTypeFilter, matchFilter, chatTypeFilter);
        // Wrapped unmodifiable, so the built-in set and its order cannot be changed through
        // builtInFilters.
        builtInFilters = Collections.unmodifiableList(list);
    }

    public List<SearchFilterData> builtInFilters() {
        return builtInFilters;
    }

    public List<RecFilterItem> recFilters() {
        return recFilters;
    }

    /** The built-in filters, then the recommended ones. */
    public List<SearchFilterData> allFilters() {
        // A new list on each call, holding the recommended filters added so far; changing it
        // touches neither source list. Example: 7 built-in plus 2 recommended give 9 entries,
        // built-ins first.
        List<SearchFilterData> all = new ArrayList<>(builtInFilters);
        all.addAll(recFilters);
        return all;
    }

    public List<SearchFilterData> getMessageFilters() {
        // The same list as allFilters, recommended filters included.
        return allFilters();
    }

    public ChatFilterData fromFilter() {
        return fromFilter;
    }

    public MessageChatFilter chatFilter() {
        return chatFilter;
    }

    public ActionEntryFilter withFilter() {
        return withFilter;
    }

    public TimeRangeFilter timeFilter() {
        return timeFilter;
    }

    public MessageTypeFilter messageTypeFilter() {
        // Always null, and so is getSceneTypeFilter; callers must check before use.
        return null;
    }

    public MessageTypeFilter getSceneTypeFilter() {
        return messageTypeFilter();
    }

    public AttachmentTypeFilter attachmentTypeFilter() {
        return attachmentTypeFilter;
    }

    public AttachmentTypeFilter getAttachmentTypeFilter() {
        return attachmentTypeFilter;
    }

    public MatchFilter matchFilter() {
        return matchFilter;
    }

    public ChatTypeFilter chatTypeFilter() {
        return chatTypeFilter;
    }

    public ChatTypeFilter getChatTypeFilter() {
        return chatTypeFilter;
    }

    public QueryFilter queryFilter() {
        // Always null; this holder builds no query filter.
        return null;
    }

    public String timeTitle() {
        return timeTitle;
    }

    public String getTimeRangeTitle() {
        return timeTitle;
    }

    public String matchTitle() {
        return matchTitle;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    /**
     * matchTitle, getMatchTitle and getMatchFilterTitle all return the same string.
     */
    public String getMatchFilterTitle() {
        return matchTitle;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    /**
     * The type title is returned by both getTypeTitle and getSceneTitle and is also the attachment
     * type filter's title.
     */
    public String getSceneTitle() {
        return typeTitle;
    }

    public String chatTypeTitle() {
        return chatTypeTitle;
    }

    public String getChatTypeTitle() {
        return chatTypeTitle;
    }

    public String getP2pTitle() {
        return p2pTitle;
    }

    public String p2pChatTitle() {
        return p2pTitle;
    }

    /**
     * Three names return the one-to-one chat title; the group chat title has the same three forms
     * below.
     */
    public String getP2pChatTitle() {
        return p2pTitle;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String groupChatTitle() {
        return groupTitle;
    }

    public String getGroupChatTitle() {
        return groupTitle;
    }

    public String getAllOptionText() {
        return allOptionText;
    }

    public String getResetTitle() {
        return resetTitle;
    }

    public String getMessagesTitle() {
        return messagesTitle;
    }

    /**
     * Returns the same string as getMessagesTitle.
     */
    public String messageTypeTitle() {
        return messagesTitle;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    /**
     * Returns the same string as getFileTitle, as linkTypeTitle does for getLinkTitle.
     */
    public String fileTypeTitle() {
        return fileTitle;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String linkTypeTitle() {
        return linkTitle;
    }

    public String getAtMeTitle() {
        return atMeTitle;
    }

    /**
     * The two bot titles are read with the rest in the constructor and are handed out only by
     * these getters.
     */
    public String getHideBotTitle() {
        return hideBotTitle;
    }

    public String getOnlyBotTitle() {
        return onlyBotTitle;
    }
}
