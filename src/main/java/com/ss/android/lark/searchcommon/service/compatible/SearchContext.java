/*
 * Holds one search's query, scene and filters as mutable state that callers fill in and
 * SearchService reads when it builds a server request. Single values have getters and setters,
 * while list filters are handed out as the live lists, which callers change in place; setChatIds
 * instead replaces its list's content. Enum choices reach the server by number: scenes by their
 * Scene.Type number, the two document enums by ordinal. SearchService also keys its paging offset
 * on the context object itself, so load more must be given the same instance that the search used.
 */
package com.ss.android.lark.searchcommon.service.compatible;

import android.util.Pair;

import com.bytedance.lark.pb.basic.v1.Doc;
import com.bytedance.lark.pb.basic.v1.Message;
import com.bytedance.lark.pb.search.v2.SearchActionFilter;
import com.bytedance.lark.pb.search.v2.UniversalFilters;
import com.ss.android.lark.searchcommon.dto.Scene;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What one search asks for: the query, the scene it runs in, and the filters that narrow it.
 */
public class SearchContext {
    /** The ways a message can match: mentioning me, from people only, from bots only. */
    public enum MessageMatchType {
        AT_ME, HIDE_BOT, ONLY_BOT;

        /** The match type at {@code value} (its ordinal), or null. */
        public static MessageMatchType fromValue(int value) {
            MessageMatchType[] types = values();
            // The value is used as an ordinal: 1 gives HIDE_BOT, while 3 or -1 falls outside the
            // three constants and yields null instead of throwing.
            return value >= 0 && value < types.length ? types[value] : null;
        }
    }

    /** Where in a document the query must appear. */
    public enum DocSearchContentType {
        /**
         * SearchService sends the ordinal of this value, so ALL is 0, TITLE 1 and CONTENT 2;
         * reordering or inserting constants changes what the server receives.
         */
        ALL, TITLE, CONTENT
    }

    /** The order of document results. */
    public enum DocSearchSortType {
        /**
         * Also sent by ordinal, DEFAULT 0 through CREATE_TIME 3, so the order of these constants
         * is part of the request format.
         */
        DEFAULT, UPDATE_TIME, OPEN_TIME, CREATE_TIME
    }

    /** The category of documents searched. */
    public enum DocCategory {
        ALL, DOC, WIKI, FOLDER
    }

    private final List<Doc.Type> docTypes = new ArrayList<>();
    private DocSearchSortType docSortType = DocSearchSortType.DEFAULT;
    private DocSearchContentType docContentType = DocSearchContentType.ALL;
    private final List<String> contents = new ArrayList<>();
    /**
     * Starts empty, and setQuery turns null into empty, so getQuery never returns null.
     */
    private String query = "";
    /**
     * Defaults to the global scene; SearchService calls getNumber on it, so it must not be set to
     * null.
     */
    private Scene.Type sceneType = Scene.Type.SEARCH_GLOBAL;
    /**
     * Optional: SearchService sends it only when it is not null.
     */
    private Scene.Type secondarySceneType;
    private String chatId;
    private final List<String> chatIds = new ArrayList<>();
    private final List<String> fromUserIds = new ArrayList<>();
    private final List<String> withUserIds = new ArrayList<>();
    private final List<String> messageChatIds = new ArrayList<>();
    private final List<String> atUserIds = new ArrayList<>();
    private final List<Message.MessageAttachmentType> messageAttachmentTypes = new ArrayList<>();
    private final List<SearchActionFilter> serverActionFilters = new ArrayList<>();
    /**
     * Either end of the pair may be null; SearchService sends each non-null end as whole seconds,
     * so a Date at 90,500 ms becomes 90.
     */
    private Pair<Date, Date> timeRange;
    private boolean onlyContacts;
    private boolean onlyBots;
    /**
     * A scene type used as the message filter; its Scene.Type number is sent only when it is set.
     */
    private Scene.Type messageType;
    private UniversalFilters.MessageFilter.ChatType chatType;
    private boolean includeOuterTenant;
    private boolean includeBots;
    private boolean includeResigned;
    private boolean includeUnregistered;
    private boolean includeSelf;
    private boolean addChatterFromDepartmentBySearch;
    private boolean groupUnsearchable;
    private boolean departmentSelectable;
    /**
     * Sent as the count of one page; load more advances by the number of results actually
     * returned, not by this size.
     */
    private int pageSize = 20;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        // Null is stored as an empty string, so request building and the query that SearchService
        // captures never see null.
        this.query = query == null ? "" : query;
    }

    public Scene.Type getSceneType() {
        return sceneType;
    }

    public void setSceneType(Scene.Type sceneType) {
        this.sceneType = sceneType;
    }

    public void setScene(Scene.Type sceneType) {
        // Same as setSceneType.
        setSceneType(sceneType);
    }

    public Scene.Type getSecondarySceneType() {
        return secondarySceneType;
    }

    public void setSecondarySceneType(Scene.Type secondarySceneType) {
        this.secondarySceneType = secondarySceneType;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public List<String> getChatIds() {
        return chatIds;
    }

    /**
     * Replaces the content of the final list rather than the reference, so a list returned earlier
     * by getChatIds stays the one in use; null just empties it.
     */
    public void setChatIds(List<String> ids) {
        chatIds.clear();
        if (ids != null) {
            chatIds.addAll(ids);
        }
    }

    /**
     * Returns the live list, so adding to it changes this context's filter; SearchService copies
     * it into the request.
     */
    public List<String> fromUserIds() {
        return fromUserIds;
    }

    public List<String> withUserIds() {
        return withUserIds;
    }

    /**
     * Merged after getChatIds in the request, with ids already present dropped.
     */
    public List<String> messageChatIds() {
        return messageChatIds;
    }

    public List<String> atUserIds() {
        return atUserIds;
    }

    /**
     * Each attachment type is sent by its value.
     */
    public List<Message.MessageAttachmentType> messageAttachmentTypes() {
        return messageAttachmentTypes;
    }

    public List<SearchActionFilter> serverActionFilters() {
        return serverActionFilters;
    }

    public Pair<Date, Date> getTimeRange() {
        return timeRange;
    }

    /**
     * Passing null drops the time filter from the next request.
     */
    public void updateTimeRange(Pair<Date, Date> timeRange) {
        this.timeRange = timeRange;
    }

    public boolean isOnlyContacts() {
        return onlyContacts;
    }

    public void updateOnlyContacts(boolean onlyContacts) {
        this.onlyContacts = onlyContacts;
    }

    public boolean isOnlyBots() {
        return onlyBots;
    }

    public void updateOnlyBots(boolean onlyBots) {
        this.onlyBots = onlyBots;
    }

    public Scene.Type getMessageType() {
        return messageType;
    }

    /**
     * Null leaves the message type out of the request.
     */
    public void updateMessageType(Scene.Type messageType) {
        this.messageType = messageType;
    }

    public UniversalFilters.MessageFilter.ChatType getChatType() {
        return chatType;
    }

    /**
     * Null leaves the chat type out of the request.
     */
    public void updateChatType(UniversalFilters.MessageFilter.ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isIncludeOuterTenant() {
        return includeOuterTenant;
    }

    public void setIncludeOuterTenant(boolean includeOuterTenant) {
        this.includeOuterTenant = includeOuterTenant;
    }

    public boolean isIncludeBots() {
        return includeBots;
    }

    public void setIncludeBots(boolean includeBots) {
        this.includeBots = includeBots;
    }

    public boolean isIncludeResigned() {
        return includeResigned;
    }

    public void setIncludeResigned(boolean includeResigned) {
        this.includeResigned = includeResigned;
    }

    public boolean isIncludeUnregistered() {
        return includeUnregistered;
    }

    public void setIncludeUnregistered(boolean includeUnregistered) {
        this.includeUnregistered = includeUnregistered;
    }

    public boolean isIncludeSelf() {
        return includeSelf;
    }

    public void setIncludeSelf(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    public boolean isAddChatterFromDepartmentBySearch() {
        return addChatterFromDepartmentBySearch;
    }

    public void setAddChatterFromDepartmentBySearch(boolean value) {
        this.addChatterFromDepartmentBySearch = value;
    }

    public boolean isGroupUnsearchable() {
        return groupUnsearchable;
    }

    public void setGroupUnsearchable(boolean groupUnsearchable) {
        this.groupUnsearchable = groupUnsearchable;
    }

    public boolean isDepartmentSelectable() {
        return departmentSelectable;
    }

    public void setDepartmentSelectable(boolean departmentSelectable) {
        this.departmentSelectable = departmentSelectable;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The kinds of document searched; empty for all. */
    public List<Doc.Type> docTypes() {
        return docTypes;
    }

    public DocSearchSortType getDocSortType() {
        return docSortType;
    }

    public void setDocSortType(DocSearchSortType docSortType) {
        this.docSortType = docSortType;
    }

    public DocSearchContentType getDocContentType() {
        return docContentType;
    }

    public void setDocContentType(DocSearchContentType docContentType) {
        this.docContentType = docContentType;
    }

    /** The open-search filter values (the picked options' values). */
    public List<String> contents() {
        return contents;
    }
}
