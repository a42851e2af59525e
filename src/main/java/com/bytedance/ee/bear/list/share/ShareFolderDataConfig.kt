package com.bytedance.ee.bear.list.share

import com.bytedance.ee.bear.list.ListConfig

/** Reads a shared-folder list for a banner, as the shared-folder page reads it. */
class ShareFolderDataConfig(hidden: Boolean) : ListConfig by ShareListConfig(hidden)
