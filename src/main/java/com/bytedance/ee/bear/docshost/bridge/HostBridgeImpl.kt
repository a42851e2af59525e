package com.bytedance.ee.bear.docshost.bridge

/**
 * The host bridge the docs host Koin module binds.
 */
class HostBridgeImpl : com.bytedance.ee.bear.bridge.HostBridge
