package com.bytedance.ee.webapp.impl

import com.norriren.component.webapp_api.interfaces.IWebTabProxy
import com.ss.android.lark.browser.interfaces.IBrowserTab

/** A browser tab seen as a web-app tab. */
class WebTabProxy(val browserTab: IBrowserTab) : IWebTabProxy
