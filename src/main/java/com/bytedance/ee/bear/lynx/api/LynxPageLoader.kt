package com.bytedance.ee.bear.lynx.api

/**
 * Loads the templates of the documents' Lynx pages, bound in the Lynx Koin module.
 */
interface LynxPageLoader
