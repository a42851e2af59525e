package com.bytedance.ee.bear.more.moreprotocol

/** An item of a document's more menu (no member is called yet). */
abstract class BaseMoreItem
