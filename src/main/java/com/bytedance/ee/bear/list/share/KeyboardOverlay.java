package com.bytedance.ee.bear.list.share;

/** What a shared-folder page lays over its list: whether the user has older shared folders. */
public class KeyboardOverlay {
    private boolean hasHistoryFolders;

    public void setHasHistoryFolders(boolean hasHistoryFolders) {
        this.hasHistoryFolders = hasHistoryFolders;
    }
}
