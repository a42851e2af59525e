package com.bytedance.ee.bear.lynx.impl

/**
 * The Lynx service the Lynx Koin module binds.
 */
class LynxServiceImpl : com.bytedance.ee.bear.lynx.api.LynxService
