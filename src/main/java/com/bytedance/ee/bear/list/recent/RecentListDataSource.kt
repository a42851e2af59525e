package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.folder.DocumentLoader

/** Where the recent list's documents come from: a folder list's loader. */
typealias RecentListDataSource = DocumentLoader
