package com.bytedance.ee.bear.browser.plugin

/**
 * The views of the document host that plugins attach to.
 */
interface UiContainer
