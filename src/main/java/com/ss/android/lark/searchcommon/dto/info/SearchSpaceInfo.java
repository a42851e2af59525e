/*
 * Adds document and wiki fields to the base result: the document and wiki URLs, the wiki flag, the
 * document type, the owner, the update time, and the position of the sharing message in its chat
 * and thread. None of the fields depends on another.
 */
package com.ss.android.lark.searchcommon.dto.info;

/** A document folder (space) found by search. */
public class SearchSpaceInfo extends SearchBaseInfo {
    /**
     * A boxed Boolean, so it has three states. Unboxing a null value, as passing it to a Kotlin
     * Boolean parameter such as getFolderIcon's does, throws NullPointerException, so callers must
     * treat null first.
     */
    private Boolean shareFolder;

    /** Whether the folder is shared with the user rather than theirs; null when unknown. */
    public Boolean isShareFolder() {
        return shareFolder;
    }

    public void setShareFolder(Boolean shareFolder) {
        this.shareFolder = shareFolder;
    }

    private String docUrl;
    private String wikiUrl;
    private boolean wiki;
    /**
     * A plain number with no mapping in this class.
     */
    private int docType;
    private String ownerId;
    private String ownerName;
    private long updateTime;
    private int position;
    private String threadId;
    /**
     * Kept separate from the position field, which holds the message's position in its chat.
     */
    private int threadPosition;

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

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** The position of the message that shared the document in its chat. */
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
}
