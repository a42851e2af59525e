package com.bytedance.ee.bear.doc.toolbar2

/**
 * The editing toolbar the doc Koin module makes.
 */
class Toolbar2Impl : Toolbar2
