package com.bytedance.ee.bear.list.dto

/** The folder a document is created in: the selector's folder info. */
typealias FolderInfo = com.bytedance.ee.bear.list.selector.FolderInfo
