package com.bytedance.ee.bear.bitable.core.nested

/** A view of the bitable page that scrolls nested inside the page's header (the page keeps one). */
interface NestedScrollApi
