package com.bytedance.ee.bear.document.screenshot

/**
 * Takes screenshots of a document, bound in the doc Koin module.
 */
interface ScreenshotProvider
