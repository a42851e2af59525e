/*
 * Holds one document shown on the add-tab page and picked as a tab: its id, link, type, title,
 * owner, tag fields and update time. Instances come from the Builder, whose setters write straight
 * into a single object that build() returns. The class is Serializable through its base, so it can
 * travel in the modify page's arguments.
 */
package com.ss.android.lark.tab.space.tab.add.list.entity;

/** A document picked to become a chat tab. */
public class SpaceSelectViewData extends AddTabBaseViewData<SpaceSelectViewData> {
    private String id;
    private String docUrl;
    private int docType;
    /**
     * Never null: the field starts empty, and the builder turns a null title into an empty one.
     */
    private String title = "";
    private String ownerId;
    private String ownerName;
    private String avatarKey;
    private boolean showCrossTenantTag;
    private String tagData;
    private long updateTime;

    @Override
    public String getId() {
        return id;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public int getDocType() {
        return docType;
    }

    public String getTitle() {
        return title;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public boolean isShowCrossTenantTag() {
        return showCrossTenantTag;
    }

    public String getTagData() {
        return tagData;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * One object per builder. build() hands out this same instance each time, so setters
         * called after build change what was already returned.
         */
        private final SpaceSelectViewData data = new SpaceSelectViewData();

        public Builder setDocId(String id) {
            data.id = id;
            return this;
        }

        public Builder setDocUrl(String docUrl) {
            data.docUrl = docUrl;
            return this;
        }

        public Builder setDocType(int docType) {
            data.docType = docType;
            return this;
        }

        public Builder setTitle(String title) {
            // For example, setTitle(null) stores an empty title, so getTitle does not return null.
            data.title = title == null ? "" : title;
            return this;
        }

        public Builder setOwnerId(String ownerId) {
            data.ownerId = ownerId;
            return this;
        }

        public Builder setOwnerName(String ownerName) {
            data.ownerName = ownerName;
            return this;
        }

        public Builder setAvatarKey(String avatarKey) {
            data.avatarKey = avatarKey;
            return this;
        }

        public Builder setShowCrossTenantTag(boolean show) {
            data.showCrossTenantTag = show;
            return this;
        }

        public Builder setTagData(String tagData) {
            data.tagData = tagData;
            return this;
        }

        public Builder setUpdateTime(long updateTime) {
            data.updateTime = updateTime;
            return this;
        }

        /**
         * Fields never set keep their defaults: null strings, a type and time of 0, and a false
         * tag flag.
         */
        public SpaceSelectViewData build() {
            return data;
        }
    }
}
