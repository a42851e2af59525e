package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager
import com.bytedance.ee.bear.list.list.ListStyleAdapter

/** The rows of a home's recent list, keyed by the home's tab and the folder picked in it. */
open class RecentDocumentListStyleAdapter(tabKey: String, selectedFragmentFolderId: String, manager: DocsLinearLayoutManager) :
    ListStyleAdapter(tabKey, selectedFragmentFolderId, manager)
