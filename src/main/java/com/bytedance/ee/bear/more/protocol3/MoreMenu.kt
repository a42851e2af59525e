package com.bytedance.ee.bear.more.protocol3

/** The sections that the space list's menus build. */
typealias MoreMenu = MoreItemList

/** The sections that the document host's provider builds. */
typealias MoreItemConfig = MoreItemList

/** The sections that the drive preview's menu builds. */
typealias AggregationMoreItem = MoreItemList
