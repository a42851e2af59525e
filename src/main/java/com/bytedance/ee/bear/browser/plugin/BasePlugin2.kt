package com.bytedance.ee.bear.browser.plugin

/**
 * A plugin of the document host; plugin contracts that other plugins look up extend it.
 */
interface BasePlugin2
