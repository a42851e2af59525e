package com.bytedance.ee.bear.doc.toolbar

import com.bytedance.ee.bear.doc.service.DocService
import com.bytedance.ee.bear.domain.BearUrl

/**
 * The toolbar presenter of one open doc: the doc's address, as its fragment's document view
 * model holds it when the presenter is made, and the doc service.
 */
class ToolbarPresenter(val bearUrl: BearUrl?, val docService: DocService)
