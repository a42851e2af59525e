package com.bytedance.ee.bear.lynx.impl

/**
 * The Lynx page loader the Lynx Koin module binds.
 */
class PageLoaderImpl : com.bytedance.ee.bear.lynx.api.LynxPageLoader
