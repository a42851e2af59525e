package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.list.GridStyleAdapter

/** The cards of a home's recent list in grid mode, keyed by the home's tab and the folder picked in it. */
open class RecentDocumentGridStyleAdapter(tabKey: String, selectedFragmentFolderId: String) :
    GridStyleAdapter(tabKey, selectedFragmentFolderId)
