package com.bytedance.ee.bear.list.pinview

import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager
import com.bytedance.ee.bear.list.list.ListStyleAdapter

/** The rows of the pinned (quick access) documents list. */
open class PinDocumentListStyleAdapter(key: String?, tagName: String?, listLayoutManager: DocsLinearLayoutManager?) :
    ListStyleAdapter(key, tagName, listLayoutManager)
