package com.bytedance.ee.bear.bridge

/**
 * The bridge between the documents and their host app, bound in the docs host Koin module.
 */
interface HostBridge
