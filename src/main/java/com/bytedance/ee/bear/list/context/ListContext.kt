package com.bytedance.ee.bear.list.context

/**
 * The context a space list hands to its sort providers.
 */
class ListContext
