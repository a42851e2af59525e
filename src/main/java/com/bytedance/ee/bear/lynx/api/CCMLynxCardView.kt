package com.bytedance.ee.bear.lynx.api

/**
 * A Lynx card of the documents; the Lynx Koin module makes one per lookup, for a context.
 */
interface CCMLynxCardView
