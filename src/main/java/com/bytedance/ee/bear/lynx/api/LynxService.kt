package com.bytedance.ee.bear.lynx.api

/**
 * The documents' Lynx service, bound in the Lynx Koin module.
 */
interface LynxService
