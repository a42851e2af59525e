package com.bytedance.ee.bear.list.homepage;

/** The space home, told when a list page's state (loading, content, empty, error) and count change. */
public interface HomepageParent {
    void onListStateChanged(int state, int count);
}
