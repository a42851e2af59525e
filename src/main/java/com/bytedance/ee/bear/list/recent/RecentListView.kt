package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.folder.FolderListView

/** The recent list's view, as its config drives it: a folder list view. */
typealias RecentListView = FolderListView
