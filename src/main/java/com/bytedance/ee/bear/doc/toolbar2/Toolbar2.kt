package com.bytedance.ee.bear.doc.toolbar2

/**
 * A doc's editing toolbar; the doc Koin module makes one per lookup.
 */
interface Toolbar2
