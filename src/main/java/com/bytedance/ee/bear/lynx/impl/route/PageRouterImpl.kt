package com.bytedance.ee.bear.lynx.impl.route

/**
 * The Lynx page router the Lynx Koin module binds.
 */
class PageRouterImpl : com.bytedance.ee.bear.lynx.api.CCMLynxPageRouter
