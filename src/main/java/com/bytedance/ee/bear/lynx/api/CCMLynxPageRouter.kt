package com.bytedance.ee.bear.lynx.api

/**
 * Opens the documents' Lynx pages, bound in the Lynx Koin module.
 */
interface CCMLynxPageRouter
