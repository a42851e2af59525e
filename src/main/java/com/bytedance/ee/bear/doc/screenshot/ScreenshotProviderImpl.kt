package com.bytedance.ee.bear.doc.screenshot

/**
 * The screenshot provider the doc Koin module binds.
 */
class ScreenshotProviderImpl : com.bytedance.ee.bear.document.screenshot.ScreenshotProvider
