/*
 * Holds one list entry's fields as plain get/set pairs, with no checks and Java's defaults (null,
 * 0, false). ListCacheDatabase.queryDocuments fills a new one from a ListTypes row joined to
 * DocMetaInfo, and insertDocument writes it back. DocumentUtils builds its URL from type and
 * token, and its more panel from title.
 */
package com.bytedance.ee.bear.list.dto;

/** A document or folder as a space list shows it. */
public class Document {
    /**
     * The list entry's own token (ListTypes.token), which may differ from objToken; the cache's
     * delete-then-insert paths match entries by it.
     */
    private String token;
    /**
     * The key of DocMetaInfo. When it is null, insertDocument uses token instead, and "" when both
     * are null.
     */
    private String objToken;
    /**
     * BaseDocumentLoader.refresh groups a server page by this value and saves each group to the
     * cache under that owner.
     */
    private String ownerId;
    private String ownerName;
    /**
     * getDocumentUrl turns this into a path segment through DocIconType.getTypeName; getType() and
     * type() return the same field.
     */
    private int type;
    private int objType;
    /**
     * Kept in ListTypes.shortcut_obj_delete_flag, so it belongs to the list entry rather than to
     * the object's shared facts.
     */
    private boolean originalUnavailable;
    private boolean disabled;
    private boolean restrictedActions;
    private String title;
    private String iconInfo;
    private String iconKey;
    private int iconType;
    private int permission;
    /**
     * The boolean fields are stored in the cache as 1 or 0, and come back true for any nonzero
     * value.
     */
    private boolean starred;
    private boolean pinned;
    private boolean subscribed;
    private boolean shared;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getObjToken() {
        return objToken;
    }

    public void setObjToken(String objToken) {
        this.objToken = objToken;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    /** Whether this is a shortcut whose original has gone. */
    public boolean isOriginalUnavailable() {
        return originalUnavailable;
    }

    public void setOriginalUnavailable(boolean originalUnavailable) {
        this.originalUnavailable = originalUnavailable;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** Whether some actions on the document are restricted for the user. */
    public boolean hasRestrictedActions() {
        return restrictedActions;
    }

    public void setRestrictedActions(boolean restrictedActions) {
        this.restrictedActions = restrictedActions;
    }

    /**
     * The only title getter; the cache saves the title as DocMetaInfo.name.
     */
    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The custom icon, if the document has one: its info, key and type. */
    public String getIconInfo() {
        return iconInfo;
    }

    public void setIconInfo(String iconInfo) {
        this.iconInfo = iconInfo;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int type() {
        return type;
    }

    public String ownerId() {
        return ownerId;
    }

    /** The user's permission on the document. */
    public int permission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }
}
