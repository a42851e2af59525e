package com.ss.android.lark.searchcommon.dto.info;

/** A document folder (space) found by search. */
public class SearchSpaceInfo extends SearchBaseInfo {
    private Boolean shareFolder;

    /** Whether the folder is shared with the user rather than theirs; null when unknown. */
    public Boolean isShareFolder() {
        return shareFolder;
    }

    public void setShareFolder(Boolean shareFolder) {
        this.shareFolder = shareFolder;
    }
}
