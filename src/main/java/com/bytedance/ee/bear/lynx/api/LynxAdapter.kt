package com.bytedance.ee.bear.lynx.api

/**
 * Adapts the documents to the Lynx engine, bound in the Lynx Koin module.
 */
interface LynxAdapter
