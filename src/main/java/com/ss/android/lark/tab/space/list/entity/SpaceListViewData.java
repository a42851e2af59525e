/*
 * Holds one Docs-tab row as plain fields. The constructor fixes the row type, and setting the
 * document id also sets the row id, so lists built from these rows tell them apart by document id.
 * SearchResultConverter fills most fields, but not the cross-tenant tag fields, which stay false
 * and null for searched rows.
 */
package com.ss.android.lark.tab.space.list.entity;

/**
 * A document shared in a chat, as the chat's Docs tab lists it: the document (or wiki page), its
 * owner, and the message that shared it.
 */
public class SpaceListViewData extends BaseListViewData {
    /**
     * The view type under which ViewBinderFactory keeps SpaceItemViewBinder; the constructor gives
     * it to every instance.
     */
    public static final int TYPE_SPACE = 1;

    private String docId;
    private String docUrl;
    private String wikiUrl;
    private boolean wiki;
    private String title;
    private String ownerId;
    private String ownerName;
    private int docType;
    private int position;
    private String threadId;
    private int threadPosition;
    private boolean showCrossTenantTag;
    private String tagData;
    /**
     * Copied from the search result without conversion, so its unit is whatever the search
     * response uses.
     */
    private long updateTime;

    public SpaceListViewData() {
        setType(TYPE_SPACE);
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        // Keeps the inherited id in step with docId, which SpaceListHelper.collectNewItems
        // compares to drop rows it already has; calling setId afterwards breaks that link.
        this.docId = docId;
        setId(docId);
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getWikiUrl() {
        return wikiUrl;
    }

    public void setWikiUrl(String wikiUrl) {
        this.wikiUrl = wikiUrl;
    }

    public boolean isWiki() {
        return wiki;
    }

    public void setWiki(boolean wiki) {
        this.wiki = wiki;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public int getThreadPosition() {
        return threadPosition;
    }

    public void setThreadPosition(int threadPosition) {
        this.threadPosition = threadPosition;
    }

    public boolean isShowCrossTenantTag() {
        return showCrossTenantTag;
    }

    public void setShowCrossTenantTag(boolean showCrossTenantTag) {
        this.showCrossTenantTag = showCrossTenantTag;
    }

    public String getTagData() {
        return tagData;
    }

    public void setTagData(String tagData) {
        this.tagData = tagData;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
