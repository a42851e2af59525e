package com.bytedance.ee.bear.more.protocol3

/**
 * A provider of a more menu's items.
 */
abstract class MoreProvider
