package com.bytedance.ee.bear.lynx.api

/**
 * Makes the routes of the documents' Lynx pages, bound in the Lynx Koin module.
 */
interface LynxRouteFactory
