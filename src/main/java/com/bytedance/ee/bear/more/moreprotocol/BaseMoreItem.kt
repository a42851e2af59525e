package com.bytedance.ee.bear.more.moreprotocol

import com.bytedance.ee.bear.more.protocol3.MoreItem

/** An item of a document's more menu. */
abstract class BaseMoreItem : MoreItem()
