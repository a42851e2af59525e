package com.bytedance.ee.bear.bitable.a.b

import com.bytedance.ee.bear.browser.BrowserWeb

/** Runs the card view settings' requests on the document's page. */
class WebCardViewExecutor(val web: BrowserWeb?)
