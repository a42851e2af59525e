package com.bytedance.ee.bear.lynx.impl

/**
 * The Lynx adapter the Lynx Koin module binds.
 */
class AdapterImpl : com.bytedance.ee.bear.lynx.api.LynxAdapter
