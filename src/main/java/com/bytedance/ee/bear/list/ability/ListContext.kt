package com.bytedance.ee.bear.list.ability

/**
 * The context a space list hands to its sort-option providers.
 */
class ListContext
