package com.bytedance.ee.bear.wikicontract

/** The wiki contract service (no member is called yet). */
interface WikiContract
